// Stand-in for the Bukkit API.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class PotionEffectType {
    private static final Map<String, PotionEffectType> byName = new HashMap<>();

    public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
    public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");
    public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE");

    private PotionEffectType(String name) {
        byName.put(name, this);
    }

    /**
     * Only these three names resolve here, while Bukkit knows every vanilla effect.
     */
    public static PotionEffectType getByName(String name) {
        return byName.get(name.toUpperCase(Locale.ROOT));
    }
}
