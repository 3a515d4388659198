// Stand-in for the Bukkit API's PlayerInventory: 36 slots, the first of them held in hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    private static final int MAX_STACK_SIZE = 64;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public ItemStack getItemInHand() {
        return items[0];
    }

    /**
     * A stack of air empties the hand, as on a server.
     */
    public void setItemInHand(ItemStack item) {
        items[0] = item == null || item.getType() == Material.AIR ? null : item;
    }

    /**
     * Adds up the amounts of every stack similar to the item.
     */
    public boolean containsAtLeast(ItemStack item, int amount) {
        int total = 0;
        for (ItemStack stack : items) {
            if (stack != null && stack.isSimilar(item)) {
                total += stack.getAmount();
            }
        }
        return total >= amount;
    }

    /**
     * Fills the similar stacks first, then the empty slots; what finds no room is lost.
     */
    public void addItem(ItemStack item) {
        int left = item.getAmount();
        for (ItemStack stack : items) {
            if (stack != null && stack.isSimilar(item)) {
                int added = Math.max(0, Math.min(left, MAX_STACK_SIZE - stack.getAmount()));
                stack.setAmount(stack.getAmount() + added);
                left -= added;
            }
        }
        while (left > 0 && firstEmpty() != -1) {
            ItemStack stack = new ItemStack(item);
            stack.setAmount(Math.min(left, MAX_STACK_SIZE));
            items[firstEmpty()] = stack;
            left -= stack.getAmount();
        }
    }

    public int firstEmpty() {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                return slot;
            }
        }
        return -1;
    }

    /**
     * Empties every slot holding a stack equal to the item, amount included.
     */
    public void remove(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (item.equals(items[slot])) {
                items[slot] = null;
            }
        }
    }
}
