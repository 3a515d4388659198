/*
 * Stores each color's item pool in LuckyBlocks/<COLOR>.yml under the plugin data folder, with
 * index keys that hold the weight and the serialized item. getConfig pairs a file with its parsed
 * content. saveConfig drops the parsed content and writes a new one from the pool; loadConfig
 * builds a new LuckyBlockInventory, which replaces any pool already registered for the color.
 */
package at.pelrarex.advancedluckyblock.utilities;

import at.pelrarex.advancedluckyblock.AdvancedLuckyBlock;
import at.pelrarex.advancedluckyblock.enums.LuckyBlockColor;

import java.io.File;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class LuckyBlockInventoryConfigHandler
{
    private Map.Entry<File, FileConfiguration> getConfig(LuckyBlockColor luckyBlockColor)
    {
        String name = luckyBlockColor.name();
        File file = new File(AdvancedLuckyBlock.getInstance().getDataFolder() + "/LuckyBlocks/" + name + ".yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        return new AbstractMap.SimpleEntry<>(file, config);
    }

    public void saveConfig(LuckyBlockColor luckyBlockColor)
    {
        // The color must have a registered pool; if it has none, get returns null and the next
        // line throws.
        LuckyBlockInventory luckyBlockInventory = LuckyBlockInventory.getLuckyBlockInventories().get(luckyBlockColor);
        List<LuckyBlockItem> luckyBlockInventoryItems = luckyBlockInventory.getLuckyBlockInventoryItems();
        Map.Entry<File, FileConfiguration> file = getConfig(luckyBlockColor);
        // The items are written into an empty config, so removed items are not kept, and the old
        // file stays until the save writes over it.
        file.setValue(new YamlConfiguration());
        for (int id = 0; id < luckyBlockInventoryItems.size(); id++)
        {
            LuckyBlockItem luckyBlockItem = luckyBlockInventoryItems.get(id);

            int probabilityValue = luckyBlockItem.getProbabilityValue();
            ItemStack itemStack = luckyBlockItem.getLuckyBlockItem();

            // For id 0 the keys are "0.probability-value" and "0.item"; the ItemStack goes in
            // through Bukkit's config serialization.
            file.getValue().set(id + ".probability-value", probabilityValue);
            file.getValue().set(id + ".item", itemStack);
        }
        try
        {
            file.getValue().save(file.getKey());
        } catch ( IOException e )
        {
            AdvancedLuckyBlock.getInstance().getLogger().info("[ERROR] Couldn't save " + luckyBlockColor.name() + ".yml");
            e.printStackTrace();
        }
    }

    public void loadConfig(LuckyBlockColor luckyBlockColor)
    {
        Map.Entry<File, FileConfiguration> file = getConfig(luckyBlockColor);
        // If the file does not exist, Bukkit's loadConfiguration gives an empty config, and the
        // color ends up with an empty pool.
        LuckyBlockInventory luckyBlockInventory = new LuckyBlockInventory(luckyBlockColor);
        for (String key : file.getValue().getKeys(false))
        {
            // A missing weight reads as 0, so that item can never be drawn.
            int probabilityValue = file.getValue().getInt(key + ".probability-value");
            ItemStack itemStack = file.getValue().getItemStack(key + ".item");

            LuckyBlockItem luckyBlockItem = new LuckyBlockItem(probabilityValue, itemStack);
            // Each addItem redraws the whole view, so a file with n items redraws it n times.
            luckyBlockInventory.addItem(luckyBlockItem);
        }
    }
}
