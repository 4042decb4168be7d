// Stand-in for the Bukkit API (an interface there).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ArmorStand extends Entity {
    private ItemStack helmet;

    public ArmorStand(Location location) {
        super(location);
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack item) {
        helmet = item;
    }

    // looks: nothing here draws them
    public void setChestplate(ItemStack item) {
    }

    /**
     * These setters store nothing, unlike Bukkit, whose getters read them back.
     */
    public void setGravity(boolean gravity) {
    }

    public void setSmall(boolean small) {
    }

    public void setVisible(boolean visible) {
    }

    public void setArms(boolean arms) {
    }

    public void setCanPickupItems(boolean pickup) {
    }
}
