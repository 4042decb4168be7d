// Stand-in for the Bukkit API (an interface there).
package org.bukkit.command;

import standin.StandInServer;

public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) {
        StandInServer.log(message);
    }

    @Override
    public boolean hasPermission(String name) {
        // True even for nodes whose default is false.
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
