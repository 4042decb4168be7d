/*
 * Plugin entry point. The constructor publishes the static instance that other classes use.
 * onEnable writes the default config, then the license check either registers the soul listener,
 * loads souls from config into the Soul registry and binds the souls command, or disables the
 * plugin. onDisable removes every online player's soul.
 */
package ru.selranex.msouls;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.selranex.msouls.Utils.Logger;
import ru.selranex.msouls.Utils.Soul;
import ru.selranex.msouls.Utils.SoulUtil;
import ru.selranex.msouls.listeners.SoulListener;

public class Main extends JavaPlugin {

    /**
     * Set in the constructor, which Bukkit runs before onEnable, so getInstance works in any code
     * the plugin runs.
     */
    private static Main instance;

    public Main() {
        instance = this;
    }

    @Override
    public void onEnable() {
        // Copies the bundled config only when none exists, so the KEY read next comes from the
        // server's own file.
        this.saveDefaultConfig();
        LicenseCheck();
    }

    public static Main getInstance() {
        return instance;
    }

    public void loadSouls() {
        // Only top-level keys under souls are registered. A missing section disables the plugin,
        // while an empty one loads nothing.
        ConfigurationSection section = getConfig().getConfigurationSection("souls");
        Set<String> souls = section == null ? null : section.getKeys(false);

        if (souls == null) {
            Logger.error("");
            Logger.error("§fДухов в конфиге нету, выключаю плагин");
            Logger.error("");
            Bukkit.getPluginManager().disablePlugin(instance);
            return;
        }

        for (String name : souls) {
            Soul soul = new Soul(name);
            // Keys are stored lowercased, but each Soul keeps the key as written, and config
            // lookups elsewhere rely on that.
            Soul.loadSoul(name, soul);
        }
    }

    public void LicenseCheck() {
        License license = new License(getConfig().getString("KEY"), "https://license.example/", this);
        // The request is made before isValid is read, and nothing is registered until the result
        // is known.
        license.request();

        if (license.isValid()) {
            Logger.info("");
            Logger.info("§fПлагин: §9mSouls §8| §fВерсия: §91.0b");
            Logger.info("§fРазработчик плагина §9plugin_author §8- §9social.example/plugin_author");
            Logger.info("§fTelegram §8- §9@plugin_author");
            Logger.info("");
            Bukkit.getPluginManager().registerEvents(new SoulListener(), instance);
            loadSouls();
            getCommand("souls").setExecutor(new Commands());
        } else {
            Logger.error("");
            Logger.error("§fПлагин не лицензирован! Купите лицензию у §csocial.example/plugin_author");
            Logger.error("");
            Bukkit.getPluginManager().disablePlugin(instance);
        }
    }

    @Override
    public void onDisable() {
        // Removing souls here cancels each follow task, deletes the armor stands and takes off the
        // souls' potion effects.
        for (Player all : Bukkit.getOnlinePlayers()) {
            if (SoulUtil.hasSoul(all)) {
                SoulUtil.removeSoul(all, true);
            }
        }
    }


}
