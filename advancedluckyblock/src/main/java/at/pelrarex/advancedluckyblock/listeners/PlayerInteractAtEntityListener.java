package at.pelrarex.advancedluckyblock.listeners;

import at.pelrarex.advancedluckyblock.enums.LuckyBlockColor;
import at.pelrarex.advancedluckyblock.enums.Message;
import at.pelrarex.advancedluckyblock.utilities.FloatingLuckyBlock;
import at.pelrarex.advancedluckyblock.utilities.LuckyBlockInventory;
import at.pelrarex.advancedluckyblock.utilities.LuckyBlockSpinInventory;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * PlayerInteractAtEntityListener.class
 * It listens if the player clicks in the near of an armorstand
 *
 */

public class PlayerInteractAtEntityListener implements Listener {
	
	/**
	 * Needs advancedluckyblock.open. Only armor stands that belong to a floating lucky block are
	 * handled. Those clicks are always cancelled, but only clicks above eye height minus 0.5 act.
	 * With an eye height of 1.7, a click must be above 1.2. A normal click checks for items to win
	 * before the key, so a block with nothing to win takes no key. The key is removed before the spin
	 * starts. A sneaking click opens the item view, and InventoryClickListener keeps that view
	 * read-only.
	 */
	@EventHandler
	public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent event) {
		// get the player
		Player player = event.getPlayer();
		
		// player permission check
		// is false if the player has no permission
		if(!player.hasPermission("advancedluckyblock.open")) return;
		
		// get the click event
		// return if the event is not located on the armorstand
		if(!(event.getRightClicked() instanceof ArmorStand)) return;
		
		// get the armor stand
		ArmorStand armorStand = (ArmorStand) event.getRightClicked();
		
		// loop through all floating Lucky Blocks
		for(FloatingLuckyBlock luckyBlock : FloatingLuckyBlock.getLuckyBlocks()) {
			// skip if the getArmorStand is not equal to the clicked armorstand
			if(!luckyBlock.getArmorStand().equals(armorStand)) continue;
			
			// set the event Cancelled to true
			event.setCancelled(true);
			// return if the y coordinate of the event is not the upper half of the armorstand;
			if(!(event.getClickedPosition().getY() > (armorStand.getEyeHeight() - 0.5))) return;
			
			// get lucky block color
			LuckyBlockColor luckyBlockColor = luckyBlock.getLuckyBlockColor();
			// get lucky block invent
			LuckyBlockInventory luckyBlockInventory = LuckyBlockInventory.getLuckyBlockInventory(luckyBlockColor);
			
			// check if the player is sneaking
			// if he is sneaking open the Inventory
			// else he gets to spin the Lucky Block for one of the items
			if(!player.isSneaking()) {
				// return if the Lucky Block has no items to win
				if(luckyBlockInventory.getTotalProbabilityValue() < 1) {
					// send message to tell that there are no items in the lucky block
					player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_NOT_EXISTS, luckyBlockColor));
					// return 
					return;
				}
				// get the key
				ItemStack key = FloatingLuckyBlock.getKey(luckyBlockColor);
				
				// check if the player has a key and the key is the same
				if(player.getInventory().containsAtLeast(key, 1)) {
					// remove key
					FloatingLuckyBlock.removeKey(player, key);
					// create spin inventory
					LuckyBlockSpinInventory luckyBlockSpinInventory = new LuckyBlockSpinInventory(luckyBlockInventory, player);
					// open spinning
					luckyBlockSpinInventory.spinInventory();
					// send message to tell the player that it started spinning
					player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_SPINNED, luckyBlockColor));
					// return
					return;
				}else {
					// send error message
					player.sendMessage(Message.getMessage(Message.NO_KEY, luckyBlockColor));
					// return
					return;
				}
			}else {
				// get the inventory and open the lucky block inventory
				player.openInventory(luckyBlockInventory.getLuckyBlockInventory());
				// send message that it hes opened the lucky block inventory
				player.sendMessage(Message.getMessage(Message.OPENED_LUCKY_BLOCK, luckyBlockColor));
				// break
				break;
			}
		}
	}

}
