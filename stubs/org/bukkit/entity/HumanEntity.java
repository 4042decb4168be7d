// Stand-in for the Bukkit API (an interface there).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends Entity {
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openInventory;

    public HumanEntity(Location location) {
        super(location);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Null when nothing is open, unlike Bukkit, which then gives the player's own crafting view.
     */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory, this);
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }
}
