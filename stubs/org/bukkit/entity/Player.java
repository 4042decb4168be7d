// Stand-in for the Bukkit API (an interface there).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import standin.StandInServer;

public class Player extends HumanEntity implements CommandSender {
    // the host's side: the player's permission nodes and the messages they were sent
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final Set<PotionEffectType> effects = new HashSet<>();

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /**
     * Only listed nodes count here; Bukkit also grants permissions to ops and by permission
     * defaults.
     */
    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public boolean performCommand(String command) {
        return StandInServer.dispatch(this, command);
    }

    /**
     * Keeps only the type, not level or duration as Bukkit does.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.add(effect.getType());
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.contains(type);
    }
}
