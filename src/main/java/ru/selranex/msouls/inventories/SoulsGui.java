/*
 * Builds the soul selection menu, with a removal button and one head button per soul placed in a
 * fixed set of seven slots. The constructor hands its parent a runnable that fills the shared
 * static slot list when it is empty. generate later reads that list, so it must be filled before
 * generate runs. Each soul button's name, lore, item and action depend on whether the player holds
 * that soul's permission and whether it is the selected soul.
 */
package ru.selranex.msouls.inventories;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.selranex.msouls.Main;
import ru.selranex.msouls.Utils.ItemUtil;
import ru.selranex.msouls.Utils.Soul;
import ru.selranex.msouls.Utils.SoulUtil;
import ru.selranex.msouls.Utils.Utils;

public class SoulsGui extends SoulInventory {
	
	private int page;
	private int pages;
	private static List<Integer> slots;

	public SoulsGui(Player player, int page) {
		super(player, "УСТАНОВКА ДУХОВ", 5, false, () -> {
			// Both null and empty trigger the fill, so the list is built once and shared by every
			// SoulsGui.
			if ((slots == null) || (slots.size() <= 0)) {
				slots = new ArrayList<>();
				// Together with the loops below this yields 12 to 16, then 22 and 24, seven slots
				// in all.
				for (int i = 0; i < 5; i++) {
					slots.add(12 + i);
				}
				for (int i = 0; i < 1; i++) {
					slots.add(22 + i);
				}
				for (int i = 0; i < 1; i++) {
					slots.add(24 + i);
				}
			}
		});
		
		// Integer division: 30 souls give 1, 27 give 0.
		this.pages = Soul.souls.size()/28;
		
		this.page = page;
	}
	
	public SoulsGui(Player player, String title, int rows, boolean updater, Runnable command) {
		super(player, title, rows, updater, command);
	}

	@Override
	public void generate(Player player, ChestInventory inventory) {
		// Shown in every state; with no soul selected a click only sends a message and closes the
		// menu.
		this.addButton(32, ItemUtil.createItemStack(Material.BARRIER, "§4§l✕ §fУбрать духа"), () -> {
			if (!SoulUtil.hasSoul(player)) {
				Utils.sendMessage(player, Utils.getMessage("soul-already-off"));
				player.closeInventory();
				return;
			}
			SoulUtil.removeSoul(player, true);
			Utils.sendMessage(player, Utils.getMessage("soul-off"));
		}, true);
		
		// Souls are placed in the map's iteration order, and any beyond the seventh get no button.
		List<Soul> list = new ArrayList<>(Soul.souls.values());
		int i;
		for (i = 0; i < slots.size(); i++) {
			// With fewer souls than slots, generate ends here and the rest stay empty.
			if (i >= list.size()) {
				return;
			}
			Soul soul = list.get(i);
			int slot = slots.get(i);
			
			String texture = Main.getInstance().getConfig().getString("souls." + soul.getName() + ".skin-value");
			String displayName = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("souls." + soul.getName() + ".soul.haspermission.displayname"));
			List<String> lores = Main.getInstance().getConfig().getStringList("souls." + soul.getName() + ".soul.haspermission.lores");
			Runnable command = () -> {
				SoulUtil.selectSoul(player, soul);
				Utils.sendMessage(player, Utils.getMessage("soul-on").replace("$soul", Main.getInstance().getConfig().getString("messages.placeholders-soul.placeholder-" + soul.getName())));
			};
			// Without soul.<name>, the no-permission text replaces the defaults and a click only
			// sends a refusal.
			if (!player.hasPermission("soul." + soul.getName())) {
				displayName = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("souls." + soul.getName() + ".soul.nopermission.displayname"));
				lores = Main.getInstance().getConfig().getStringList("souls." + soul.getName() + ".soul.nopermission.lores");
				command = () -> Utils.sendMessage(player, Utils.getMessage("soul-on-no-permission"));
			}
			// The selected soul gets the selected display name and a click that removes it; its
			// lores stay as chosen above.
			if (SoulUtil.hasSoul(player)) {
				if (SoulUtil.getSelectedSoul(player).getName().equals(soul.getName())) {
					displayName = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("souls." + soul.getName() + ".soul.selected.displayname"));
					command = () -> SoulUtil.removeSoul(player, true);
				}
			}
			for (int l = 0; l < lores.size(); l++) {
				// Colour codes are translated in place in the list read from the config.
				lores.set(l, ChatColor.translateAlternateColorCodes('&', lores.get(l)));
			}
			
			ItemStack itemStack = ItemUtil.createSkullTexture(texture, displayName, lores);
			if (!player.hasPermission("soul." + soul.getName())) {
				// Locked souls keep their name and lore but show as a stained glass pane with data
				// value 14 instead of a head.
				itemStack.setType(Material.STAINED_GLASS_PANE);
				itemStack.setDurability((short) 14);
			}
			this.addButton(slot, itemStack, command, true);
		}
	}
}
