package ru.selranex.msouls.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import ru.selranex.msouls.Main;

public final class Utils {

    // The message at messages.<key> in config.yml, with its & colour codes
    public static String getMessage(String key) {
        // A key missing from config.yml gives null here, which the colour translation cannot take.
        return ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("messages." + key));
    }

    public static void sendMessage(CommandSender sender, String message) {
        sender.sendMessage(message);
    }
}
