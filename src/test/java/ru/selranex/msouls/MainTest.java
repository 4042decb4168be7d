/*
 * Checks Main's start-up: without a passing licence, enabling writes the default config.yml, logs
 * the licence message and leaves Main disabled with no /souls executor; loadSouls finds souls
 * regardless of case and disables Main once the souls section is gone.
 */
package ru.selranex.msouls;

import static org.junit.Assert.*;

import java.io.File;

import org.bukkit.Bukkit;
import org.junit.Test;

import ru.selranex.msouls.Utils.Soul;
import standin.StandInServer;

public class MainTest {

    @Test
    public void enablingWithoutLicenceDisablesThePlugin() {
        File config = new File("target/server/plugins/mSouls/config.yml");
        // Deleted first, so the exists check proves that enabling wrote it.
        config.delete();
        Main main = new Main();
        Bukkit.getPluginManager().enablePlugin(main);

        assertTrue(config.exists());
        assertTrue(String.join("\n", StandInServer.consoleLog).contains("Плагин не лицензирован!"));
        assertFalse(main.isEnabled());
        // no /souls executor: the console's /souls does nothing
        assertFalse(Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "souls"));
    }

    @Test
    public void loadsTheSoulsAndDisablesWithoutThem() {
        Main main = new Main();
        main.saveDefaultConfig();
        main.loadSouls();
        assertEquals("angel demon", Soul.getSoul("ANGEL").getName() + " " + Soul.getSoul("demon").getName());

        // Cleared so the Disabling line can only come from the second loadSouls.
        StandInServer.consoleLog.clear();
        main.getConfig().set("souls", null);
        main.loadSouls();
        assertTrue(StandInServer.consoleLog.contains("Disabling mSouls"));
    }
}
