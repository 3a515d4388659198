package at.pelrarex.advancedluckyblock.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Message enum
 * it contains the methods for the config messages
 *
 */

public enum Message {
	
	NO_PERMISSIONS("no-permissions"),
	ONLY_PLAYERS("only-players"),
	USAGE("usage"),
	INVALID_COLOR("invalid-color"),
	OPENED_LUCKY_BLOCK("opened-lucky-block"),
	NO_ITEM_IN_HAND("no-item-in-hand"),
	ITEM_ADDED("item-added"),
	HELP_MENU("help-menu"),
	ITEM_NOT_EXISTS("item-not-exists"),
	ITEM_REMOVED("item-removed"),
	LUCKY_BLOCK_REMOVED("lucky-block-removed"),
	LUCKY_BLOCK_NOT_EXISTS("lucky-block-not-exists"),
	LUCKY_BLOCK_DELETED("lucky-block-deleted"),
	LUCKY_BLOCK_INVENTORY_NAME("lucky-block-inventory-name"),
	LUCKY_BLOCK_SPINNED("lucky-block-spinned"),
	LUCKY_BLOCK_NAME("lucky-block-name"),
	LUCKY_BLOCK_DESCRIPTION("lucky-block-description"),
	LUCKY_BLOCK_WON("lucky-block-won"),
	PLAYER_NOT_ONLINE("player-not-online"),
	KEY_NAME("key-name"),
	KEY_DESCRIPTION("key-description"),
	KEY_GIVEN("key-given"),
	KEY_RECEIVED("key-received"),
	NO_KEY("no-key"),
	LUCKY_BLOCK_NOT_FOUND("lucky-block-not-found"),
	LUCKY_BLOCK_TYPE_NOT_EXISTS("lucky-block-type-not-exists"),
	LUCKY_BLOCK_GIVEN("lucky-block-given"),
	LUCKY_BLOCK_RECEIVED("lucky-block-received");

	public final String label;
	/**
	 * Shared by all constants and filled through the setters; a getter called before its setter
	 * throws a NullPointerException.
	 */
	private static Map<Message, String> messages = new HashMap<>();
	private static Map<Message, List<String>> messageLists = new HashMap<>();

	Message(String label){
		this.label = label;
	}
	
	/**
	 * Method to set a Message to a message enum
	 * 
	 * @param message the enum of the message
	 * @param messageString the message
	 */
	public static void setMessage(Message message, String messageString) {
		messages.put(message, messageString);
	}
	
	/**
	 * Method to set a Message List to a message enum
	 * 
	 * @param message the enum of the message
	 * @param messageList the message list
	 */
	public static void setMessageList(Message message, List<String> messageList) {
		messageLists.put(message, messageList);
	}
	
	/**
	 * Method to get a Message
	 * 
	 * @param message the message enum
	 * @return the message as String
	 */
	public static String getMessage(Message message) {
		// replaceAll reads its first argument as a regex, but "&" has no special meaning there, so
		// every "&" becomes "§".
		return messages.get(message).replaceAll("&", "§");
	}
	
	/**
	 * Method to get a Message and replace a part of that message
	 * 
	 * @param message the message enum
	 * @param from the string to replace
	 * @param to the string that should be there
	 * @return the message as String
	 */
	public static String getMessage(Message message, String from, String to) {
		// Both from and to go through replaceAll, so from is a regex and "$" or "\" in to are read
		// as group references and escapes.
		return getMessage(message).replaceAll(from, to);
	}
	
	/**
	 * Method to get a message list
	 * 
	 * @param message the message enum for the messages
	 * @return the message list with colorised strings
	 */
	public static List<String> getMessageList(Message message) {
		// Copies the stored list so colouring it does not change the stored lines.
		List<String> messageList = new ArrayList<>(messageLists.get(message));
		
		for(int messageListLine = 0; messageListLine < messageList.size(); messageListLine++) {
			String lineString = messageList.get(messageListLine).replaceAll("&", "§");
			messageList.set(messageListLine, lineString);
		}
		
		return messageList;
	}

	/**
	 * Method to get a message list and replace a string in the message list with a lucky block color
	 * 
	 * @param message the message enum for the message
	 * @param luckyBlockColor the lucky block color to replace
	 * @return the message list with colorized strings and replaced Strings
	 */
	public static List<String> getMessageList(Message message, LuckyBlockColor luckyBlockColor) {
		List<String> messageList = new ArrayList<>(messageLists.get(message));
		
		for(int messageListLine = 0; messageListLine < messageList.size(); messageListLine++) {
			String lineString = messageList.get(messageListLine).replaceAll("&", "§")
											.replaceAll("%color%", luckyBlockColor.color + luckyBlockColor.getColorName());
			messageList.set(messageListLine, lineString);
		}
		
		return messageList;
	}
	
	/**
	 * Method to get the message and replacing the lucky block color that replaces the placeholder in the message
	 * 
	 * @param message the message enum
	 * @param luckyBlockColor the lucky block color to replace
	 * @return the message with a replaced lucky block color string
	 */
	public static String getMessage(Message message, LuckyBlockColor luckyBlockColor) {
		return getMessage(message).replaceAll("%color%", luckyBlockColor.color + luckyBlockColor.getColorName());
	}
	
	/**
	 * Method to get a message and replacing the Lucky Block color and the Player
	 * 
	 * @param message message enum
	 * @param luckyBlockColor lucky block color to replace
	 * @param player player to replace
	 * @return the message with replaced player and replaced color
	 */
	public static String getMessage(Message message, LuckyBlockColor luckyBlockColor, Player player) {
		// The display name is used as a replaceAll replacement, so any "$" or "\" in it is read as
		// a group reference or escape.
		return getMessage(message, luckyBlockColor).replaceAll("%player%", player.getDisplayName());
	}
	
	/**
	 * Method to get the message with a replaced player
	 * 
	 * @param message message enum
	 * @param player player to replace
	 * @return the message with a replaced player
	 */
	public static String getMessage(Message message, Player player) {
		return getMessage(message).replaceAll("%player%", player.getDisplayName());
	}
	
	/**
	 * Method to get the message with a replaced item index
	 * 
	 * @param message message enum
	 * @param itemId the item index to replace
	 * @return the message with a replaced item index
	 */
	public static String getMessage(Message message, int itemId) {
		// %id% becomes the index in decimal, e.g. 3 gives "3".
		return getMessage(message).replaceAll("%id%", String.valueOf(itemId));
	}
	

}
