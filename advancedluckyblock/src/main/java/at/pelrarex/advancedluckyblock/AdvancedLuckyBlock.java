/*
 * Bukkit plugin entry point that builds the shared configuration handlers and wires the plugin's
 * command and listeners into the server. The constructor stores the plugin in a static field and
 * creates three config handlers. onEnable loads the message config with its defaults, one
 * inventory config per LuckyBlockColor and the lucky block config, and then initialises the
 * placeable lucky blocks. It then binds the command and registers four event listeners. onDisable
 * saves the per-colour inventory configs and the lucky block config, then removes the floating
 * lucky blocks.
 */
package at.pelrarex.advancedluckyblock;

import at.pelrarex.advancedluckyblock.commands.CommandAdvancedLuckyBlock;
import at.pelrarex.advancedluckyblock.enums.LuckyBlockColor;
import at.pelrarex.advancedluckyblock.listeners.BlockPlaceListener;
import at.pelrarex.advancedluckyblock.listeners.InventoryClickListener;
import at.pelrarex.advancedluckyblock.listeners.InventoryCloseListener;
import at.pelrarex.advancedluckyblock.listeners.PlayerInteractAtEntityListener;
import at.pelrarex.advancedluckyblock.utilities.FloatingLuckyBlock;
import at.pelrarex.advancedluckyblock.utilities.LuckyBlockConfigHandler;
import at.pelrarex.advancedluckyblock.utilities.LuckyBlockInventoryConfigHandler;
import at.pelrarex.advancedluckyblock.utilities.MessageConfigHandler;
import at.pelrarex.advancedluckyblock.utilities.PlaceableLuckyBlock;

import org.bukkit.command.TabExecutor;
import org.bukkit.plugin.java.JavaPlugin;

public final class AdvancedLuckyBlock extends JavaPlugin {

    /**
     * Static handle to the running plugin, set in the constructor so getInstance works from the
     * moment the server constructs the plugin, before onEnable.
     */
    private static AdvancedLuckyBlock instance;
    private MessageConfigHandler messageConfigHandler;
    private LuckyBlockInventoryConfigHandler luckyBlockInventoryConfigHandler;
    private LuckyBlockConfigHandler luckyBlockConfigHandler;

    public AdvancedLuckyBlock() {
        instance = this;
        this.messageConfigHandler = new MessageConfigHandler();
        this.luckyBlockInventoryConfigHandler = new LuckyBlockInventoryConfigHandler();
        this.luckyBlockConfigHandler = new LuckyBlockConfigHandler();
    }

    public static AdvancedLuckyBlock getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Defaults are added before loading, and every config is loaded before
        // initializeLuckyBlocks runs.
        this.messageConfigHandler.addDefaults();
        this.messageConfigHandler.loadConfig();

        for (LuckyBlockColor luckyBlockColor : LuckyBlockColor.values())
            this.luckyBlockInventoryConfigHandler.loadConfig(luckyBlockColor);

        this.luckyBlockConfigHandler.loadConfig();

        PlaceableLuckyBlock.initializeLuckyBlocks();

        // One object serves as both executor and tab completer, so both paths share the same
        // command class.
        TabExecutor commandAdvancedLuckyBlock = new CommandAdvancedLuckyBlock();

        // The command must be declared in the plugin's descriptor, or getCommand returns null
        // here.
        getCommand("advancedluckyblock").setExecutor(commandAdvancedLuckyBlock);
        getCommand("advancedluckyblock").setTabCompleter(commandAdvancedLuckyBlock);

        getServer().getPluginManager().registerEvents(new PlayerInteractAtEntityListener(), this);
        getServer().getPluginManager().registerEvents(new InventoryClickListener(), this);
        getServer().getPluginManager().registerEvents(new InventoryCloseListener(), this);
        getServer().getPluginManager().registerEvents(new BlockPlaceListener(), this);
    }

    @Override
    public void onDisable() {
        // Mirrors the per-colour loop in onEnable, so every colour that was loaded is saved again.
        for (LuckyBlockColor luckyBlockColor : LuckyBlockColor.values())
            this.luckyBlockInventoryConfigHandler.saveConfig(luckyBlockColor);

        this.luckyBlockConfigHandler.saveConfig();

        // Runs after the configs are saved, as the last shutdown step.
        FloatingLuckyBlock.removeLuckyBlocks();
    }
}
