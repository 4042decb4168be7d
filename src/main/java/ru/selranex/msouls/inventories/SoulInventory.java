/*
 * Base for chest menus: the constructor runs the given command, builds a ChestInventory from the
 * title and row count, then either fills it through the subclass's generate and opens it, or opens
 * it with generate passed as a callback. Subclasses place clickable items from generate via
 * addButton.
 */
package ru.selranex.msouls.inventories;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class SoulInventory {
	
	protected ChestInventory inventory;
	
	public SoulInventory(Player player, String title, int rows, boolean updater, Runnable command) {
		// Runs before the inventory is created, so anything it sets up is in place before generate
		// is first called.
		command.run();
		this.inventory = this.create(title, rows);
		if (updater) {
			this.openWithUpdater(player);
		} else {
			this.generate(player, this.inventory);
			this.open(player);
		}
	}
	
	private ChestInventory create(String title, int rows) {
		return ChestInventory.create(title, rows);
	}
	
	protected void addButton(int slot, ItemStack itemStack) {
		this.inventory.setItem(slot, itemStack, () -> {});
	}
	
	protected void addButton(int slot, ItemStack itemStack, Runnable clicked) {
		this.inventory.setItem(slot, itemStack, clicked);
	}
	
	protected void addButton(int slot, ItemStack itemStack, Runnable clicked, boolean closeInventory) {
		this.inventory.setItem(slot, itemStack, closeInventory, clicked);
	}
	
	private void open(Player player) {
		this.inventory.open(player);
	}
	
	private void openWithUpdater(Player player) {
		this.inventory.open(player, (inv) -> this.generate(player, inv));
	}
	
	public abstract void generate(Player player, ChestInventory inventory);
}
