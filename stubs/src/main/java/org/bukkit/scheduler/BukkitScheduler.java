// Stand-in for Bukkit's BukkitScheduler: runs tasks on the server's ticks, 20 to a second.
package org.bukkit.scheduler;

import java.util.function.Consumer;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	/** First runs delay ticks later (0: the next tick), then every period ticks until cancelled. */
	void runTaskTimer(Plugin plugin, Consumer<? super BukkitTask> task, long delay, long period);

	BukkitTask runTask(Plugin plugin, Runnable task);

	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
}
