package at.pelrarex.advancedluckyblock.listeners;

import at.pelrarex.advancedluckyblock.enums.Message;
import at.pelrarex.advancedluckyblock.utilities.PlaceableLuckyBlock;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

/**
 * BlockPlaceListener.class
 * it listens if the player places the lucky block and checks if the block exists
 *
 */

public class BlockPlaceListener implements Listener{
	
	/**
	 * Only items that map to a lucky block are handled. If breakLuckyBlock returns true, the
	 * placement goes ahead. Otherwise it is cancelled and the player is told this colour has no
	 * lucky block.
	 */
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		// get the item in hand action
		ItemStack itemStack = event.getItemInHand();
		// get the placeable lucky block with placeableLuckyBlock class
		PlaceableLuckyBlock placeableLuckyBlock = PlaceableLuckyBlock.getLuckyBlock(itemStack);
		// Return if placeable lucky block is null
		if(placeableLuckyBlock == null) return;
		// return if the placeable lucky block was broken
		if(placeableLuckyBlock.breakLuckyBlock(event.getPlayer(), event.getBlock()))  return;
		
		// set the cancelled to true
		event.setCancelled(true);
		
		// send error message with the color to the player
		event.getPlayer().sendMessage(Message.getMessage(Message.LUCKY_BLOCK_NOT_EXISTS, placeableLuckyBlock.getLuckyBlockColor()));
	}

}
