// Stand-in server: the Minecraft server's part for mSouls here. It loads, enables and disables the plugin,
// keeps the online players and the tick clock, and runs command lines, LuckPerms' lp among them.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class StandInServer {
    public static final World world = new World();
    public static final Map<String, Player> players = new LinkedHashMap<>();
    public static final Map<String, PluginCommand> commands = new HashMap<>();
    public static final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    public static final List<String> consoleLog = new ArrayList<>();
    public static long currentTick;

    // loads the plugin that plugin.yml names, enables it and, at shutdown, disables it if it is still enabled
    public static void main(String[] args) throws ReflectiveOperationException {
        JavaPlugin plugin = (JavaPlugin) Class.forName(pluginYml().getString("main")).newInstance();
        Bukkit.getPluginManager().enablePlugin(plugin);
        if (plugin.isEnabled()) {
            Bukkit.getPluginManager().disablePlugin(plugin);
        }
    }

    public static FileConfiguration pluginYml() {
        return new FileConfiguration(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
    }

    public static void log(String line) {
        line = line.replaceAll("\u00a7.", "");
        consoleLog.add(line);
        System.out.println(line);
    }

    public static Player join(String name, Location location) {
        Player player = new Player(name, location);
        players.put(name.toLowerCase(), player);
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player, null));
        return player;
    }

    public static void quit(Player player) {
        Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player, null));
        players.remove(player.getName().toLowerCase());
    }

    // advances the clock, running each timer that is due
    public static void tick(int ticks) {
        for (; ticks > 0; ticks--) {
            currentTick++;
            for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                long[] timer = task.getValue();
                if (tasks.containsKey(task.getKey()) && timer[0] <= currentTick) {
                    timer[0] += timer[1];
                    task.getKey().run();
                }
            }
        }
    }

    public static boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        if (words[0].equals("lp")) {
            return luckPerms(words);
        }
        // Bukkit lowercases the label first; here the label's case must match.
        PluginCommand command = commands.get(words[0]);
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // Stand-in for LuckPerms' console command: lp user <player> permission set|unset <node>, on an online player
    private static boolean luckPerms(String[] words) {
        boolean valid = words.length == 6 && words[1].equals("user") && words[3].equals("permission");
        Player player = valid ? Bukkit.getPlayer(words[2]) : null;
        if (player == null || !words[4].matches("set|unset")) {
            return false;
        }
        if (words[4].equals("set")) {
            player.permissions.add(words[5]);
        } else {
            player.permissions.remove(words[5]);
        }
        return true;
    }
}
