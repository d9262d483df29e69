/*
 * Counts kills made by players and stores them in the plugin's config. Each death event is matched
 * against one category. The matching branch reads the counter at a key built from the category and
 * the killer's lowercased name, adds one, and saves the config to disk. Deaths of players killed
 * by players also raise a death counter for the victim. The plugin's chat commands read these same
 * keys back.
 */
package me.cyvodor.totalkills;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Husk;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityListener implements Listener {

    TotalKills plugin;
    /**
     * Taken once at construction; the handler reads and writes counters in this object and then
     * asks the plugin to save its config.
     */
    FileConfiguration config;

    /**
     * The listener registers itself here, so creating the object is enough to start counting;
     * TotalKills does this in onEnable.
     */
    public EntityListener(TotalKills plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        this.plugin = plugin;
        this.config = plugin.getConfig();
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
        LivingEntity entity = e.getEntity();
        // getKiller gives null when no player made the kill, and null fails every instanceof
        // Player test below, so such deaths change nothing.
        Player killer = e.getEntity().getKiller();

        // This is an else-if chain, so a death raises at most one category. Subtypes of a checked
        // interface match that branch too, so a cave spider counts under spiderkills. A husk is a
        // zombie too, so the zombie branch leaves it out for the husk branch.
        if (killer instanceof Player && entity instanceof Zombie && !(entity instanceof Husk)) {
            int killcount = 0;

            // The name is lowercased so counters ignore case: Alex's first zombie kill writes
            // zombiekills.alex = 1, and the next raises it to 2.
            String path = "zombiekills." + killer.getName().toLowerCase();
            // contains covers the first kill, when no key exists yet and the count starts at zero.
            if (config.contains(path)) {
                killcount = config.getInt(path);
            }
            config.set(path, killcount + 1);
            // Writes the config file to disk on every counted death, not only at shutdown.
            plugin.saveConfig();
        }
        else if (killer instanceof Player && entity instanceof Player){

            Player dead = (Player) entity;

            int killcount = 0;
            int deathcount = 0;

            // Both keys are raised together: the killer's kill count and the victim's death count,
            // which the tkz command divides to get a K/D ratio.
            String killpath = "playerkills." + killer.getName().toLowerCase();
            String deathpath = "playerdeaths." + dead.getName().toLowerCase();

            if (config.contains(killpath)) {
                killcount = config.getInt(killpath);
            }
            if (config.contains(deathpath)) {
                deathcount = config.getInt(deathpath);
            }

            config.set(killpath, killcount + 1);
            config.set(deathpath, deathcount + 1);
            plugin.saveConfig();
        }
        else if (killer instanceof Player && entity instanceof Skeleton){
            int killcount = 0;

            String path = "skeletonkills." + killer.getName().toLowerCase();
            if (config.contains(path)) {
                killcount = config.getInt(path);
            }
            config.set(path, killcount + 1);
            plugin.saveConfig();
        }
        else if (killer instanceof Player && entity instanceof Spider){
            int killcount = 0;

            String path = "spiderkills." + killer.getName().toLowerCase();
            if (config.contains(path)){
                killcount = config.getInt(path);
            }
            config.set(path, killcount + 1);
            plugin.saveConfig();
        }
        else if (killer instanceof Player && entity instanceof Creeper){
            int killcount = 0;

            String path = "creeperkills."+ killer.getName().toLowerCase();
            if (config.contains(path)){
                killcount = config.getInt(path);
            }
            config.set(path, killcount + 1);
            plugin.saveConfig();
        }
        else if (killer instanceof Player && entity instanceof Enderman){
            int killcount = 0;

            String path = "endermankills." + killer.getName().toLowerCase();
            if (config.contains(path)){
                killcount = config.getInt(path);
            }
            config.set(path, killcount + 1);
            plugin.saveConfig();
        }
        else if (killer instanceof Player && entity instanceof Husk){
            int killcount = 0;

            String path = "huskkills." + killer.getName().toLowerCase();
            if (config.contains(path)){
                killcount = config.getInt(path);
            }
            config.set(path, killcount + 1);
            plugin.saveConfig();
        }
        else if (killer instanceof Player && entity instanceof Witch){
            int killcount = 0;

            String path = "witchkills." + killer.getName().toLowerCase();
            if (config.contains(path)){
                killcount = config.getInt(path);
            }
            config.set(path, killcount + 1);
            plugin.saveConfig();
        }
    }
}
