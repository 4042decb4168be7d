/*
 * Holds a soul's configured name and, for a live per-player copy, the armor stand that shows it. A
 * static map keyed by lowercased name is the registry of configured souls, filled when the plugin
 * loads and read by commands.
 */
package ru.selranex.msouls.Utils;

import com.google.common.collect.Maps;

import java.util.Map;

import org.bukkit.entity.ArmorStand;

public class Soul {
    private String name;
    private ArmorStand stand;
    /**
     * Both lookup and load lowercase the name, so getSoul("FIRE") finds a soul loaded as "Fire".
     */
    public static Map<String, Soul> souls = Maps.newHashMap();

    public static Soul getSoul(String name) {
        return souls.getOrDefault(name.toLowerCase(), null);
    }

    public static void loadSoul(String name, Soul soul) {
        souls.put(name.toLowerCase(), soul);
    }


    public Soul(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }

    public void setArmorStand(ArmorStand stand) {
        this.stand = stand;
    }

    public ArmorStand getArmorStand() {
        return stand;
    }
}
