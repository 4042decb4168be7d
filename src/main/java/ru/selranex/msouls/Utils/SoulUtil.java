/*
 * Spawns, tracks and removes the armor stand that follows a player as their soul. spawnSoul places
 * a small invisible stand with the soul's skull one block up beside the player, applies the soul's
 * configured potion effects and starts a per-tick task that moves the stand. The task and a
 * per-player Soul copy are stored in updaters under the lowercased player name. hasSoul,
 * getSelectedSoul and removeSoul read that map, so getSelectedSoul and removeSoul expect hasSoul
 * to be true.
 */
package ru.selranex.msouls.Utils;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

import ru.selranex.msouls.Main;

public final class SoulUtil {

    public static Soul getSelectedSoul(Player player) {
        // Needs an existing entry for the player, which is why callers check hasSoul first.
        Map.Entry<BukkitRunnable, Soul> entry = updaters.get(player.getName().toLowerCase());
        return entry.getValue();
    }


    /**
     * Instance wrapper over the static registry lookup.
     */
    public Soul soul(String name) {
        return Soul.getSoul(name);
    }

    /**
     * Replaces any current soul, so each player keeps at most one.
     */
    public static void selectSoul(Player player, Soul soul) {
        if (hasSoul(player)) {
            removeSoul(player, true);
        }

        spawnSoul(player, soul);
    }

    public static boolean hasSoul(Player player) {
        return updaters.containsKey(player.getName().toLowerCase());
    }

    public static void removeSoul(Player player, boolean playerClear) {

        // Effects are looked up from souls.<name>.soul.potions, the same list spawnSoul applied.
        // If a lookup throws, the loop stops and the remaining effects stay on the player.
        for (String potion : Main.getInstance().getConfig().getStringList("souls." + getSelectedSoul(player).getName() + ".soul.potions")) {
            PotionEffectType effectType = null;
            try {
                effectType = PotionEffectType.getByName(potion);
            } catch (Exception ex) {
                ex.printStackTrace();
                break;
            }
            player.removePotionEffect(effectType);
        }

        Map.Entry<BukkitRunnable, Soul> entry = updaters.get(player.getName().toLowerCase());
        // The teleport task is cancelled before the stand is deleted.
        entry.getKey().cancel();
        entry.getValue().getArmorStand().remove();
        // With false the entry stays, so hasSoul still reports true for a stand that has been
        // removed.
        if (playerClear) {
            updaters.remove(player.getName().toLowerCase());
        }

    }

    private static final BlockFace[] axis = {BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};
    private static final BlockFace[] radial = {BlockFace.NORTH, BlockFace.NORTH_EAST, BlockFace.EAST, BlockFace.SOUTH_EAST, BlockFace.SOUTH, BlockFace.SOUTH_WEST, BlockFace.WEST, BlockFace.NORTH_WEST};

    // Maps a yaw angle to the nearest block face (8 or 4 directions)
    private static BlockFace yawToFace(float yaw, boolean useSubCardinalDirections) {
        if (useSubCardinalDirections) {
            // Dividing by 45 and rounding gives the nearest octant, and masking with 7 wraps
            // negative and large values into the array. For example, yaw 0 becomes -90, -90/45 =
            // -2, and -2 & 7 = 6, which is WEST.
            return radial[Math.round(yaw / 45f) & 0x7];
        }

        // Same scheme with quarter turns and mask 3.
        return axis[Math.round(yaw / 90f) & 0x3];
    }


    public static void spawnSoul(Player player, Soul soul) {

        Location playerLocation = player.getLocation().clone();
        // Subtracting 90 picks the face a quarter turn from where the player looks. At yaw 0 this
        // is WEST, so the stand goes one block toward negative x.
        BlockFace face = yawToFace(playerLocation.getYaw() - 90, true);
        // Diagonal faces shift both x and z by one block.
        Location standLocation = player.getLocation().clone().add(face.getModX(), 1, face.getModZ());


        ArmorStand stand = standLocation.getWorld().spawn(standLocation, ArmorStand.class);
        String texture = Main.getInstance().getConfig().getString("souls." + soul.getName() + ".skin-value");
        ItemStack skull = ItemUtil.createSkullTexture(texture);
        ItemStack chestplate = ItemUtil.createItemStack(Material.AIR);

        boolean useCustomName = Main.getInstance().getConfig().getBoolean("souls." + soul.getName() + ".customname.allow");
        if (useCustomName) {
            List<String> messages = Main.getInstance().getConfig().getStringList("souls." + soul.getName() + ".customname.message");
            // When customname.allow is true, one line of customname.message is chosen at random on
            // each spawn, with & colour codes translated. The list must not be empty, since
            // nextInt(0) throws.
            String message = ChatColor.translateAlternateColorCodes('&', messages.get(new Random().nextInt(messages.size())));

            stand.setCustomNameVisible(true);
            stand.setCustomName(message);

        }
        stand.setHelmet(skull);
        stand.setChestplate(chestplate);
        stand.setGravity(false);
        stand.setSmall(true);
        stand.setVisible(false);
        stand.setArms(false);
        stand.setCanPickupItems(false);

        for (String potion : Main.getInstance().getConfig().getStringList("souls." + soul.getName() + ".soul.potions")) {
            PotionEffectType effectType = null;
            try {
                effectType = PotionEffectType.getByName(potion);
            } catch (Exception ex) {
                ex.printStackTrace();
                break;
            }
            // A duration of 999999999 ticks keeps the effect on until removeSoul takes it off.
            // Amplifier 1 means level II.
            player.addPotionEffect(new PotionEffect(effectType, 999999999, 1));
        }


        // A fresh Soul holds this player's stand, which keeps the registry entry free of stands
        // and lets several players use the same soul.
        Soul selected = new Soul(soul.getName());
        selected.setArmorStand(stand);
        // Moves the stand next to the player every tick
        BukkitRunnable runnable = new BukkitRunnable() {

            @Override
            public void run() {
                if (player == null) {
                    return;
                }

                // The offset is recomputed on every run, so the stand follows both the player's
                // movement and their turning.
                Location playerLocation = player.getLocation().clone();
                BlockFace face = yawToFace(playerLocation.getYaw() - 90, true);
                Location standLocation = player.getLocation().clone().add(face.getModX(), 1, face.getModZ());

                stand.teleport(standLocation);
            }
        };

        // Starts with no delay and repeats every tick on the main server thread, where teleporting
        // entities is allowed.
        runnable.runTaskTimer(Main.getInstance(), 0L, 1L);

        Map.Entry<BukkitRunnable, Soul> entry = Maps.immutableEntry(runnable, selected);
        updaters.put(player.getName().toLowerCase(), entry);
    }


    /**
     * Keyed by lowercased player name. Each value pairs the follow task with the player's Soul
     * copy that holds the stand.
     */
    private static Map<String, Map.Entry<BukkitRunnable, Soul>> updaters = Maps.newHashMap();
}
