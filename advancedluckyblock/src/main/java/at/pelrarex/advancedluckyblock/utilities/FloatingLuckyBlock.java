/*
 * Spawns an invisible, unmoving armor stand that wears the lucky block head and shows the color's
 * name, and keeps turning it with a repeating task. Each instance adds itself to a shared static
 * list, which LuckyBlockConfigHandler writes to disk and removeLuckyBlocks walks through. It also
 * builds and takes the name tag keys for a color.
 */
package at.pelrarex.advancedluckyblock.utilities;

import at.pelrarex.advancedluckyblock.AdvancedLuckyBlock;
import at.pelrarex.advancedluckyblock.enums.LuckyBlockColor;
import at.pelrarex.advancedluckyblock.enums.Message;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class FloatingLuckyBlock extends LuckyBlock
{
    /**
     * Every constructed block is added here once its stand spawns; the shown code never removes
     * entries, and removeLuckyBlocks leaves the list as it is.
     */
    private static List<FloatingLuckyBlock> luckyBlocks = new ArrayList<> ();
    private ArmorStand luckyBlockArmorStand;

    public FloatingLuckyBlock(Location location, LuckyBlockColor luckyBlockColor)
    {
        super(luckyBlockColor);
        // This must come after super, because the stand's helmet and name use the luckyBlock and
        // luckyBlockColor fields that the LuckyBlock constructor sets.
        spawnArmorStand(location);
    }

    public static List<FloatingLuckyBlock> getLuckyBlocks()
    {
        return luckyBlocks;
    }

    /**
     * Builds a new tag on each call; removeKey compares with isSimilar, so a key only matches if
     * its name and lore equal the messages at the time of the check.
     */
    public static ItemStack getKey(LuckyBlockColor luckyBlockColor)
    {
        ItemStack key = new ItemStack(Material.NAME_TAG, 1);
        ItemMeta keyMeta = key.getItemMeta();
        keyMeta.setDisplayName(Message.getMessage(Message.KEY_NAME, luckyBlockColor));
        keyMeta.setLore(Message.getMessageList(Message.KEY_DESCRIPTION, luckyBlockColor));
        key.setItemMeta(keyMeta);
        return key;
    }

    /**
     * Takes one from the first stack that isSimilar to the key; a stack of one is removed from its
     * slot instead.
     */
    public static void removeKey(Player player, ItemStack key)
    {
        PlayerInventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getSize(); slot++)
        {
            ItemStack itemStack = inventory.getItem(slot);
            if (itemStack == null) continue;
            if (itemStack.getType() == Material.AIR) continue;
            if (itemStack.isSimilar(key))
            {
                if (itemStack.getAmount() > 1)
                {
                    itemStack.setAmount(itemStack.getAmount() - 1);
                } else
                {
                    inventory.setItem(slot, null);
                }
                return;
            }
        }
    }

    /**
     * Takes each stand out of its world; the list keeps its entries, so a later saveConfig still
     * sees them.
     */
    public static void removeLuckyBlocks()
    {
        for (FloatingLuckyBlock floatingLuckyBlock : luckyBlocks)
        {
            floatingLuckyBlock.getArmorStand().remove();
        }

    }

    public Location getLocation()
    {
        return luckyBlockArmorStand.getLocation();
    }

    public ArmorStand getArmorStand()
    {
        return luckyBlockArmorStand;
    }

    private void spawnArmorStand(Location location)
    {
        // The location must have a world; a location loaded with an unknown world name has none
        // and fails here.
        luckyBlockArmorStand = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
        luckyBlockArmorStand.setCustomName(Message.getMessage(Message.LUCKY_BLOCK_NAME, luckyBlockColor));
        luckyBlockArmorStand.setCustomNameVisible(true);
        // The helmet is the plain textured head template, not the named copy from getItemStack.
        luckyBlockArmorStand.setHelmet(luckyBlock);
        luckyBlockArmorStand.setVisible(false);
        luckyBlockArmorStand.setCanPickupItems(false);
        // With gravity off the stand stays where it spawned and does not fall.
        luckyBlockArmorStand.setGravity(false);
        luckyBlocks.add(this);

        // Rotate the armor stand a little every tick
        Bukkit.getScheduler().scheduleSyncRepeatingTask(AdvancedLuckyBlock.getInstance(), new Runnable()
        {
            // The task keeps its own Location and only changes its yaw, so each teleport puts the
            // stand back at the same spot. At 3 degrees a tick and 20 ticks a second it turns 60
            // degrees a second, one full turn in 120 ticks.
            Location armorStandLocation = luckyBlockArmorStand.getLocation();

            @Override
            public void run()
            {
                armorStandLocation.setYaw(armorStandLocation.getYaw() - 3F);
                luckyBlockArmorStand.teleport(armorStandLocation);
            }
        }, 0L, 1L);
    }

}
