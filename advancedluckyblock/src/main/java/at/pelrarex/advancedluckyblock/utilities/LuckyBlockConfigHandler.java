/*
 * Saves the floating lucky blocks to luckyblocks.yml in the plugin data folder and spawns them
 * again from it. saveConfig rebuilds the file from FloatingLuckyBlock's shared list, with each
 * block's list index as its key. loadConfig reads each top level key and creates a
 * FloatingLuckyBlock, which adds itself to that list; calling it while blocks are already out
 * spawns a second set.
 */
package at.pelrarex.advancedluckyblock.utilities;

import at.pelrarex.advancedluckyblock.AdvancedLuckyBlock;
import at.pelrarex.advancedluckyblock.enums.LuckyBlockColor;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LuckyBlockConfigHandler
{
    private File file;
    private FileConfiguration config;

    public LuckyBlockConfigHandler()
    {
        // The file is read once here, so loadConfig sees this snapshot, or the data written by the
        // last saveConfig, which replaces it.
        file = new File(AdvancedLuckyBlock.getInstance().getDataFolder() + "/luckyblocks.yml");
        config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getLuckyBlocks()
    {
        return config;
    }

    /**
     * A new config is empty, so entries of blocks no longer in the list are not saved again. The
     * old file stays until the save writes over it.
     */
    private void clearConfig()
    {
        this.file = new File(AdvancedLuckyBlock.getInstance().getDataFolder() + "/luckyblocks.yml");
        config = new YamlConfiguration();
    }

    public void saveConfig()
    {
        clearConfig();
        List<FloatingLuckyBlock> luckyBlocks = FloatingLuckyBlock.getLuckyBlocks();
        // Keys run from 0 up, so two blocks give sections "0" and "1", for example "1.location.x".
        for (int id = 0; id < luckyBlocks.size(); id++)
        {
            FloatingLuckyBlock luckyBlock = luckyBlocks.get(id);
            Location location = luckyBlock.getLocation();

            // The enum name is stored; loadConfig uppercases it before valueOf.
            config.set(id + ".color", luckyBlock.getLuckyBlockColor().name());
            config.set(id + ".location.world", location.getWorld().getName());
            config.set(id + ".location.x", location.getX());
            config.set(id + ".location.y", location.getY());
            config.set(id + ".location.z", location.getZ());
            // The yaw is read from the turning stand, so it is wherever the turn was at save time.
            config.set(id + ".location.yaw", location.getYaw());
            config.set(id + ".location.pitch", location.getPitch());
        }

        try
        {
            config.save(file);
        } catch ( IOException e )
        {
            AdvancedLuckyBlock.getInstance().getLogger().info("[ERROR] Couldn't save luckyblocks.yml");
            e.printStackTrace();
        }
    }

    public void loadConfig()
    {
        for (String key : config.getKeys(false))
        {
            // A missing color makes getString return null and toUpperCase throw; an unknown name
            // makes valueOf throw IllegalArgumentException, which stops the loop for the keys
            // after it.
            LuckyBlockColor luckyBlockColor = LuckyBlockColor.valueOf(config.getString(key + ".color").toUpperCase());

            // getWorld returns null for a world that is not loaded, and the block then fails when
            // its stand spawns.
            World world = AdvancedLuckyBlock.getInstance().getServer().getWorld(config.getString(key + ".location.world"));
            double x = config.getDouble(key + ".location.x");
            double y = config.getDouble(key + ".location.y");
            double z = config.getDouble(key + ".location.z");
            float yaw = (float) config.getDouble(key + ".location.yaw");
            float pitch = (float) config.getDouble(key + ".location.pitch");

            Location location = new Location(world, x, y, z, yaw, pitch);

            new FloatingLuckyBlock(location, luckyBlockColor);
        }
    }
}
