// Stand-in for the Bukkit API's World: its entities, its blocks and the items dropped in it.
package org.bukkit;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;
    private final List<Entity> entities = new ArrayList<>();
    final Map<String, Block> blocks = new LinkedHashMap<>();
    final List<Map.Entry<Location, ItemStack>> droppedItems = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    /**
     * The entities in this world; an entity removes itself from this list.
     */
    public List<Entity> getEntities() {
        return entities;
    }

    /**
     * Armor stands are the only entities this stand-in spawns.
     */
    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = new ArmorStand(location);
        entities.add(entity);
        return entity;
    }

    /**
     * The entities in the box reaching x, y and z from the location to each side.
     */
    public List<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> nearbyEntities = new ArrayList<>();
        for (Entity entity : entities) {
            Location place = entity.getLocation();
            if (Math.abs(place.getX() - location.getX()) <= x && Math.abs(place.getY() - location.getY()) <= y
                    && Math.abs(place.getZ() - location.getZ()) <= z) {
                nearbyEntities.add(entity);
            }
        }
        return nearbyEntities;
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        droppedItems.add(new AbstractMap.SimpleEntry<>(location.clone(), new ItemStack(item)));
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
    }
}
