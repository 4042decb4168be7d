/*
 * Builds item stacks: plain ones, ones with a display name, and player heads that show a skin from
 * a texture string, optionally with a name and lore. A textured head gets a new profile with a
 * random UUID and a "textures" property. Reflection puts that profile into the skull meta's
 * private profile field. The named head overload starts from that head and adds the name and lore.
 */
package ru.selranex.msouls.Utils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public final class ItemUtil {

    public static ItemStack createItemStack(Material material) {
        return new ItemStack(material);
    }

    public static ItemStack createItemStack(Material material, String displayName) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayName);
        item.setItemMeta(meta);
        return item;
    }

    // A player head wearing the texture (a skin-value from config.yml)
    public static ItemStack createSkullTexture(String texture) {
        // Data value 3 picks the player-head form of SKULL_ITEM; other values give mob skulls,
        // which would not show the texture.
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        profile.getProperties().put("textures", new Property("textures", texture));
        try {
            Field field = meta.getClass().getDeclaredField("profile");
            field.setAccessible(true);
            field.set(meta, profile);
        } catch (ReflectiveOperationException ex) {
            ex.printStackTrace();
        }
        skull.setItemMeta(meta);
        return skull;
    }

    public static ItemStack createSkullTexture(String texture, String displayName, List<String> lores) {
        ItemStack skull = createSkullTexture(texture);
        // The meta is read back from the head, so the profile stored by createSkullTexture stays
        // in place under the new name and lore.
        ItemMeta meta = skull.getItemMeta();
        meta.setDisplayName(displayName);
        meta.setLore(lores);
        skull.setItemMeta(meta);
        return skull;
    }
}
