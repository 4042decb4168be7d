// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final int slot;

    /**
     * Ignores type, click and action; Bukkit returns them from getSlotType, getClick and
     * getAction.
     */
    public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int slot, ClickType click, InventoryAction action) {
        this.view = view;
        this.slot = slot;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public int getRawSlot() {
        return slot;
    }
}
