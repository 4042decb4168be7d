/*
 * Listener base whose constructor registers the new instance's event handlers with Bukkit under
 * the given plugin.
 */
package ru.selranex.msouls.listeners;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public abstract class AbstractListener implements Listener {
	
    public AbstractListener(Plugin plugin) {
         Bukkit.getPluginManager().registerEvents(this, plugin);
    }
}
