// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

import standin.StandInServer;

public abstract class JavaPlugin implements Plugin {
    private final FileConfiguration description = StandInServer.pluginYml();
    private final File configFile = new File("target/server/plugins/" + getName(), "config.yml");
    private FileConfiguration config;
    private boolean enabled;

    public JavaPlugin() {
        for (String command : description.getConfigurationSection("commands").getKeys(false)) {
            StandInServer.commands.put(command, new PluginCommand());
        }
    }

    @Override
    public final String getName() {
        return description.getString("name");
    }

    public final boolean isEnabled() {
        return enabled;
    }

    // the server's part; protected in the real API
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public void saveDefaultConfig() {
        try {
            if (!configFile.exists()) {
                configFile.getParentFile().mkdirs();
                Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), configFile.toPath());
            }
            if (config == null) {
                config = new FileConfiguration(Files.newInputStream(configFile.toPath()));
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Unlike Bukkit, this copies the bundled config.yml to disk when it is missing and applies no
     * bundled defaults for absent keys.
     */
    public FileConfiguration getConfig() {
        saveDefaultConfig();
        return config;
    }

    public PluginCommand getCommand(String name) {
        return StandInServer.commands.get(name);
    }
}
