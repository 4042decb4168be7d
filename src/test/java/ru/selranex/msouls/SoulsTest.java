/*
 * Drives the souls feature as players would: they join with permission nodes, open the /souls
 * menu, click its slots by firing InventoryClickEvent and type the admin subcommands. The tests
 * check the config.yml messages, the armor stand beside each player, its head texture and the
 * potion effects. Main is set up once for the class, while Admin, Steve and Alex join before each
 * test and leave after it.
 */
package ru.selranex.msouls;

import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.Assert.*;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import ru.selranex.msouls.Utils.SoulUtil;
import ru.selranex.msouls.Utils.Utils;
import ru.selranex.msouls.listeners.SoulListener;
import standin.StandInServer;

public class SoulsTest {
    /**
     * Names exactly as the menu items carry them, colour codes included, since slot() compares
     * whole display names.
     */
    private static final String ANGEL = "§fАнгел", DEMON = "§4Демон", REMOVE = "§4§l✕ §fУбрать духа";
    private Player admin, steve, alex;

    // Main as the server creates it, then the licensed branch of Main.LicenseCheck: the licence can't pass here
    @BeforeClass
    public static void licensed() {
        Main main = new Main();
        main.saveDefaultConfig();
        Bukkit.getPluginManager().registerEvents(new SoulListener(), main);
        main.loadSouls();
        // Without this executor /souls does nothing, as MainTest checks after an unlicensed start.
        main.getCommand("souls").setExecutor(new Commands());
    }

    @Before
    public void joinPlayers() {
        // Admin holds no soul.open, so /souls denies him the menu, though his subcommands work.
        admin = join("Admin", 0, "soul.admin.spawn", "soul.admin.give", "soul.admin.clear", "soul.admin.remove");
        // Steve holds soul.angel and Alex soul.demon, so each sees the other's soul locked; Alex
        // stands at x 100.
        steve = join("Steve", 0, "soul.open", "soul.angel");
        alex = join("Alex", 100, "soul.open", "soul.demon");
    }

    @After
    public void quitPlayers() {
        // Main's onDisable runs after each test so that no soul made in it carries over to the
        // next test's new players.
        Main.getInstance().onDisable();
        Bukkit.getOnlinePlayers().forEach(StandInServer::quit);
    }

    private static Player join(String name, double x, String... permissions) {
        Player player = StandInServer.join(name, new Location(StandInServer.world, x, 64, 0, 0, 0));
        // Nodes are granted only after the join event has fired, so join handlers see the player
        // without them.
        player.permissions.addAll(Arrays.asList(permissions));
        return player;
    }

    // opens the menu and gives the slot of the item with that name, or -1
    private static int slot(Player player, String name) {
        // Runs the command each time, so the menu reflects the player's current souls.
        player.performCommand("souls");
        Inventory menu = player.getOpenInventory().getTopInventory();
        for (int slot = 0; slot < menu.getSize(); slot++) {
            if (menu.getItem(slot) != null && name.equals(menu.getItem(slot).getItemMeta().getDisplayName())) {
                return slot;
            }
        }
        return -1;
    }

    private static void choose(Player player, String name) {
        // A name that isn't in the menu gives -1, which is then clicked as raw slot -1.
        click(player, slot(player, name));
    }

