// Stand-in for the Bukkit API (an interface there).
package org.bukkit;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class World {

    // mSouls spawns armor stands only
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        return clazz.cast(new ArmorStand(location));
    }
}
