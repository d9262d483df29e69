// Stand-in for the Bukkit 1.12.2 API (see README.md): only the members that TotalKills calls.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_RED('4'), DARK_GREEN('2'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), DARK_GRAY('8'),
    GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /**
     * Removes every colour and format code, each a section sign and one character.
     */
    public static String stripColor(String input) {
        return input.replaceAll("(?i)\u00A7[0-9A-FK-OR]", "");
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
