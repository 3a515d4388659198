/*
 * Builds a player head item that shows a fixed texture for each lucky block color. The constructor
 * looks up the color's texture id, wraps its URL in base64 skin JSON on a new GameProfile, and
 * puts that profile into the skull meta by reflection. The textured head is kept in the luckyBlock
 * field, and getItemStack hands out named copies of it; the ItemStack this class extends is not
 * filled in here.
 */
package at.pelrarex.advancedluckyblock.utilities;

import at.pelrarex.advancedluckyblock.enums.LuckyBlockColor;
import at.pelrarex.advancedluckyblock.enums.Message;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Base64;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class LuckyBlock extends ItemStack {

	/**
	 * Textured head without name or lore; subclasses use it directly, and getItemStack copies it.
	 */
	protected ItemStack luckyBlock;
	protected GameProfile profile;

	protected LuckyBlockColor luckyBlockColor;

	public LuckyBlock(LuckyBlockColor luckyBlockColor) {
		this.luckyBlockColor = luckyBlockColor;

		// A color without a case in getTexture yields null, which becomes the text "null" at the
		// end of the URL.
		String texture = "http://textures.minecraft.net/texture/" + getTexture(luckyBlockColor);

		try {
			// The material is looked up by name; where the enum has no PLAYER_HEAD, valueOf throws
			// IllegalArgumentException and the skull item with data value 3 is used.
			luckyBlock = new ItemStack(Material.valueOf("PLAYER_HEAD"));
		} catch (IllegalArgumentException ex) {
			/*Fallback for servers without PLAYER_HEAD*/
			luckyBlock = new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);
		}

		// Each instance gets a new random profile id, even when two blocks share a color.
		profile = new GameProfile(UUID.randomUUID(), null);

		// The JSON string is turned into bytes with the platform default charset and base64
		// encoded; the texture property on the profile carries it.
		byte[] encodedData = Base64.getEncoder().encode(String.format("{textures:{SKIN:{url:\"%s\"}}}", texture).getBytes());
		profile.getProperties().put("textures", new Property("textures", new String(encodedData)));

		SkullMeta luckyBlockMeta = (SkullMeta) luckyBlock.getItemMeta();
		try {
			// The profile field is set first and setProfile is tried second; if the field is
			// missing, the exception skips setProfile, and any of these failures lands in the
			// empty catch, so the head keeps its default look.
			Field profileField = luckyBlockMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(luckyBlockMeta, profile);

			Method setProfileMethod = luckyBlockMeta.getClass().getDeclaredMethod("setProfile", GameProfile.class);
			setProfileMethod.setAccessible(true);
			setProfileMethod.invoke(luckyBlockMeta, profile);
		}
		catch (IllegalAccessException | InvocationTargetException | NoSuchFieldException | NoSuchMethodException ex) {
		}

		// Bukkit's getItemMeta returns a copy, so the changed meta only reaches the item once it
		// is set back.
		luckyBlock.setItemMeta(luckyBlockMeta);
	}

	public LuckyBlockColor getLuckyBlockColor() {
		return luckyBlockColor;
	}

	/**
	 * Works on a copy, so the name and lore added here never reach the template worn by armor
	 * stands.
	 */
	public ItemStack getItemStack() {
		ItemStack itemStack = new ItemStack(luckyBlock);
		SkullMeta luckyBlockMeta = (SkullMeta) itemStack.getItemMeta();

		luckyBlockMeta.setDisplayName(Message.getMessage(Message.LUCKY_BLOCK_NAME, luckyBlockColor));
		luckyBlockMeta.setLore(Message.getMessageList(Message.LUCKY_BLOCK_DESCRIPTION, luckyBlockColor));

		itemStack.setItemMeta(luckyBlockMeta);

		return itemStack;
	}

	/**
	 * The returned string is appended to the texture URL; the default case returns null.
	 */
	private String getTexture(LuckyBlockColor luckyBlockColor) {
		switch (luckyBlockColor) {
			case RED:
				return "1b4d3c69649e25716ca09317cb4dbac19555229f66bf11bfeb0c75b7fe87853";
			case BLUE:
				return "366d6c19e4f5051882851a4aead79f0f1f38aa689719b6b330317ea2b8b0e500";
			case AQUA:
				return "f397843fd3a68528a28674169b9b831c1658fb1d86a721826dced50342e325f2";
			case GREEN:
				return "f619f947ef2353903ae9be06ee375b30fa16f2679fdc3ab0188fbbe4500fef4";
			case DARK_GREEN:
				return "f1185615d5cc7c700eabcb7db097ed721d589fdfeef9f033336c26c988e4be46";
			case YELLOW:
				return "43d04dba51f892495834ff71a429a8a91015a5a786b856ffe9c024cdb52fbc8f";
			case BLACK:
				return "33f2cd9f81a2772bdc4864472e833362310485c8a6bc0b76b81703390a9b032e";
			case WHITE:
				return "c8e16e7ff13d3e30a3a2b835a86fd05ecbc08909f6056de1646fe25b3def9584";
			case GOLD:
				return "6fdcfb400976bf73ec32c1b9962c830fc3d7006d749f8f3da3b6e0fb82909b28";
			case PURPLE:
				return "89541aeb5b402dc253372eb40dcadaf32ef92cca831bd35d32b41997130cb2ee";
			case LIGHT_PURPLE:
				return "cebf43ecd8d8ff0e2a533b15ea9a91e412ada2696af5f4a9368da24309b227de";
			case DARK_GRAY:
				return "62f2614305f32225e7bfee4d3f80da7426e283f02e964dbc1254aff647a0e83";
			case GRAY:
				return "382afa8f29608a95a4bae52fb2d16c243ae3558b9f2317df090b4267cb5b5f39";
			case POKEBALL:
				return "7cfb8f7b8c93a9d37b1413f828412a4e484a8fea4f93e33a543757f0cb617232";
			case CHEST:
				return "d5c6dc2bbf51c36cfc7714585a6a5683ef2b14d47d8ff714654a893f5da622";
			case TREASURE_CHEST:
				return "9c96be7886eb7df75525a363e5f549626c21388f0fda988a6e8bf487a53";
			case ENDER_CHEST:
				return "ddcc189633c789cb6d5e78d13a5043b26e7b40cdb7cfc4e23aa2279574967b4";
			default:
				return null;
		}
	}

}
