/*
 * Builds a chest menu whose buttons pair an item with a click action, keyed by a 1-based slot.
 * Instances are cached by title in a static map, so create returns the same object for a repeated
 * title. A click listener cancels clicks in any inventory with this title. It runs the action
 * whose slot minus one equals the raw slot clicked, closing the view first when asked. A timer
 * started in the constructor calls every consumer registered through open once per second.
 */
package ru.selranex.msouls.inventories;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

import ru.selranex.msouls.Main;
import ru.selranex.msouls.listeners.AbstractListener;

public class ChestInventory {

	/**
	 * Keyed by the 1-based slot given to setItem, so a second setItem on a slot replaces that
	 * slot's action.
	 */
	private Map<Integer, ItemClicker> items;
	/**
	 * Holds one callback per player, so opening again with a callback replaces the earlier one;
	 * nothing here removes entries.
	 */
	private Map<Player, Consumer<ChestInventory>> updaters;
	
	private Inventory inventory;
	
	/**
	 * Lets the anonymous timer hand this instance to the callbacks.
	 */
	private ChestInventory chestInventory = this;
	
	public Map<Integer, ItemClicker> getItemMap() {return items;} 
	
	ChestInventory(String title, int rows) {
		this.inventory = Bukkit.createInventory(null, rows * 9, title);
		this.items = Maps.newHashMap();
		this.updaters = Maps.newHashMap();
		// A zero delay and a 20-tick period run the callbacks at once, then about once a second;
		// field initializers have already run, so runnable is set here.
		this.runnable.runTaskTimer(Main.getInstance(), 0L, 20L);
	}
	
	public static ChestInventory create(String title, int rows) {
		// rows is ignored when the title is cached: create("Menu", 3) after create("Menu", 5)
		// returns the 45-slot menu.
		ChestInventory inventory = inventoryMap.getOrDefault(title, null);
		if (inventory == null) {
			inventory = new ChestInventory(title, rows);
			inventoryMap.put(title, inventory);
		}
		
		return inventory;
	}
	
	public void setItem(int slot, ItemStack item) {
		this.setItem(slot, item, () -> {});
	}
	
	public void setItem(int slot, ItemStack item, boolean closeInventory) {
		this.setItem(slot, item, closeInventory, () -> {});
	}
	
	public void setItem(int slot, ItemStack item, Runnable runnable) {
		this.setItem(slot, item, false, runnable);
	}
	
	public void setItem(int slot, ItemStack item, boolean closeInventory, Runnable runnable) {
		// slots are numbered from 1 here, the Bukkit inventory from 0
		inventory.setItem(slot - 1, item);
		// Slot 13 lands at inventory index 12 and is matched by raw slot 12 in onClick.
		this.click(slot, new ItemClicker(item, runnable, closeInventory));
	}
	
	private void click(int slot, ItemClicker clicker) {
		items.put(slot, clicker);
	}

	public int getRows(){
		// A 5-row menu has 45 slots, giving 5.
		return inventory.getSize() / 9;
	}
	
	public List<ItemStack> getItems(){
		// Items come in hash map order, not slot order, and only items placed through setItem are
		// listed.
		List<ItemStack> list = new ArrayList<>();
		for (ItemClicker clicker : this.items.values()) {
			list.add(clicker.getItem());
		}
		return list;
	}
	
	public void open(Player player) {
		player.openInventory(this.inventory);
	}
	
	public void open(Player player, Consumer<ChestInventory> done) {
		this.open(player);
		// The callback is stored after opening and runs on every timer tick, not just once.
		this.updaters.put(player, done);
	}
	
	private static Map<String, ChestInventory> inventoryMap = Maps.newHashMap();

	public static class ItemClicker {
		
		private ItemStack item;
		private Runnable clickRunnable;
		private boolean closeInventory;
		
		ItemClicker(ItemStack item, Runnable clickRunnable, boolean closeInventory) {
			this.item = item;
			this.clickRunnable = clickRunnable;
			this.closeInventory = closeInventory;
		}
		
		boolean isCloseInventory() {
			return closeInventory;
		}
		
		public ItemStack getItem() {
			return item;
		}
		
		public Runnable getClickRunnable() {
			return clickRunnable;
		}
	}
	
	private final AbstractListener listener = new AbstractListener(Main.getInstance()) {
		
		@SuppressWarnings("deprecation")
		@EventHandler
		public void onClick(InventoryClickEvent e) {
			Player player = (Player) e.getWhoClicked();
			// Matching uses the title alone, so clicks anywhere in a view with this title are
			// cancelled, empty slots included.
			if (e.getInventory().getTitle().equals(inventory.getTitle())) {
				e.setCancelled(true);
				for (int slot : items.keySet()) {
					ItemClicker clicker = items.get(slot);
					
					// Raw slots are 0-based, hence slot - 1; the view is closed before the action
					// runs.
					if (e.getRawSlot() == (slot - 1)) {
						if (clicker.isCloseInventory()) {
							player.closeInventory();
						}
						clicker.getClickRunnable().run();
					}
				}
			}
		}
	};
	
	private final BukkitRunnable runnable = new BukkitRunnable() {
		
		@Override
		public void run() {
			// Each stored callback gets the shared instance, whether or not that player still has
			// the menu open.
			for (Player player : updaters.keySet()) {
				updaters.get(player).accept(chestInventory);
			}
		}
	};
}
