// Stand-in for the Bukkit 1.12.2 API (see README.md): only the members that TotalKills calls.
package org.bukkit.entity;

public interface Witch extends LivingEntity {
}
