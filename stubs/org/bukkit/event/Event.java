// Stand-in for the Bukkit API.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    // for the events that a listener may cancel
    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
