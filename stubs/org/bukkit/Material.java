// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, BARRIER, MILK_BUCKET, SKULL_ITEM, STAINED_GLASS_PANE
}
