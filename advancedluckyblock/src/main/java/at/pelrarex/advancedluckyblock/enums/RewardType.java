package at.pelrarex.advancedluckyblock.enums;

/**
 * It contains the diffrent types of Rewards:
 * 
 *   - Item Rewards
 *   - Command Rewards
 * 
 */

public enum RewardType {
	
	ITEM,
	COMMAND

}
