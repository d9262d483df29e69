/*
 * Builds and opens a chest-style menu for one player, with one labelled item per kill category,
 * such as sulphur for creepers and a diamond sword for player kills. The items carry only a
 * coloured display name. The class declares no event handlers. TotalKills opens the menu through
 * the tkzgui command.
 */
package me.cyvodor.totalkills;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Tkzgui implements Listener {

    public void NewInventory(Player player) {
        // A null holder gives a standalone inventory; 3 * 6 gives 18 slots, two rows of nine, and
        // the title string shows at the top of the window.
        Inventory inv = Bukkit.createInventory(null, 3 * 6, "Total Kills GUI");

        ItemStack creeper = new ItemStack(Material.SULPHUR);
        // The meta is changed and then stored back with setItemMeta; each item below follows the
        // same three steps.
        ItemMeta creeperMeta = creeper.getItemMeta();
        creeperMeta.setDisplayName(ChatColor.DARK_GREEN + "Creeper kills");
        creeper.setItemMeta(creeperMeta);

        ItemStack zombie = new ItemStack(Material.ROTTEN_FLESH);
        ItemMeta zombieMeta = zombie.getItemMeta();
        zombieMeta.setDisplayName(ChatColor.BLACK + "Zombie kills");
        zombie.setItemMeta(zombieMeta);

        ItemStack pvp = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta pvpMeta = pvp.getItemMeta();
        pvpMeta.setDisplayName(ChatColor.DARK_RED + "Player kills");
        pvp.setItemMeta(pvpMeta);

        ItemStack skeleton = new ItemStack(Material.BONE);
        ItemMeta skeletonMeta = skeleton.getItemMeta();
        skeletonMeta.setDisplayName(ChatColor.GRAY + "Skeleton kills");
        skeleton.setItemMeta(skeletonMeta);

        ItemStack enderman = new ItemStack(Material.EYE_OF_ENDER);
        ItemMeta endermanMeta = enderman.getItemMeta();
        endermanMeta.setDisplayName(ChatColor.DARK_PURPLE + "Enderman kills");
        enderman.setItemMeta(endermanMeta);

        ItemStack witch = new ItemStack(Material.POTION);
        ItemMeta witchMeta = witch.getItemMeta();
        witchMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Witch kills");
        witch.setItemMeta(witchMeta);

        // Only slots 0 to 5 of the top row get an item. The second row stays empty.
        inv.setItem(5, pvp);
        inv.setItem(4, witch);
        inv.setItem(3, enderman);
        inv.setItem(2, skeleton);
        inv.setItem(1, zombie);
        inv.setItem(0, creeper);

        // A new inventory is built on each call and shown only to this player.
        player.openInventory(inv);
    }

    private ItemStack nameItem(ItemStack item, String name) {

        ItemStack pvp = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta pvpMeta = pvp.getItemMeta();

        ItemStack skeleton = new ItemStack(Material.ROTTEN_FLESH);
        ItemMeta skeletonMeta = skeleton.getItemMeta();

        pvpMeta.setDisplayName(ChatColor.DARK_RED + "Player kills");
        pvp.setItemMeta(pvpMeta);
        skeletonMeta.setDisplayName(ChatColor.GRAY + "Skeleton kills");
        skeleton.setItemMeta(skeletonMeta);

        return item;
    }

    /**
     * Wraps the material in a new one-item stack and hands it to the ItemStack overload, returning
     * whatever that gives back.
     */
    private ItemStack nameItem(Material item, String name) {
        return nameItem(new ItemStack(item), name);
    }
}
