/*
 * Builds one placeable skull item per lucky block colour, named and described from the message
 * texts. The inherited game profile is pushed into the skull meta by reflection.
 * initializeLuckyBlocks fills a static registry that is searched by item similarity or by colour.
 * breakLuckyBlock turns a placed block into a dropped random prize drawn from that colour's
 * inventory.
 */
package at.pelrarex.advancedluckyblock.utilities;

import at.pelrarex.advancedluckyblock.enums.LuckyBlockColor;
import at.pelrarex.advancedluckyblock.enums.Message;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class PlaceableLuckyBlock extends LuckyBlock {

	/**
	 * Filled only by initializeLuckyBlocks, so both lookups return null until it has run.
	 */
	private static List<PlaceableLuckyBlock> luckyBlocks = new ArrayList<>();

	public PlaceableLuckyBlock(LuckyBlockColor luckyBlockColor) {
		super(luckyBlockColor);

		// getItemMeta returns a copy, and the cast requires the inherited item to carry skull
		// meta.
		SkullMeta luckyBlockMeta = (SkullMeta) luckyBlock.getItemMeta();
		luckyBlockMeta.setDisplayName(Message.getMessage(Message.LUCKY_BLOCK_NAME, luckyBlockColor));
		luckyBlockMeta.setLore(Message.getMessageList(Message.LUCKY_BLOCK_DESCRIPTION, luckyBlockColor));

		try {
			// getDeclaredField searches only the runtime meta class itself and not its
			// superclasses.
			Field profileField = luckyBlockMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(luckyBlockMeta, profile);

			Method setProfileMethod = luckyBlockMeta.getClass().getDeclaredMethod("setProfile", GameProfile.class);
			setProfileMethod.setAccessible(true);
			// If either reflective lookup fails, the exception is swallowed and the item keeps its
			// name and lore without the profile.
			setProfileMethod.invoke(luckyBlockMeta, profile);
		}
		catch (IllegalAccessException | InvocationTargetException | NoSuchFieldException | NoSuchMethodException ex) {
		}

		// The edited meta copy must be written back, or none of the changes reach the item.
		luckyBlock.setItemMeta(luckyBlockMeta);
	}

	/**
	 * Each call appends one block per colour, so calling it twice duplicates entries, and lookups
	 * then return the first match.
	 */
	public static void initializeLuckyBlocks() {
		for (LuckyBlockColor luckyBlockColor : LuckyBlockColor.values()) {
			luckyBlocks.add(new PlaceableLuckyBlock(luckyBlockColor));
		}
	}

	public static PlaceableLuckyBlock getLuckyBlock(ItemStack itemStack) {
		if (itemStack == null || itemStack.getType() == Material.AIR) {
			return null;
		}

		for (PlaceableLuckyBlock placeableLuckyBlock : luckyBlocks) {
			// isSimilar ignores stack size, so a stack of 5 lucky blocks matches the single
			// registered item.
			if (placeableLuckyBlock.getItemStack().isSimilar(itemStack)) {
				return placeableLuckyBlock;
			}
		}

		return null;
	}

	public static PlaceableLuckyBlock getLuckyBlock(LuckyBlockColor luckyBlockColor) {
		for (PlaceableLuckyBlock placeableLuckyBlock : luckyBlocks) {
			if (placeableLuckyBlock.getLuckyBlockColor().equals(luckyBlockColor)) {
				return placeableLuckyBlock;
			}
		}

		return null;
	}

	/**
	 * Returns false and leaves the block in place when this colour's inventory has no items to win.
	 */
	public boolean breakLuckyBlock(Player player, Block block) {
		LuckyBlockInventory luckyBlockInventory = LuckyBlockInventory.getLuckyBlockInventory(luckyBlockColor);

		// A total probability of at least 1 is treated as the inventory having something to draw,
		// and the block is left untouched otherwise.
		if (luckyBlockInventory.getTotalProbabilityValue() >= 1) {
			LuckyBlockItem randomLuckyBlockItem = luckyBlockInventory.getRandomLuckyBlockItem();
			ItemStack randomItemStack = new ItemStack(randomLuckyBlockItem.getLuckyBlockItem());
			Sound fireworkLaunch;

			try {
				fireworkLaunch = Sound.valueOf("ENTITY_FIREWORK_ROCKET_LAUNCH");
			}
			catch (Exception ex) {
				/*Fallback to the older sound name*/
				fireworkLaunch = Sound.valueOf("FIREWORK_LAUNCH");
			}
			player.playSound(player.getLocation(), fireworkLaunch, 1, 1);
			// The block is cleared first, and the prize drops at the block's location rather than
			// at the player's.
			block.setType(Material.AIR);
			player.getWorld().dropItemNaturally(block.getLocation(), randomItemStack);
			player.sendMessage(Message.getMessage(Message.LUCKY_BLOCK_WON, luckyBlockInventory.getItemId(randomLuckyBlockItem)));

			return true;
		}

		return false;
	}

}
