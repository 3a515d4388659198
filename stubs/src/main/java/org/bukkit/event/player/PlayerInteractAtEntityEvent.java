// Stand-in for the Bukkit API's PlayerInteractAtEntityEvent: a player right-clicked an entity at a
// position relative to its feet.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.util.Vector;

public class PlayerInteractAtEntityEvent extends Event {

    private final Player player;
    private final Entity clickedEntity;
    private final Vector clickedPosition;

    public PlayerInteractAtEntityEvent(Player player, Entity clickedEntity, Vector clickedPosition) {
        this.player = player;
        this.clickedEntity = clickedEntity;
        this.clickedPosition = clickedPosition;
    }

    public Player getPlayer() {
        return player;
    }

    public Entity getRightClicked() {
        return clickedEntity;
    }

    public Vector getClickedPosition() {
        return clickedPosition;
    }
}
