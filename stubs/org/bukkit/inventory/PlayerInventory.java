// Stand-in for the Bukkit API (an interface there).
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    /**
     * Unlike Bukkit, the held item is no slot.
     */
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    public PlayerInventory() {
        super(36, "container.inventory");
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack stack) {
        itemInHand = stack;
    }
}
