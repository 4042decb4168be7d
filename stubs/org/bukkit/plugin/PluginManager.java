// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

public final class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Ignores the plugin; Bukkit refuses a disabled one and drops its listeners on disable.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    // hands the event to each @EventHandler method whose parameter takes it
    public void callEvent(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException ex) {
                        // Bukkit logs handler exceptions rather than throwing them.
                        throw new IllegalStateException(ex);
                    }
                }
            }
        }
    }

    public void enablePlugin(Plugin plugin) {
        StandInServer.log("Enabling " + plugin.getName());
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public void disablePlugin(Plugin plugin) {
        StandInServer.log("Disabling " + plugin.getName());
        ((JavaPlugin) plugin).setEnabled(false);
    }
}
