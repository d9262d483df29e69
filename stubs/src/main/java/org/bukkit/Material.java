// Stand-in for the Bukkit 1.12.2 API (see README.md): only the members that TotalKills calls.
package org.bukkit;

public enum Material {
    SULPHUR, ROTTEN_FLESH, DIAMOND_SWORD, BONE, EYE_OF_ENDER, POTION
}
