package at.pelrarex.advancedluckyblock.enums;

import org.bukkit.ChatColor;

/**
 * 
 * Enum with the Colors that a Lucky Block can have
 * 
 *
 */

public enum LuckyBlockColor {
	
	RED(ChatColor.RED),
	BLUE(ChatColor.BLUE),
	AQUA(ChatColor.AQUA),
	GREEN(ChatColor.GREEN),
	DARK_GREEN(ChatColor.DARK_GREEN),
	YELLOW(ChatColor.YELLOW),
	BLACK(ChatColor.BLACK),
	WHITE(ChatColor.WHITE),
	GOLD(ChatColor.GOLD),
	PURPLE(ChatColor.DARK_PURPLE),
	LIGHT_PURPLE(ChatColor.LIGHT_PURPLE),
	DARK_GRAY(ChatColor.DARK_GRAY),
	GRAY(ChatColor.GRAY),
	POKEBALL(ChatColor.RED),
	CHEST(ChatColor.GRAY),
	TREASURE_CHEST(ChatColor.GOLD),
	ENDER_CHEST(ChatColor.DARK_PURPLE);
	
	/**
	 * Several constants share a chat colour (POKEBALL and RED, CHEST and GRAY), so the colour
	 * alone does not identify the constant.
	 */
	public final ChatColor color;
	
	/**
	 * Constructor for LuckyBlockColor
	 * 
	 * @param color the ChatColor of the Lucky Block Color
	 */
	LuckyBlockColor(ChatColor color) {
		this.color = color;
	}
	
	/**
	 * 
	 * @return a pretty name of the LuckyBlockColor
	 */
	public String getColorName() {
		// Keeps the first letter of each part as it is and lowercases the rest, e.g. DARK_GREEN
		// gives "Dark Green".
		String[] words = this.name().split("_");
		String name = "";
		
		for(int word = 0; word < words.length; word++) {
			name += words[word].charAt(0) + words[word].toLowerCase().substring(1);
			
			if(word != words.length - 1) {
				name += " ";
			}
		}
		
		return name;
	}
}
