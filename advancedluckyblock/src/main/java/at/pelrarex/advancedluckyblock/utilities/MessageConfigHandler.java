/*
 * Manages messages.yml in the plugin's data folder, which holds the texts and text lists for every
 * Message constant. The constructor loads the file, and a missing file yields an empty
 * configuration. addDefaults registers built-in texts, copies the ones absent from the file into
 * it and saves it. loadConfig then pushes each value into Message, either as a single string or as
 * a list. Calling addDefaults before loadConfig lets keys missing from the file fall back to the
 * defaults; otherwise a missing key reads as an empty list.
 */
package at.pelrarex.advancedluckyblock.utilities;

import at.pelrarex.advancedluckyblock.AdvancedLuckyBlock;
import at.pelrarex.advancedluckyblock.enums.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessageConfigHandler {

    private File file;
    private FileConfiguration config;

    public MessageConfigHandler(){
        // The path is built by joining the data folder and the file name with a slash.
        file = new File(AdvancedLuckyBlock.getInstance().getDataFolder() + "/messages.yml");
        config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getMessages(){
        return config;
    }

    /**
     * Reads each Message label once: string values go to setMessage, and anything else, including
     * a missing key, goes to setMessageList, where getStringList yields an empty list for non-list
     * values.
     */
    public void loadConfig(){

        for(Message message : Message.values()){
            // isString also sees values supplied by registered defaults, which is why the defaults
            // must be added first.
            if(config.isString(message.label)) {
                Message.setMessage(message, config.getString(message.label));
            }else{
                Message.setMessageList(message, config.getStringList(message.label));
            }
        }

    }

    /**
     * addDefault never replaces a value already present in the file, so user-edited texts survive,
     * and only absent keys take these values.
     */
    public void addDefaults(){
        config.addDefault(Message.NO_PERMISSIONS.label, "&7You are &cnot allowed &7to execute this command!");
        config.addDefault(Message.ONLY_PLAYERS.label, "&7Only &cplayers &7are allowed to execute this command!");
        config.addDefault(Message.USAGE.label, "&7Usage: &c%usage%");
        config.addDefault(Message.INVALID_COLOR.label, "&7The second argument must be a valid lucky block color!");
        config.addDefault(Message.OPENED_LUCKY_BLOCK.label, "&7You opened the lucky block: %color%&7!");
        config.addDefault(Message.NO_ITEM_IN_HAND.label, "&7You need to have an item in hand!");
        config.addDefault(Message.ITEM_ADDED.label, "&7You successfully added an item to lucky block: %color%&7!");

        // Stored as a list, so isString is false for this key and loadConfig routes it through
        // setMessageList.
        List<String> helpMenu = new ArrayList<>();
        helpMenu.add("&aAdvancedLuckyBlock &8- &7Help");
        helpMenu.add("&7/alb add <color> <probability-value>");
        helpMenu.add("&7/alb removeitem <color> <item-id>");
        helpMenu.add("&7/alb give <color> <player> <type>");
        helpMenu.add("&7/alb delete <color>");
        helpMenu.add("&7/alb get <color>");
        helpMenu.add("&7/alb open <color>");
        helpMenu.add("&7/alb spin <color>");
        helpMenu.add("&7/alb help");
        config.addDefault(Message.HELP_MENU.label, helpMenu);

        config.addDefault(Message.ITEM_NOT_EXISTS.label, "&7The item with the item id &c%id% &7does not exist!");
        config.addDefault(Message.ITEM_REMOVED.label, "&7The item with the item id &a%id% &7was removed.");
        config.addDefault(Message.LUCKY_BLOCK_NOT_EXISTS.label, "&7The lucky block &a%color% &7doesn't have any items.");
        config.addDefault(Message.LUCKY_BLOCK_DELETED.label, "&7The items of lucky block &a%color% &7were deleted.");
        config.addDefault(Message.LUCKY_BLOCK_INVENTORY_NAME.label, "&8Lucky Block %color%");
        config.addDefault(Message.LUCKY_BLOCK_SPINNED.label, "&7You spinned the lucky block %color%&7.");
        config.addDefault(Message.LUCKY_BLOCK_NAME.label, "%color%");

        // Each list element becomes one line of the item lore.
        List<String> luckyBlockDescription = new ArrayList<>();
        luckyBlockDescription.add("&7This is a");
        luckyBlockDescription.add("%color% &7breakable");
        luckyBlockDescription.add("&7lucky block");

        config.addDefault(Message.LUCKY_BLOCK_DESCRIPTION.label, luckyBlockDescription);

        config.addDefault(Message.LUCKY_BLOCK_WON.label, "&7You won the item with id &a%id%&7!");
        config.addDefault(Message.LUCKY_BLOCK_REMOVED.label, "&7You removed a %color% &7lucky block!");
        config.addDefault(Message.PLAYER_NOT_ONLINE.label, "&7The player &c%player% &7is currently not online!");
        config.addDefault(Message.KEY_NAME.label, "%color% &7&lKey");

        List<String> keyDescription = new ArrayList<>();
        keyDescription.add("&7This is a key");
        keyDescription.add("&7for the %color%");
        keyDescription.add("&7Lucky Block");

        config.addDefault(Message.KEY_DESCRIPTION.label, keyDescription);
        config.addDefault(Message.KEY_GIVEN.label, "&7You gave a key for lucky block %color% &7to &a%player%&7.");
        config.addDefault(Message.KEY_RECEIVED.label, "&7You received a key for lucky block %color% &7from &a%player%&7.");
        config.addDefault(Message.NO_KEY.label, "&7You don't have the key in order to open lucky block %color%&7.");
        config.addDefault(Message.LUCKY_BLOCK_NOT_FOUND.label, "&7No lucky block was found nearby!");
        config.addDefault(Message.LUCKY_BLOCK_TYPE_NOT_EXISTS.label, "&7The third argument has to be a valid lucky block type!");
        config.addDefault(Message.LUCKY_BLOCK_GIVEN.label, "&7You gave a %color% &7lucky block to &a%player%&7.");
        config.addDefault(Message.LUCKY_BLOCK_RECEIVED.label, "&7You received a %color% &7lucky block from &a%player%&7.");

		// With copyDefaults enabled, save writes every default whose key is absent, so a fresh
		// install gets a complete messages.yml.
		config.options().copyDefaults(true);
		try {
			config.save(file);
		} catch (IOException e) {
		    // On a save failure the error is logged at info level with an [ERROR] prefix, and the
		    // defaults held in memory remain usable.
		    AdvancedLuckyBlock.getInstance().getLogger().info("[ERROR] Couldn't save messages.yml");
			e.printStackTrace();
		}
    }
}
