package at.pelrarex.advancedluckyblock.listeners;

import at.pelrarex.advancedluckyblock.utilities.LuckyBlockInventory;
import at.pelrarex.advancedluckyblock.utilities.LuckyBlockSpinInventory;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * 
 * InventoryClickListener Class
 * it listens for the Inventory clicks and stops the player from getting the items
 *
 */

public class InventoryClickListener implements Listener {
	
	/**
	 * Any click in a spin inventory or a lucky block inventory is cancelled, so items cannot be
	 * moved out. It stops at the first match because a single cancel is enough.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// loop through all lucky block spin inventories
		for(LuckyBlockSpinInventory luckyBlockSpinInventory : LuckyBlockSpinInventory.getLuckyBlockSpinInventories()) {
			// check if the inventory is equal to a luckyblock inventory
			if(event.getInventory().equals(luckyBlockSpinInventory.getLuckyBlockSpinInventory())) {
				// cancel the event
				event.setCancelled(true);
				// stop the loop
				return;
			}
		}
		
		// loop through the lucky block inventories
		for(LuckyBlockInventory luckyBlockInventory : LuckyBlockInventory.getLuckyBlockInventories().values()) {
			// check if the event.Inventory is equal to a luckyBlockInventory
			if(event.getInventory().equals(luckyBlockInventory.getLuckyBlockInventory())) {
				// cancel the event
				event.setCancelled(true);
				// stop the loop
				return;
			}
		}				
	}

}
