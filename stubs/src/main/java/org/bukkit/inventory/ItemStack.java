// Stand-in for the Bukkit API's ItemStack: an amount of one material with its meta (name, lore).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack() {
        this(Material.AIR, 0);
    }

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    /**
     * The data value belongs to legacy materials, which this stand-in does not have.
     */
    public ItemStack(Material type, int amount, short damage) {
        this(type, amount);
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount);
        setItemMeta(stack.meta);
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * A copy of the meta; a player head's meta is a SkullMeta.
     */
    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta.clone();
        }
        return type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    /**
     * Stores a copy of the meta.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    /**
     * Same type and equal meta; the amount does not count.
     */
    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && getItemMeta().equals(stack.getItemMeta());
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof ItemStack && isSimilar((ItemStack) object) && amount == ((ItemStack) object).amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount);
    }

    /**
     * The type, amount, name and lore, as they are written to a YAML file.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        map.put("amount", amount);
        ItemMeta itemMeta = getItemMeta();
        if (itemMeta.getDisplayName() != null) {
            map.put("name", itemMeta.getDisplayName());
        }
        if (itemMeta.hasLore()) {
            map.put("lore", itemMeta.getLore());
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        ItemStack stack = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.getOrDefault("amount", 1)).intValue());
        ItemMeta itemMeta = stack.getItemMeta();
        itemMeta.setDisplayName((String) map.get("name"));
        itemMeta.setLore((List<String>) map.get("lore"));
        stack.setItemMeta(itemMeta);
        return stack;
    }

    @Override
    public String toString() {
        ItemMeta itemMeta = getItemMeta();
        String text = type + " x" + amount;
        if (itemMeta.getDisplayName() != null) {
            text += " \"" + ChatColor.stripColor(itemMeta.getDisplayName()) + "\"";
        }
        if (itemMeta.hasLore()) {
            text += " " + ChatColor.stripColor(String.join(" | ", itemMeta.getLore()));
        }
        return text;
    }
}
