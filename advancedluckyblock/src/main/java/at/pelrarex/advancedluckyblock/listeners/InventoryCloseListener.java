package at.pelrarex.advancedluckyblock.listeners;

import at.pelrarex.advancedluckyblock.utilities.LuckyBlockSpinInventory;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/**
 * InventoryCloseLister Class
 * it listens for the Inventory closes and removes the inventory from the Lucky Block instance
 *
 */

public class InventoryCloseListener implements Listener {
	
	/**
	 * Every spin inventory is compared with the closed one. After remove(index), the next entry
	 * moves into that index.
	 */
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		
		// loop through all lucky block instances
		for(int index = 0; index < LuckyBlockSpinInventory.getLuckyBlockSpinInventories().size(); index++) {
			Inventory luckyBlockSpinInventory = LuckyBlockSpinInventory.getLuckyBlockSpinInventories().get(index).getLuckyBlockSpinInventory();
			// check if the closed inventory is this spin inventory
			if(event.getInventory().equals(luckyBlockSpinInventory)) {
				// remove lucky block casting inventory
				LuckyBlockSpinInventory.getLuckyBlockSpinInventories().remove(index);
			}
		}
		

	}

}
