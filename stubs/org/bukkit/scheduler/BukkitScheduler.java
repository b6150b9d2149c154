// Stand-in for the Bukkit API: runs repeating tasks as the server ticks, on the ticking thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    /**
     * Each task is {plugin, runnable, first tick, period}.
     */
    private final List<Object[]> tasks = new ArrayList<Object[]>();
    private long now;

    public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Object[] {plugin, task, now + delay, period});
    }

    public void cancelTasks(JavaPlugin plugin) {
        tasks.removeIf(task -> task[0] == plugin);
    }

    public void tick() {
        now++;
        for (Object[] task : tasks) {
            long first = (Long) task[2];
            if (now >= first && (now - first) % (Long) task[3] == 0) {
                ((Runnable) task[1]).run();
            }
        }
    }
}
