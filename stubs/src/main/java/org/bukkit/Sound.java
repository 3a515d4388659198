// Stand-in for the Bukkit API's Sound: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {

    ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_FIREWORK_ROCKET_LAUNCH
}
