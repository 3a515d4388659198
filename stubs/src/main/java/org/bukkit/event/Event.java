// Stand-in for the Bukkit API's Event: something that happened, which a listener may cancel; the
// server then leaves things as they were.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
