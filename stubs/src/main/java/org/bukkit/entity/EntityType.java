// Stand-in for the Bukkit API's EntityType: the kinds of entity a world can spawn.
package org.bukkit.entity;

public enum EntityType {

    ARMOR_STAND
}
