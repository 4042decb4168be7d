// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

    /**
     * Bukkit's is abstract, without this constructor.
     */
    @SuppressWarnings("unchecked")
    public FileConfiguration(InputStream yaml) {
        super((Map<String, Object>) new Yaml().load(yaml));
    }
}
