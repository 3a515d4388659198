// Stand-in for the Bukkit API's Player: prints what the player is told and the inventories opened
// for them, each line with the player's name in front. Sounds are not played, as there is no one
// to hear them.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final boolean op;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory openInventory;
    private boolean sneaking;

    public Player(String name, Location location, boolean op, PrintStream out) {
        super(location);
        this.name = name;
        this.op = op;
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println(name + ": " + ChatColor.stripColor(message));
    }

    /**
     * An op has every permission; no other permission is granted here.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /**
     * An inventory already open is closed first.
     */
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        show(inventory);
    }

    public void closeInventory() {
        Inventory closed = openInventory;
        openInventory = null;
        if (closed != null) {
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
        }
    }

    /**
     * Prints the title and every slot that holds an item.
     */
    public void show(Inventory inventory) {
        sendMessage("[" + inventory.getTitle() + "]");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                sendMessage("  " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }
}
