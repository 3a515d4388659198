// Stand-in for the Bukkit API's Inventory: numbered slots, each empty (null) or holding a stack.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

public class Inventory implements Iterable<ItemStack> {

    private final String title;
    final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /**
     * Stores a copy of the stack.
     */
    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null ? null : new ItemStack(item);
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    /**
     * Goes over the slots themselves, so a stack changed on the way changes the inventory, and
     * emptying a slot on the way is allowed.
     */
    @Override
    public Iterator<ItemStack> iterator() {
        return Arrays.asList(items).iterator();
    }
}
