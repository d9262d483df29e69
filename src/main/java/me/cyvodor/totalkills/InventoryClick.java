package me.cyvodor.totalkills;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Keeps the icons of the chest view that Tkzgui builds in place. Clicks in any other inventory go
 * on.
 */
public class InventoryClick implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getInventory().getTitle().equals("Total Kills GUI")) {
            e.setCancelled(true);
        }
    }
}
