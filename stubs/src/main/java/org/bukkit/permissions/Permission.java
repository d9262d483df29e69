// Stand-in for the Bukkit 1.12.2 API (see README.md): only the members that TotalKills calls.
package org.bukkit.permissions;

/**
 * The server answers permissions from plugin.yml; nothing reads this object.
 */
public class Permission {

    public Permission(String name) {
    }
}
