// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

import standin.StandInServer;

public abstract class BukkitRunnable implements Runnable {

    // runs on the stand-in server's tick clock, first on the next tick when delay is 0
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        StandInServer.tasks.put(this, new long[] {StandInServer.currentTick + Math.max(1, delay), period});
        return this::cancel;
    }

    public void cancel() {
        StandInServer.tasks.remove(this);
    }
}
