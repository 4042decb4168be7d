/*
 * Handles the souls command: with no arguments it opens the SoulsGui for the sender, otherwise it
 * runs the spawn, give, clear or remove subcommand. Each subcommand checks a permission node read
 * from config, checks the argument count, resolves an online target player and, where needed, a
 * soul, then messages the sender and acts. spawn and clear change the player's live soul through
 * SoulUtil, while give and remove only set or unset the soul.<name> permission by running an lp
 * command as the console. Soul arguments are matched case-insensitively through the Soul registry,
 * and config paths use the name stored there.
 */
package ru.selranex.msouls;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.selranex.msouls.Utils.Soul;
import ru.selranex.msouls.Utils.SoulUtil;
import ru.selranex.msouls.Utils.Utils;
import ru.selranex.msouls.inventories.SoulsGui;

public class Commands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The bare command is gated by the fixed node soul.open, unlike the subcommands, whose
        // nodes come from config.
        if (args.length == 0) {
            if (!sender.hasPermission("soul.open")) {
                Utils.sendMessage(sender, Utils.getMessage("no-permission"));
                return true;
            }
            new SoulsGui((Player) sender, 0);
            return false;
        }

        // The subcommand checks are separate ifs, but args[0] can equal only one keyword, so at
        // most one block runs; an unknown keyword reaches the final return true with no message.
        if (args[0].equalsIgnoreCase("spawn")) {
            // The node is read from messages.spawn.permission, so editing that value changes who
            // may spawn souls.
            if (!sender.hasPermission(Main.getInstance().getConfig().getString("messages.spawn.permission"))) {
                Utils.sendMessage(sender, Utils.getMessage("no-permission"));
                return true;
            }
            // Expected form is spawn <player> <soul>; any further arguments are ignored.
            if (args.length < 3) {
                Utils.sendMessage(sender, Utils.getMessage("spawn.soul-spawn-usage"));
                return true;
            }

            // Bukkit.getPlayer yields null for players who are not online, so only online targets
            // can be used.
            Player player = Bukkit.getPlayer(args[1]);
            Soul soul = Soul.getSoul(args[2]);

            if (player == null) {
                Utils.sendMessage(sender, Utils.getMessage("player-null"));
                return true;
            }

            if (soul == null) {
                Utils.sendMessage(sender, Utils.getMessage("soul-null"));
                return true;
            }

            // $soul is filled from messages.placeholders-soul.placeholder-<name> using the soul's
            // stored name, so each configured soul needs a matching placeholder entry.
            Utils.sendMessage(sender, Utils.getMessage("spawn.soul-spawned")
                    .replace("$player", player.getName())
                    .replace("$soul", Main.getInstance().getConfig().getString("messages.placeholders-soul.placeholder-" + soul.getName())));

            // A player keeps at most one live soul: the old one is removed and its entry dropped
            // before spawning, the same order SoulUtil.selectSoul uses.
            if (SoulUtil.hasSoul(player)) {
                SoulUtil.removeSoul(player, true);
            }

            SoulUtil.spawnSoul(player, soul);
        }
        if (args[0].equalsIgnoreCase("give")) {
            if (!sender.hasPermission(Main.getInstance().getConfig().getString("messages.give.permission"))) {
                Utils.sendMessage(sender, Utils.getMessage("no-permission"));
                return true;
            }
            if (args.length < 3) {
                Utils.sendMessage(sender, Utils.getMessage("give.soul-give-usage"));
                return true;
            }

            Player player = Bukkit.getPlayer(args[1]);
            Soul configuredSoul = Soul.getSoul(args[2]);
            // Only the name is kept, and null means no configured soul matched. For example,
            // "FIRE" finds the key "fire" and yields the name as written in config.
            String soul = configuredSoul == null ? null : configuredSoul.getName();


            if (player == null) {
                Utils.sendMessage(sender, Utils.getMessage("player-null"));
                return true;
            }

            if (soul == null) {
                Utils.sendMessage(sender, Utils.getMessage("soul-null"));
                return true;
            }

            Utils.sendMessage(sender, Utils.getMessage("give.soul-gived")
                    .replace("$player", player.getName())
                    .replace("$soul", Main.getInstance().getConfig().getString("messages.placeholders-soul.placeholder-" + soul)));

            // Grants soul.<name> by running the lp command as the console, so it takes effect only
            // if a plugin that handles lp is installed. No live soul is spawned here.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "lp user " + player.getName() + " permission set soul." + soul);
        }

        if (args[0].equalsIgnoreCase("clear")) {
            if (!sender.hasPermission(Main.getInstance().getConfig().getString("messages.clear.permission"))) {
                Utils.sendMessage(sender, Utils.getMessage("no-permission"));
                return true;
            }

            if (args.length < 2) {
                Utils.sendMessage(sender, Utils.getMessage("clear.soul-clear-usage"));
                return true;
            }

            Player player = Bukkit.getPlayer(args[1]);

            if (player == null) {
                Utils.sendMessage(sender, Utils.getMessage("player-null"));
                return true;
            }

            // Clearing is refused when there is no live soul, because removeSoul reads the
            // player's entry.
            if (!SoulUtil.hasSoul(player)) {
                Utils.sendMessage(sender, Utils.getMessage("player-null-soul"));
                return true;
            }

            Utils.sendMessage(sender, Utils.getMessage("clear.soul-cleared")
                    .replace("$player", player.getName()));
            // Passing true also drops the player's entry, so hasSoul is false afterward.
            SoulUtil.removeSoul(player, true);
        }

        if (args[0].equalsIgnoreCase("remove")) {
            if (!sender.hasPermission(Main.getInstance().getConfig().getString("messages.remove.permission"))) {
                Utils.sendMessage(sender, Utils.getMessage("no-permission"));
                return true;
            }
            if (args.length < 3) {
                Utils.sendMessage(sender, Utils.getMessage("remove.soul-remove-usage"));
                return true;
            }

            Player player = Bukkit.getPlayer(args[1]);
            Soul configuredSoul = Soul.getSoul(args[2]);
            String soul = configuredSoul == null ? null : configuredSoul.getName();


            if (player == null) {
                Utils.sendMessage(sender, Utils.getMessage("player-null"));
                return true;
            }

            if (soul == null) {
                Utils.sendMessage(sender, Utils.getMessage("soul-null"));
                return true;
            }

            Utils.sendMessage(sender, Utils.getMessage("remove.soul-removed")
                    .replace("$player", player.getName())
                    .replace("$soul", Main.getInstance().getConfig().getString("messages.placeholders-soul.placeholder-" + soul)));

            // Mirror of give: it unsets soul.<name>, and a soul the player already has spawned
            // stays in place.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "lp user " + player.getName() + " permission unset soul." + soul);
        }

        // Returning true tells Bukkit the command was handled, so it does not print the usage
        // text.
        return true;
    }
}
