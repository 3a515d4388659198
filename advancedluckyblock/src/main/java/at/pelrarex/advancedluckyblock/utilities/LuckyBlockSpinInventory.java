/*
 * Builds a 27-slot chest view that plays a short spin animation for one player over one lucky
 * block inventory, then hands out a prize. The constructor creates the view with a titled name and
 * appends the instance to a shared static list. spinInventory opens the view and starts a
 * repeating task that cycles the inventory's items through the centre slot with a pickup sound. On
 * its sixteenth run the task swaps in a randomly drawn item, plays a launch sound, gives the item
 * to the player and stops itself.
 */
package at.pelrarex.advancedluckyblock.utilities;

import at.pelrarex.advancedluckyblock.AdvancedLuckyBlock;
import at.pelrarex.advancedluckyblock.enums.LuckyBlockColor;
import at.pelrarex.advancedluckyblock.enums.Message;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class LuckyBlockSpinInventory {

    /**
     * Each constructed instance is appended here, and the getter hands out this live list rather
     * than a copy.
     */
    private static List<LuckyBlockSpinInventory> luckyBlockSpinInventories = new ArrayList<>();

    private Inventory luckyBlockSpinInventory;
    private LuckyBlockInventory luckyBlockInventory;
    private Player player;

    public LuckyBlockSpinInventory(LuckyBlockInventory luckyBlockInventory, Player player){
        this.luckyBlockInventory = luckyBlockInventory;
        this.player = player;

        LuckyBlockColor luckyBlockColor = luckyBlockInventory.getLuckyBlockColor();
        String inventoryName = Message.getMessage(Message.LUCKY_BLOCK_INVENTORY_NAME, luckyBlockColor);
        // No holder is given; 27 slots make three rows of nine, so slot 13 is the middle of the
        // middle row.
        luckyBlockSpinInventory = Bukkit.createInventory(null, 27, inventoryName);

        luckyBlockSpinInventories.add(this);
    }

    public static List<LuckyBlockSpinInventory> getLuckyBlockSpinInventories() {
        return luckyBlockSpinInventories;
    }

    public Inventory getLuckyBlockSpinInventory() {
        return luckyBlockSpinInventory;
    }

    public void spinInventory(){

        List<LuckyBlockItem> luckyBlockItemList = luckyBlockInventory.getLuckyBlockInventoryItems();
        // Delay between frames in server ticks.
        final long period = 5L;

        player.openInventory(luckyBlockSpinInventory);

        // The item list needs at least one entry, because the first run calls get(0) and an empty
        // list throws there.
        final int length = luckyBlockItemList.size();

        new BukkitRunnable(){
            // item walks the list and wraps back to 0, while cycle counts runs and decides when to
            // stop.
            int item = 0, cycle = 0;
            @Override
            public void run() {
                LuckyBlockItem luckyBlockItem = luckyBlockItemList.get(item);

                // Fall back to the legacy sound name on older servers
                Sound orbPickup;
                // Sound.valueOf throws IllegalArgumentException for a name the running server
                // lacks, so the second name is tried, and this is repeated on every frame.
                try{
                    orbPickup = Sound.valueOf("ENTITY_EXPERIENCE_ORB_PICKUP");
                }catch (Exception e){
                    orbPickup = Sound.valueOf("ORB_PICKUP");
                }
                player.playSound(player.getLocation(), orbPickup, 1.0f, 1.0f);
                ItemStack itemStack = luckyBlockItem.getLuckyBlockItem();
                luckyBlockSpinInventory.setItem(13, itemStack);
                item++;
                cycle++;

                // Wraps the preview index, so with 3 items the frames show items 0, 1, 2, 0, 1, …
                if(item == length) item = 0;

                // After the last cycle, show and hand out the actual prize
                if(cycle == 16){

                    // The prize comes from a separate random draw and does not depend on which
                    // item the animation showed last.
                    LuckyBlockItem randomLuckyBlockItem = luckyBlockInventory.getRandomLuckyBlockItem();
                    // Copies the stored item so the stored LuckyBlockItem stack is not the one
                    // placed in the view or handed out.
                    ItemStack randomItemStack = new ItemStack(randomLuckyBlockItem.getLuckyBlockItem());
                    luckyBlockSpinInventory.setItem(13, randomItemStack);
                    Sound fireworkLaunch;
                    try{
                        fireworkLaunch = Sound.valueOf("ENTITY_FIREWORK_ROCKET_LAUNCH");
                    }catch (Exception e){
                        fireworkLaunch = Sound.valueOf("FIREWORK_LAUNCH");
                    }
                    player.playSound(player.getLocation(), fireworkLaunch, 1.0f, 1.0f);
                    // firstEmpty returns -1 when no slot is free, and then the prize is dropped at
                    // the player's feet instead.
                    if(player.getInventory().firstEmpty() != -1){
                        player.getInventory().addItem(randomItemStack);
                    }else{
                        player.getWorld().dropItemNaturally(player.getLocation(), randomItemStack);
                    }
                    player.sendMessage(
                            Message.getMessage(
                                    Message.LUCKY_BLOCK_WON,
                                    luckyBlockInventory.getItemId(randomLuckyBlockItem)));

                    // With a start delay of 0 and a period of 5, this sixteenth run happens at
                    // tick 75. cancel stops further runs, and the view stays open showing the
                    // prize.
                    cancel();
                }

            }
        }.runTaskTimer(AdvancedLuckyBlock.getInstance(), 0L, period);
    }
}
