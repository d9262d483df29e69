// Stand-in for the Minecraft server (see README.md): a console host that loads a plugin as a Bukkit
// server does and lets players act from input lines. No world, network or game runs here.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Husk;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server {

    private static final Map<String, Class<?>> MOBS = new HashMap<>();

    static {
        for (Class<?> type : new Class<?>[] {Zombie.class, Husk.class, Skeleton.class, Spider.class, Creeper.class, Enderman.class, Witch.class}) {
            MOBS.put(type.getSimpleName().toLowerCase(), type);
        }
    }

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Online> players = new LinkedHashMap<>();
    private final Sender console = new Sender("CONSOLE");
    private final PrintStream out;
    private final JavaPlugin plugin;
    private final Map<String, Map<String, Object>> commands;
    private final Map<String, Map<String, Object>> permissions;

    /**
     * Start: java -jar this-jar PLUGIN_JAR, with the working directory as the server's folder.
     */
    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Host.class.getClassLoader());
        run(loader, new File("."), new InputStreamReader(System.in, "UTF-8"), System.out);
    }

    /**
     * Loads and enables the plugin whose plugin.yml the loader holds, with its data folder under
     * root/plugins, carries out each input line until "stop" or the end, then disables it.
     */
    public static void run(ClassLoader loader, File root, Reader input, PrintStream out) throws Exception {
        Host host = new Host(loader, root, out);
        BufferedReader lines = new BufferedReader(input);
        for (String line = lines.readLine(); line != null && !line.trim().equals("stop"); line = lines.readLine()) {
            if (!line.trim().isEmpty()) {
                try {
                    host.handle(line.trim().split("\\s+"));
                } catch (RuntimeException e) {
                    out.println("error: " + e);
                }
            }
        }
        host.plugin.onDisable();
    }

    @SuppressWarnings("unchecked")
    private Host(ClassLoader loader, File root, PrintStream out) throws Exception {
        this.out = out;
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        commands = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Collections.emptyMap());
        permissions = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", Collections.emptyMap());
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, this, new File(root, "plugins/" + name));
        plugin.getLogger().setUseParentHandlers(false);
        plugin.getLogger().addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + plugin.getName() + "] " + ChatColor.stripColor(record.getMessage()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Bukkit.setServer(this);
        plugin.onEnable();
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    private void handle(String[] words) {
        if (words[0].equals("join")) {
            players.put(words[1], new Online(words[1]));
        } else if (words[0].equals("op")) {
            player(words[1]).op = true;
        } else if (words[0].equals("kill")) {
            kill(words[1].equals("-") ? null : player(words[1]), words[2]);
        } else if (words[0].equals("click")) {
            Online player = player(words[1]);
            InventoryClickEvent event = new InventoryClickEvent(player.view);
            pluginManager.callEvent(event);
            // The slot number is only printed; unlike Bukkit's InventoryClickEvent, which has
            // getSlot, the event here carries no slot.
            out.println(player.name + " clicks slot " + Integer.parseInt(words[2]) + " of " + player.view.getTitle() + ": "
                    + (event.isCancelled() ? "cancelled" : "goes on"));
        } else if (words[0].startsWith("/")) {
            dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
        } else if (words.length > 1 && words[1].startsWith("/")) {
            dispatch(player(words[0]), words[1], Arrays.copyOfRange(words, 2, words.length));
        } else {
            throw new IllegalArgumentException("no such input: " + String.join(" ", words));
        }
    }

    private Online player(String name) {
        Online player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /**
     * The victim is a mob type or an online player; every listener hears of the death.
     */
    private void kill(Player killer, String victim) {
        Class<?> mob = MOBS.get(victim);
        LivingEntity entity;
        if (mob == null) {
            Online dead = player(victim);
            dead.killer = killer;
            entity = dead;
        } else {
            // A mob here answers getKiller alone and throws on any other call, unlike a Bukkit
            // entity.
            entity = (LivingEntity) Proxy.newProxyInstance(mob.getClassLoader(), new Class<?>[] {mob}, (proxy, method, args) -> {
                if (method.getName().equals("getKiller")) {
                    return killer;
                }
                throw new UnsupportedOperationException(method.getName());
            });
        }
        // A dead player also gets a plain EntityDeathEvent, where Bukkit fires a PlayerDeathEvent.
        pluginManager.callEvent(new EntityDeathEvent(entity));
    }

    /**
     * A command that plugin.yml names goes to the plugin; when it returns false, the sender is
     * shown the command's usage.
     */
    private void dispatch(CommandSender sender, String typed, String[] args) {
        String label = typed.substring(1).toLowerCase();
        // Only the command's own name is looked up; unlike Bukkit, aliases that plugin.yml
        // declares are not.
        Map<String, Object> command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command: /" + label);
        } else if (!plugin.onCommand(sender, new Command(label), label, args) && command.get("usage") != null) {
            sender.sendMessage(command.get("usage").toString().replace("<command>", label));
        }
    }

    private class Sender implements CommandSender {

        final String name;
        boolean op;

        Sender(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + ChatColor.stripColor(message));
        }

        /**
         * A declared permission answers by its default: true, false, op or not op. An undeclared
         * one is op-only. The console has every permission.
         */
        @Override
        public boolean hasPermission(String permission) {
            Map<String, Object> declared = permissions.get(permission);
            String rule = declared == null ? "op" : String.valueOf(declared.getOrDefault("default", "op"));
            return this == console || rule.equals("true") || rule.equals("op") && op || rule.equals("not op") && !op;
        }
    }

    private class Online extends Sender implements Player {

        Player killer;
        Inventory view = Bukkit.createInventory(null, 36, "Inventory");

        Online(String name) {
            super(name);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Player getKiller() {
            return killer;
        }

        @Override
        public void openInventory(Inventory inventory) {
            view = inventory;
            out.println(name + " sees " + inventory.getTitle());
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                ItemStack item = inventory.getItem(slot);
                if (item != null) {
                    out.println("  slot " + slot + ": " + ChatColor.stripColor(item.getItemMeta().getDisplayName()) + " (" + item.getType() + ")");
                }
            }
        }
    }
}
