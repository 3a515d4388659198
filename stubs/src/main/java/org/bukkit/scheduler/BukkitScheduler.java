// Stand-in for the Bukkit API's BukkitScheduler: runs tasks on the server's ticks, 20 a second,
// as the Console drives them.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private static class Task {
        int id;
        Plugin plugin;
        Runnable runnable;
        long nextRun;
        long period;
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    /**
     * Runs the task after the delay, then again every period, all in ticks; a delay of 0 waits
     * for the next tick.
     */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task();
        task.id = ++lastId;
        task.plugin = plugin;
        task.runnable = runnable;
        task.nextRun = currentTick + Math.max(1, delay);
        task.period = Math.max(1, period);
        tasks.add(task);
        return task.id;
    }

    public void cancelTask(int id) {
        tasks.removeIf(task -> task.id == id);
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.nextRun <= currentTick && tasks.contains(task)) {
                task.nextRun += task.period;
                task.runnable.run();
            }
        }
    }
}
