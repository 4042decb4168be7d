// Stand-in for the Bukkit API (an interface there).
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
    private Location location;
    private String customName;
    private boolean valid = true, nameVisible;

    public Entity(Location location) {
        this.location = location.clone();
    }

    public Location getLocation() {
        return location.clone();
    }

    /**
     * Moves even removed entities, always returning true; Bukkit returns false for dead ones.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public void remove() {
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomNameVisible(boolean flag) {
        nameVisible = flag;
    }

    public boolean isCustomNameVisible() {
        return nameVisible;
    }
}
