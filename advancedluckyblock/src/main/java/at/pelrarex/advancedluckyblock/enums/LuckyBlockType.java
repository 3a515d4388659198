package at.pelrarex.advancedluckyblock.enums;

/**
 * 
 * LuckyBlockType enum with Placeable and Floating
 * 
 *
 */

public enum LuckyBlockType {
	
	/**
	 * Only two kinds exist; code that switches on this type must cover both.
	 */
	PLACEABLE,
	FLOATING

}
