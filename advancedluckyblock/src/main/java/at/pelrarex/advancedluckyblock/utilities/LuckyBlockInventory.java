/*
 * Holds one weighted pool of items per lucky block color, with a 54 slot chest view showing each
 * item's chance and index. The constructor registers the pool in a static map by color, so
 * getLuckyBlockInventory makes a pool the first time a color is asked for, and a second
 * constructor call for a color replaces the older pool. addItem and removeItem change the list and
 * then redraw the view through refreshProbabilities; getRandomLuckyBlockItem draws an item with
 * chance in proportion to its integer weight.
 */
package at.pelrarex.advancedluckyblock.utilities;

import at.pelrarex.advancedluckyblock.enums.LuckyBlockColor;
import at.pelrarex.advancedluckyblock.enums.Message;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LuckyBlockInventory
{
    /**
     * One pool per color; the last one constructed for a color is the one kept.
     */
    private static Map<LuckyBlockColor, LuckyBlockInventory> luckyBlockInventories = new HashMap<>();

    private Inventory luckyBlockInventory;
    private final LuckyBlockColor luckyBlockColor;

    private List<LuckyBlockItem> luckyBlockInventoryItems;
    /**
     * 6 rows of 9 is 54 slots, and item i is shown in slot i. Items past the last slot are kept
     * and can be won, but are not shown.
     */
    private final int INVENTORY_HEIGHT = 6;

    public LuckyBlockInventory(LuckyBlockColor luckyBlockColor)
    {
        this.luckyBlockColor = luckyBlockColor;
        this.luckyBlockInventoryItems = new ArrayList<>();
        this.luckyBlockInventory = Bukkit.createInventory(null, 9 * INVENTORY_HEIGHT, Message.getMessage(Message.LUCKY_BLOCK_INVENTORY_NAME, luckyBlockColor));
        // Registering happens in the constructor, so every new instance takes over its color,
        // including the one made in loadConfig.
        luckyBlockInventories.put(luckyBlockColor, this);
    }

    public static Map<LuckyBlockColor, LuckyBlockInventory> getLuckyBlockInventories()
    {
        return luckyBlockInventories;
    }

    public static LuckyBlockInventory getLuckyBlockInventory(LuckyBlockColor luckyBlockColor)
    {
        LuckyBlockInventory luckyBlockInventory;
        if (getLuckyBlockInventories().containsKey(luckyBlockColor))
        {
            luckyBlockInventory = getLuckyBlockInventories().get(luckyBlockColor);
        } else
        {
            luckyBlockInventory = new LuckyBlockInventory(luckyBlockColor);
        }
        return luckyBlockInventory;
    }

    public List<LuckyBlockItem> getLuckyBlockInventoryItems()
    {
        return luckyBlockInventoryItems;
    }

    public Inventory getLuckyBlockInventory()
    {
        return luckyBlockInventory;
    }

    /**
     * LuckyBlockItem does not override equals, so this looks for the same instance. When none
     * matches, the list size comes back, for example 3 for a three item list.
     */
    public int getItemId(LuckyBlockItem luckyBlockItem)
    {
        int itemId = 0;
        while (itemId < luckyBlockInventoryItems.size())
        {
            if (luckyBlockItem.equals(luckyBlockInventoryItems.get(itemId)))
            {
                break;
            }
            itemId++;
        }
        return itemId;
    }

    public LuckyBlockInventory addItem(LuckyBlockItem luckyBlockItem)
    {
        luckyBlockInventoryItems.add(luckyBlockItem);
        refreshProbabilities();
        return this;
    }

    public LuckyBlockColor getLuckyBlockColor()
    {
        return luckyBlockColor;
    }

    /**
     * Takes an index, as shown in the ID lore line; an index outside the list makes List.remove
     * throw.
     */
    public LuckyBlockInventory removeItem(int itemId)
    {
        luckyBlockInventoryItems.remove(itemId);
        refreshProbabilities();
        return this;
    }

    public double getTotalProbabilityValue()
    {
        double totalProbabilityValue = 0;
        for (LuckyBlockItem luckyBlockItem : luckyBlockInventoryItems)
        {
            totalProbabilityValue += luckyBlockItem.getProbabilityValue();
        }
        return totalProbabilityValue;
    }

    public LuckyBlockItem getRandomLuckyBlockItem()
    {
        // Weights are summed and the draw runs from 1 to the sum. With weights 5, 3 and 2 the sum
        // is 10: draws 1 to 5 pick the first item, 6 to 8 the second, and 9 to 10 the third. An
        // empty list gives a sum of 0, and nextInt(1, 1) throws IllegalArgumentException.
        int max = (int) getTotalProbabilityValue();
        int randomNum = ThreadLocalRandom.current().nextInt(1, max + 1);

        int currentProbabilityValue = 0;

        for (LuckyBlockItem luckyBlockItem : luckyBlockInventoryItems)
        {
            currentProbabilityValue += luckyBlockItem.getProbabilityValue();
            if (randomNum <= currentProbabilityValue)
            {
                return luckyBlockItem;
            }
        }
        // Positive weights always reach the draw inside the loop, so this line is only reached if
        // the running sum stays below it.
        return null;
    }

    public void refreshProbabilities()
    {
        // The whole view is redrawn on each call, and only the first 54 items get a slot.
        luckyBlockInventory.clear();
        for (int id = 0; id < luckyBlockInventoryItems.size() && id < luckyBlockInventory.getSize(); id++)
        {
            LuckyBlockItem luckyBlockItem = luckyBlockInventoryItems.get(id);
            // The pattern prints at most two decimals, so a chance of one third shows as 33.33.
            DecimalFormat format = new DecimalFormat("0.##");
            double probabilityValue = luckyBlockItem.getProbabilityValue();
            // With weights 5, 3 and 2 the chances come out as 50, 30 and 20 percent.
            double probability = probabilityValue / getTotalProbabilityValue() * 100;
            // A copy, so the added lore lines only go into the view and never into the stored
            // item.
            ItemStack itemStack = new ItemStack(luckyBlockItem.getLuckyBlockItem());
            ItemMeta itemMeta = itemStack.getItemMeta();

            List<String> lore;
            if (itemMeta.hasLore())
            {
                lore = itemMeta.getLore();
            } else
            {
                lore = new ArrayList<>();
            }

            // If the item's own lore already has a chance line, the chance and ID lines are
            // rewritten where they are; otherwise both lines are added at the end. An item placed
            // with these lines already in its lore therefore keeps one set of them rather than
            // two.
            if (lore.stream().anyMatch((s) -> (s.startsWith("§aP: §7"))))
            {
                for (int i = 0; i < lore.size(); i++)
                {
                    if (lore.get(i).startsWith("§aP: §7"))
                    {
                        lore.set(i, "§aP: §7" + format.format(probability) + "%");
                    }

                    if (lore.get(i).startsWith("§aID: §7"))
                    {
                        lore.set(i, "§aID: §7" + String.valueOf(id));
                    }
                }

            } else
            {
                lore.add("§aP: §7" + format.format(probability) + "%");
                lore.add("§aID: §7" + String.valueOf(id));
            }

            itemMeta.setLore(lore);
            itemStack.setItemMeta(itemMeta);
            luckyBlockInventory.setItem(id, itemStack);
        }
    }
}
