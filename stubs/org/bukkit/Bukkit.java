// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import standin.StandInServer;

public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();
    private static final ConsoleCommandSender console = new ConsoleCommandSender();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(StandInServer.players.values());
    }

    public static Player getPlayer(String name) {
        return StandInServer.players.get(name.toLowerCase());
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return StandInServer.dispatch(sender, commandLine);
    }

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * The owner is ignored here, while Bukkit keeps it as the inventory's holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }
}
