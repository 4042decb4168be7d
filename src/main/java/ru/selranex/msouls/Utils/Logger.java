/*
 * Sends console messages after an [mSouls] prefix, blue for info and red with an error tag for
 * errors; §r resets the colour.
 */
package ru.selranex.msouls.Utils;

import org.bukkit.Bukkit;

public final class Logger {

    public static void info(String message) {
        Bukkit.getConsoleSender().sendMessage("§9[mSouls] §r" + message);
    }

    public static void error(String message) {
        Bukkit.getConsoleSender().sendMessage("§c[mSouls] [Ошибка] §r" + message);
    }
}
