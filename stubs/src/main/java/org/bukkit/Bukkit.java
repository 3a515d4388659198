// Stand-in for the Bukkit API's static entry point: hands calls on to the running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    /**
     * The holder is dropped here, unlike Bukkit, where getHolder on the new inventory gives it
     * back.
     */
    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(size, title);
    }

    public static Player getPlayerExact(String name) {
        return server.players.get(name);
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }
}