    private static void click(Player player, int slot) {
        Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), null, slot, null, null));
    }

    // the last message the player got is messages.<key>, with these pairs of placeholder and value
    private static void assertLast(Player player, String key, String... replacements) {
        String message = Utils.getMessage(key);
        // Pairs apply in order: for spawn.soul-spawned, $player becomes Alex, then $soul becomes
        // Демон.
        for (int i = 0; i < replacements.length; i += 2) {
            message = message.replace(replacements[i], replacements[i + 1]);
        }
        assertEquals(message, player.messages.get(player.messages.size() - 1));
    }

    private static ArmorStand stand(Player player) {
        // One tick first, so any timer due on the next tick, as a newly started one is here, has
        // run before the stand is read.
        StandInServer.tick(1);
        return SoulUtil.getSelectedSoul(player).getArmorStand();
    }

    private static String position(ArmorStand stand) {
        // Text such as -1.0 65.0 0.0, so a position compares as one string.
        return stand.getLocation().getX() + " " + stand.getLocation().getY() + " " + stand.getLocation().getZ();
    }

    private static void assertNoSoul(Player player, ArmorStand stand, PotionEffectType effect) {
        // Fails if the soul, a valid stand or the effect is still there.
        assertFalse(SoulUtil.hasSoul(player) || stand.isValid() || player.hasPotionEffect(effect));
    }

    private static void assertTexture(String soul, ItemStack head) throws ReflectiveOperationException {
        // The head's profile is a private field of SkullMeta, so reflection reads it.
        Field profile = SkullMeta.class.getDeclaredField("profile");
        profile.setAccessible(true);
        String texture = ((GameProfile) profile.get(head.getItemMeta())).getProperties().get("textures").iterator().next().getValue();
        assertEquals(Main.getInstance().getConfig().getString("souls." + soul + ".skin-value"), texture);
    }

    @Test
    public void menuShowsEachSoulByThePlayersState() throws ReflectiveOperationException {
        int angelSlot = slot(steve, ANGEL);
        Inventory menu = steve.getOpenInventory().getTopInventory();
        ItemStack angel = menu.getItem(angelSlot), locked = menu.getItem(slot(steve, "§cДемон §7(недоступен)"));
        assertTexture("angel", angel);
        // A locked soul shows as a stained glass pane of damage value 14, not as a head.
        assertEquals(Material.STAINED_GLASS_PANE + " 14", locked.getType() + " " + locked.getDurability());

        admin.performCommand("souls");
        // Without soul.open no menu opens and the no-permission message is sent.
        assertNull(admin.getOpenInventory());
        assertLast(admin, "no-permission");
    }

    @Test
    public void chosenSoulFloatsBesideThePlayerUntilChosenAgain() throws ReflectiveOperationException {
        // the same slot in his own inventory
        click(steve, 36 + slot(steve, ANGEL));
        assertFalse(SoulUtil.hasSoul(steve));
        choose(steve, ANGEL);
        choose(alex, DEMON);
        assertNull(steve.getOpenInventory());
        assertLast(steve, "soul-on", "$soul", "Ангел");
        ArmorStand angel = stand(steve);
        assertTexture("angel", angel.getHelmet());
        assertTrue(Arrays.asList("§fАнгел-хранитель", "§bСветлый дух").contains(angel.getCustomName()) && angel.isCustomNameVisible());
        assertNull(stand(alex).getCustomName());
        // Angel gives SPEED and, as later tests check, REGENERATION; demon gives INCREASE_DAMAGE.
        assertTrue(steve.hasPotionEffect(SPEED) && alex.hasPotionEffect(INCREASE_DAMAGE));
        // At yaw 0 the stand sits one block up and one toward -x: a player at 0 64 0 gives -1 65
        // 0.
        assertEquals("-1.0 65.0 0.0", position(angel));
        steve.teleport(new Location(StandInServer.world, 10, 70, 5, 180, 0));
        // At yaw 180 the side flips: a player at 10 70 5 gives 11 71 5.
        assertEquals("11.0 71.0 5.0", position(stand(steve)));

        choose(alex, "§cАнгел §7(недоступен)");
        assertLast(alex, "soul-on-no-permission");
        // Clicking the chosen soul, marked выбран, takes it away again.
        choose(steve, "§aАнгел §7(выбран)");
        assertNoSoul(steve, angel, REGENERATION);
    }

    @Test
    public void removeButtonTakesTheSoulAway() {
        choose(steve, ANGEL);
        ArmorStand angel = stand(steve);
        // The remove button drops the current soul; pressed again with none, it only sends
        // soul-already-off.
        choose(steve, REMOVE);
        assertLast(steve, "soul-off");
        assertNoSoul(steve, angel, REGENERATION);
        choose(steve, REMOVE);
        assertLast(steve, "soul-already-off");
    }

    @Test
    public void spawnCommandGivesAPlayerASoul() {
        admin.performCommand("souls spawn Steve angel");
        // Names match regardless of case: alex finds Alex and DEMON the demon, while the message
        // uses Alex and Демон.
        admin.performCommand("souls spawn alex DEMON");
        assertLast(admin, "spawn.soul-spawned", "$player", "Alex", "$soul", "Демон");
        assertEquals("demon", SoulUtil.getSelectedSoul(alex).getName());
        ArmorStand angel = stand(steve);
        // Spawning again replaces the soul: the old stand is removed, yet Steve still has a soul.
        admin.performCommand("souls spawn Steve angel");
        assertFalse(angel.isValid());
        assertTrue(SoulUtil.hasSoul(steve));

        admin.performCommand("souls spawn Steve ghost");
        assertLast(admin, "soul-null");
    }

    @Test
    public void giveAndRemoveCommandsUnlockAndLockASoulInTheMenu() {
        // The console gives too; a given soul shows unlocked in the target's menu, and remove
        // locks it again.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "souls give Steve demon");
        admin.performCommand("souls give Alex angel");
        assertLast(admin, "give.soul-gived", "$player", "Alex", "$soul", "Ангел");
        assertTrue(slot(steve, DEMON) >= 0 && slot(alex, ANGEL) >= 0);
        admin.performCommand("souls remove Steve demon");
        assertLast(admin, "remove.soul-removed", "$player", "Steve", "$soul", "Демон");
        assertTrue(slot(steve, "§cДемон §7(недоступен)") >= 0);

        admin.performCommand("souls give Nobody angel");
        assertLast(admin, "player-null");
        admin.performCommand("souls remove Steve");
        assertLast(admin, "remove.soul-remove-usage");
    }

    @Test
    public void clearCommandTakesOnePlayersSoul() {
        admin.performCommand("souls spawn Steve angel");
        admin.performCommand("souls spawn Alex angel");
        ArmorStand angel = stand(steve);
        // Only the named player's soul goes; Alex's stand stays valid.
        admin.performCommand("souls clear Steve");
        assertLast(admin, "clear.soul-cleared", "$player", "Steve");
        assertNoSoul(steve, angel, SPEED);
        assertTrue(stand(alex).isValid());

        admin.performCommand("souls clear Steve");
        assertLast(admin, "player-null-soul");
    }

    @Test
    public void soulLeavesWithThePlayerAndComesBackWhenTheyJoin() {
        choose(steve, ANGEL);
        ArmorStand angel = stand(steve);
        StandInServer.quit(steve);
        assertFalse(angel.isValid() || steve.hasPotionEffect(REGENERATION));

        // The new Player holds no nodes, yet joining at x 50 brings the angel back, its stand at
        // 49 65 0.
        Player back = join("Steve", 50);
        assertEquals("49.0 65.0 0.0", position(stand(back)));
        assertTrue(back.hasPotionEffect(REGENERATION));
    }

    @Test
    public void standCantBeManipulatedNorMilkDrunk() {
        // The manipulate event carries no stand and Steve chose no soul in this test, yet it is
        // cancelled.
        PlayerArmorStandManipulateEvent manipulate = new PlayerArmorStandManipulateEvent(steve, null, null, null, null);
        // Right-clicking air with milk, which clears potion effects in Minecraft, is cancelled;
        // Alex's block click with a barrier is not.
        PlayerInteractEvent drink = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, null, null, null);
        PlayerInteractEvent use = new PlayerInteractEvent(alex, Action.RIGHT_CLICK_BLOCK, null, null, null);
        steve.getInventory().setItemInHand(new ItemStack(Material.MILK_BUCKET));
        alex.getInventory().setItemInHand(new ItemStack(Material.BARRIER));
        Arrays.asList(manipulate, drink, use).forEach(Bukkit.getPluginManager()::callEvent);
        assertTrue(manipulate.isCancelled() && drink.isCancelled());
        assertFalse(use.isCancelled());
    }

    @Test
    public void disablingThePluginTakesEverySoulAway() {
        choose(steve, ANGEL);
        choose(alex, DEMON);
        ArmorStand angel = stand(steve), demon = stand(alex);
        // Disabling through the plugin manager must take away both souls, with their stands and
        // effects.
        Bukkit.getPluginManager().disablePlugin(Main.getInstance());
        assertNoSoul(steve, angel, SPEED);
        assertNoSoul(alex, demon, INCREASE_DAMAGE);
    }
}
