// Stand-in for the Bukkit API (an interface there).
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
    // the server takes a head's texture from this field
    private GameProfile profile;
}
