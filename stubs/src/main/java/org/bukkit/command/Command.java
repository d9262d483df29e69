// Stand-in for the Bukkit 1.12.2 API (see README.md): only the members that TotalKills calls.
package org.bukkit.command;

public class Command {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
