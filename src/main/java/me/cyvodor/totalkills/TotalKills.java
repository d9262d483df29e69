/*
 * Runs as the Bukkit plugin that tracks kills by category and answers chat commands about them.
 * onEnable wires in the death listener, which writes counters into the plugin config under keys
 * such as zombiekills.<lowercased name>, and onCommand reads those same keys back. Each statistic
 * has a personal command that replies only to the sender. It also has a global command that adds
 * up every player's entry in that section and broadcasts the total. The tkz command lists all
 * personal counters with a kill/death ratio, and tkzgui opens the item menu.
 */
package me.cyvodor.totalkills;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class TotalKills extends JavaPlugin implements Listener {

    /**
     * Holds the permission node names; the checks in onCommand test the same names as plain
     * strings.
     */
    public Permission playerPermission = new Permission("totalkillz.player");
    public Permission wipPermission = new Permission("totalkillz.wip");

    /**
     * Registers commands, then the inventory listener, then the death listener, whose constructor
     * registers itself; the log line comes last, after all registrations have run.
     */
    @Override
    public void onEnable() {
        registerCommands();
        registerEvents();
        new EntityListener(this);
        getLogger().info(ChatColor.GREEN + "TotalKillz Enabled!");
    }

    public void registerEvents() {
        PluginManager pm = getServer().getPluginManager();
        // Hooks a fresh InventoryClick instance into the server's event dispatch under this
        // plugin.
        pm.registerEvents(new InventoryClick(), this);
    }

    public void registerCommands() {

    }

    @Override
    public void onDisable() {
        // Writes the in-memory config, with all counters, to the config file so the latest changes
        // outlast a restart.
        saveConfig();
        getLogger().info(ChatColor.RED + "TotalKillz Disabled!");
    }

    /**
     * Picks a branch by command name, ignoring case. Every branch needs a Player sender, so a
     * console sender matches nothing and falls to return false, which makes Bukkit show the
     * command's usage text. A player without permission still gets true, after a NO PERMISSION
     * message.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        FileConfiguration config = getConfig();

        if (cmd.getName().equalsIgnoreCase("zombiekills") && sender instanceof Player) {
            Player player = (Player) sender;

            // All counter commands check the totalkillz.player node by name; only tkzgui checks a
            // different node.
            if (player.hasPermission("totalkillz.player")) {
                // getInt yields 0 for a missing key, so a player with no recorded zombie kills
                // sees 0.
                int total = config.getInt("zombiekills." + player.getName().toLowerCase());

                // send shows the count to the sender alone.
                ChatUtils.send(player, ChatColor.GREEN + "You killed " + ChatColor.GOLD + total + ChatColor.GREEN + " zombie(s).");
                return true;
            } else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        } else if (cmd.getName().equalsIgnoreCase("globalzombiekills") && sender instanceof Player) {
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")) {
                int total = 0;
                // The section check covers the case where nobody has a recorded kill yet; total
                // then stays 0 and the broadcast still goes out.
                if (config.isConfigurationSection("zombiekills")) {
                    // getKeys(false) lists only the direct children, which are the lowercased
                    // player names; entries alex: 3 and sam: 5 add up to 8.
                    Set<String> players = config.getConfigurationSection("zombiekills").getKeys(false);
                    for (String p : players) {
                        // Each key is already lowercase, so it is appended as is to rebuild the
                        // full path.
                        total = total + config.getInt("zombiekills." + p);
                    }
                }
                // Unlike the personal command, the result goes to every online player, not just
                // the one who asked.
                ChatUtils.broadcast(ChatColor.GREEN + "Everyone killed a total of " + ChatColor.GOLD + total + ChatColor.GREEN + " zombie(s).");
                return true;
            } else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        } else if (cmd.getName().equalsIgnoreCase("playerkills") && sender instanceof Player){
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")){
                // Reads the counter that the listener raises for the killer in its player branch.
                int total = config.getInt("playerkills." + player.getName().toLowerCase());

                ChatUtils.send(player, ChatColor.GREEN + "You killed " + ChatColor.GOLD+ total + ChatColor.RED + " player(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("globalplayerkills") && sender instanceof Player){
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")){
                // Each death of a player killed by a player raises exactly one killer's entry, so
                // this sum counts each such death once.
                int total = 0;
                if (config.isConfigurationSection("playerkills")){
                    Set<String> players = config.getConfigurationSection("playerkills").getKeys(false);
                    for (String p : players){
                        total = total + config.getInt("playerkills." + p);
                    }
                }
                ChatUtils.broadcast(ChatColor.GREEN + "Everyone killed a total of " + ChatColor.GOLD + total + ChatColor.RED + " player(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }
        else if (cmd.getName().equalsIgnoreCase("tkz") && sender instanceof Player){
            Player player = (Player)sender;

            if (player.hasPermission("totalkillz.player")){
                // Both counters come from keys the listener writes when a player kills a player;
                // missing ones read as 0.
                int kills = config.getInt("playerkills." + player.getName().toLowerCase());
                int deaths = config.getInt("playerdeaths." + player.getName().toLowerCase());

                // With no deaths the ratio is just the kill count, which avoids dividing by zero:
                // 4 kills and 0 deaths show 4.0.
                double kd = (double)kills;

                if (deaths > 0){
                    // Casting kills to double keeps the fraction: 7 kills and 2 deaths give 3.5,
                    // where integer division would give 3.
                    kd = (double)kills / deaths;
                }
                // The scoreboard goes only to the sender through player.sendMessage, without the
                // chat prefix.
                player.sendMessage(ChatColor.GOLD + "--- PERSONAL SCOREBOARD ---");
                // Each line reads one category's counter under the lowercased sender name; any
                // category without an entry shows 0.
                player.sendMessage(ChatColor.GREEN + "Zombie(s) killed: " + config.getInt("zombiekills." + player.getName().toLowerCase()));
                player.sendMessage(ChatColor.GREEN + "Creeper(s) killed: " + config.getInt("creeperkills." + player.getName().toLowerCase()));
                player.sendMessage(ChatColor.GRAY + "Skeleton(s) killed: " + config.getInt("skeletonkills." + player.getName().toLowerCase()));
                player.sendMessage(ChatColor.GRAY + "Spider(s) killed: " + config.getInt("spiderkills." + player.getName().toLowerCase()));
                player.sendMessage(ChatColor.DARK_PURPLE + "Enderman(s) killed: " + config.getInt("endermankills." + player.getName().toLowerCase()));
                player.sendMessage(ChatColor.LIGHT_PURPLE + "Witch(es) killed: " + config.getInt("witchkills." + player.getName().toLowerCase()));
                player.sendMessage(ChatColor.GRAY + "Husk(s) killed: " + config.getInt("huskkills." + player.getName().toLowerCase()));
                player.sendMessage(ChatColor.RED + "Player(s) killed: " + config.getInt("playerkills." + player.getName().toLowerCase()));
                // playerdeaths counts only deaths with a player killer, so the ratio leaves out
                // deaths to mobs or falls.
                player.sendMessage(ChatColor.AQUA + "Death(s) by player: " + config.getInt("playerdeaths." + player.getName().toLowerCase()));
                // The double is printed in its default form, so 2 kills and 3 deaths show
                // 0.6666666666666666.
                player.sendMessage(ChatColor.RED + "K/D Ratio: " + kd);
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }
        else if (cmd.getName().equalsIgnoreCase("death") && sender instanceof Player){
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")){
                int total = 0;
                if (config.isConfigurationSection("playerdeaths")){
                    // Adds up every player's playerdeaths entry, the count of deaths caused by
                    // other players.
                    Set<String> players = config.getConfigurationSection("playerdeaths").getKeys(false);
                    for (String p : players){
                        total = total + config.getInt("playerdeaths." + p);
                    }
                }
                // The empty string after GOLD makes the expression string concatenation before the
                // int total is appended.
                ChatUtils.broadcast(ChatColor.GOLD + "" + total+ ChatColor.AQUA + " death(s)" + " by player!");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("skeletonkills") && sender instanceof Player){
            // Skeleton, spider, creeper, enderman, husk and witch commands follow the same
            // personal and global pattern, each over its own config section.
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")){
                int total = config.getInt("skeletonkills." + player.getName().toLowerCase());

                ChatUtils.send(player, ChatColor.GREEN + "You killed " + ChatColor.GOLD + total + ChatColor.GRAY + " skeleton(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("globalskeletonkills") && sender instanceof Player){
            // Same summing as the zombie total, over the skeletonkills section.
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")){
                int total = 0;
                if (config.isConfigurationSection("skeletonkills")){
                    Set<String> players = config.getConfigurationSection("skeletonkills").getKeys(false);
                    for (String p : players){
                        total = total + config.getInt("skeletonkills." + p);
                    }
                }
                ChatUtils.broadcast(ChatColor.GREEN + "Everyone killed a total of " + ChatColor.GOLD+ total + ChatColor.GRAY + " skeleton(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("spiderkills") && sender instanceof Player){
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")){
                int total = config.getInt("spiderkills." + player.getName().toLowerCase());

                ChatUtils.send(player, ChatColor.GREEN + "You killed " + ChatColor.GOLD + total + ChatColor.GRAY + " spider(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("globalspiderkills") && sender instanceof Player){
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")){
                int total = 0;
                if (config.isConfigurationSection("spiderkills")){
                    Set<String> players = config.getConfigurationSection("spiderkills").getKeys(false);
                    for (String p : players){
                        total = total + config.getInt("spiderkills." + p);
                    }
                }
                ChatUtils.broadcast(ChatColor.GREEN + "Everyone killed a total of " + ChatColor.GOLD + total + ChatColor.GRAY + " spider(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("creeperkills") && sender instanceof Player){
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")){
                int total = config.getInt("creeperkills." + player.getName().toLowerCase());

                ChatUtils.send(player, ChatColor.GREEN + "You killed " + ChatColor.GOLD+ total + ChatColor.GREEN + " creeper(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("globalcreeperkills") && sender instanceof Player){
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")){
                int total = 0;
                if (config.isConfigurationSection("creeperkills")){
                    Set<String> players = config.getConfigurationSection("creeperkills").getKeys(false);
                    for (String p : players){
                        total = total + config.getInt("creeperkills." + p);
                    }
                }
                ChatUtils.broadcast(ChatColor.GREEN + "Everyone killed a total of " + ChatColor.GOLD + total + ChatColor.GREEN + " creeper(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("tkzgui") && sender instanceof Player){
            Player player = (Player)sender;

            // The menu uses the separate totalkillz.wip node.
            if (player.hasPermission("totalkillz.wip")){
                // Tkzgui has no fields, so a fresh instance per use loses nothing between calls.
                Tkzgui inv = new Tkzgui();
                inv.NewInventory(player);
                return true;
            }else{
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("endermankills") && sender instanceof Player){
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")){
                int total = config.getInt("endermankills." + player.getName().toLowerCase());

                ChatUtils.send(player, ChatColor.GREEN + "You killed " + ChatColor.GOLD+ total + ChatColor.DARK_PURPLE + " enderman(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("globalendermankills") && sender instanceof Player){
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")){
                int total = 0;
                if (config.isConfigurationSection("endermankills")){
                    Set<String> players = config.getConfigurationSection("endermankills").getKeys(false);
                    for (String p : players){
                        total = total + config.getInt("endermankills." + p);
                    }
                }
                ChatUtils.broadcast(ChatColor.GREEN + "Everyone killed a total of " + ChatColor.GOLD + total + ChatColor.DARK_PURPLE + " enderman(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("huskkills") && sender instanceof Player){
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")) {
                // Husk counts are kept apart from zombie counts, because the listener sends husks
                // only to huskkills.
                int total = config.getInt("huskkills." + player.getName().toLowerCase());

                ChatUtils.send(player, ChatColor.GREEN + "You killed " + ChatColor.GOLD+ total+ ChatColor.GRAY + " husk(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("globalhuskkills") && sender instanceof Player){
            Player player = (Player) sender;

            if (player.hasPermission("totalkillz.player")){
                int total = 0;
                if (config.isConfigurationSection("huskkills")){
                    Set<String> players = config.getConfigurationSection("huskkills").getKeys(false);
                    for (String p : players){
                        total = total + config.getInt("huskkills." + p);
                    }
                }
                ChatUtils.broadcast(ChatColor.GREEN + "Everyone killed a total of " + ChatColor.GOLD + total + ChatColor.GRAY + " husk(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("witchkills") && sender instanceof Player){
            Player player = (Player)sender;

            if (player.hasPermission("totalkillz.player")){
                int total = config.getInt("witchkills." + player.getName().toLowerCase());

                ChatUtils.send(player, ChatColor.GREEN + "You killed " + ChatColor.GOLD+ total + ChatColor.LIGHT_PURPLE + " witch(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }else if (cmd.getName().equalsIgnoreCase("globalwitchkills") && sender instanceof Player){
            Player player = (Player)sender;

            if (player.hasPermission("totalkillz.player")){
                int total = 0;
                if (config.isConfigurationSection("witchkills")){
                    Set<String> players = config.getConfigurationSection("witchkills").getKeys(false);
                    for (String p : players){
                        total = total + config.getInt("witchkills." + p);
                    }
                }
                ChatUtils.broadcast(ChatColor.GREEN + "Everyone killed a total of " + ChatColor.GOLD + total + ChatColor.LIGHT_PURPLE + " witch(s).");
                return true;
            }else {
                ChatUtils.send(player, ChatColor.RED + "NO PERMISSION.");
                return true;
            }
        }
            // Reached for command names not listed above and for any sender that is not a player;
            // false tells Bukkit the command was not handled.
            return false;
    }
}
