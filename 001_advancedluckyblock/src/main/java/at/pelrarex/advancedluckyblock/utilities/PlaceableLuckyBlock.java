package at.pelrarex.advancedluckyblock.utilities;

import at.pelrarex.advancedluckyblock.enums.LuckyBlockColor;
import at.pelrarex.advancedluckyblock.enums.Message;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class PlaceableLuckyBlock extends LuckyBlock {

    private static List<PlaceableLuckyBlock> luckyBlocks = new ArrayList<>();

    public PlaceableLuckyBlock(LuckyBlockColor luckyBlockColor){
        super(luckyBlockColor);

        // Assumes the parent built a skull item; any other meta type throws ClassCastException
        // here. The meta is edited as a copy and only takes effect once it is set back below.
        SkullMeta luckyBlockMeta = (SkullMeta) luckyBlock.getItemMeta();
        luckyBlockMeta.setDisplayName(
                Message.getMessage(
                        Message.LUCKY_BLOCK_NAME,
                        luckyBlockColor));
        luckyBlockMeta.setLore(
                Message.getMessageList(
                        Message.LUCKY_BLOCK_DESCRIPTION,
                        luckyBlockColor));

        luckyBlock.setItemMeta(luckyBlockMeta);
    }

    /**
     * Builds one block per color. Calling this again appends duplicates, and lookups return the
     * first match.
     */
    public static void initializeLuckyBlocks(){

        for(LuckyBlockColor luckyBlockColor : LuckyBlockColor.values()){
            luckyBlocks.add(
                    new PlaceableLuckyBlock(
                            luckyBlockColor
                    ));
        }
    }

    public static PlaceableLuckyBlock getLuckyBlock(ItemStack itemStack){

        if(itemStack == null || itemStack.getType() == Material.AIR) return null;

        // isSimilar ignores stack size, so a stack of several lucky blocks still matches.
        for(PlaceableLuckyBlock placeableLuckyBlock : luckyBlocks){
            if(placeableLuckyBlock.getItemStack().isSimilar(itemStack)){
                return placeableLuckyBlock;
            }
        }

        return null;
    }

    public static PlaceableLuckyBlock getLuckyBlock(LuckyBlockColor luckyBlockColor){

        for(PlaceableLuckyBlock placeableLuckyBlock : luckyBlocks){
            if(placeableLuckyBlock.getLuckyBlockColor().equals(luckyBlockColor)){
                return placeableLuckyBlock;
            }
        }

        return null;
    }

    public boolean breakLuckyBlock(Player player, Block block){

        LuckyBlockInventory luckyBlockInventory =
                LuckyBlockInventory.getLuckyBlockInventory(luckyBlockColor);

        // With an empty item pool the block stays in place and the method reports false.
        if(luckyBlockInventory.getLuckyBlockInventoryItems().size() == 0) return false;

        LuckyBlockItem randomLuckyBlockItem = luckyBlockInventory.getRandomLuckyBlockItem();
        ItemStack randomItemStack = new ItemStack(randomLuckyBlockItem.getLuckyBlockItem());

        // Fall back to the legacy sound name on older servers
        Sound fireworkLaunch;
        try{
            fireworkLaunch = Sound.valueOf("ENTITY_FIREWORK_ROCKET_LAUNCH");
        }catch (Exception e){
            fireworkLaunch = Sound.valueOf("FIREWORK_LAUNCH");
        }
        player.playSound(player.getLocation(), fireworkLaunch, 1.0f, 1.0f);
        // The block is cleared before the prize drops at its location.
        block.setType(Material.AIR);
        player.getWorld().dropItemNaturally(block.getLocation(), randomItemStack);
        player.sendMessage(
                Message.getMessage(
                        Message.LUCKY_BLOCK_WON,
                        luckyBlockInventory.getItemId(randomLuckyBlockItem)));
        return true;
    }

}
