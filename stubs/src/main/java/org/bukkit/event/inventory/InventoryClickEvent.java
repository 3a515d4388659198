// Stand-in for the Bukkit API's InventoryClickEvent: a player clicked a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {

    private final Inventory inventory;

    public InventoryClickEvent(Inventory inventory) {
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
