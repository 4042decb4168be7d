// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private Material type;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    /**
     * The amount is dropped here, while Bukkit stores it.
     */
    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /**
     * Returns the stored meta itself, not a copy as Bukkit does.
     */
    public ItemMeta getItemMeta() {
        if (meta == null) {
            meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
        }
        return meta;
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta;
        return true;
    }
}
