// Stand-in for the Bukkit API's ArmorStand. Nothing is drawn and nothing falls or picks items up
// here, so visibility, gravity and item pickup change nothing.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ArmorStand extends Entity {

    private String customName;
    private ItemStack helmet;

    public ArmorStand(Location location) {
        super(location);
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomNameVisible(boolean visible) {
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet == null ? null : new ItemStack(helmet);
    }

    public void setVisible(boolean visible) {
    }

    public void setCanPickupItems(boolean canPickupItems) {
    }

    public void setGravity(boolean gravity) {
    }

    public double getEyeHeight() {
        return 1.7;
    }
}
