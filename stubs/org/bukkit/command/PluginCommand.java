// Stand-in for the Bukkit API.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    /**
     * Skips Bukkit's permission test and its usage message on false.
     */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return executor != null && executor.onCommand(sender, this, commandLabel, args);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
