/*
 * Adds a dark gray bracketed red plugin tag and white text in front of chat messages, then sends
 * them to one player or to every player online at that moment.
 */
package me.cyvodor.totalkills;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatUtils {

    public static void broadcast(String msg) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.sendMessage(starter() + msg);
        }
    }

    public static void send(Player player, String msg) {
        player.sendMessage(starter() + msg);
    }

    private static String starter() {
        return ChatColor.DARK_GRAY + "[" + ChatColor.RED + "TotalKillz" + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE;
    }

}
