/*
 * Pairs an item with the integer weight that LuckyBlockInventory uses for draws and for the chance
 * shown in its view.
 */
package at.pelrarex.advancedluckyblock.utilities;

import org.bukkit.inventory.ItemStack;

public class LuckyBlockItem
{
    private int probabilityValue;
    private ItemStack luckyBlockItem;

    public LuckyBlockItem(int probabilityValue, ItemStack luckyBlockItem)
    {

        this.probabilityValue = probabilityValue;
        // The stack is copied when the pair is made, so later changes to the caller's stack do not
        // reach the pool; the getter then returns this held copy itself.
        this.luckyBlockItem = new ItemStack(luckyBlockItem);
    }

    public int getProbabilityValue()
    {
        return probabilityValue;
    }

    public ItemStack getLuckyBlockItem()
    {
        return luckyBlockItem;
    }
}
