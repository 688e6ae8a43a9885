// The stand-in server's scheduler: a tick clock that runs the tasks that are due.
package bukkitstub;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StubScheduler implements BukkitScheduler {

	private static final class Task implements BukkitTask {

		private final Consumer<? super BukkitTask> body;
		private final long period;
		private long next;
		private volatile boolean cancelled;

		private Task(Consumer<? super BukkitTask> body, long next, long period) {
			this.body = body;
			this.next = next;
			this.period = period;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;

	/** Libraries may schedule from their own threads, so the list is guarded. */
	private synchronized Task add(Consumer<? super BukkitTask> body, long delay, long period) {
		Task task = new Task(body, now + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	@Override
	public void runTaskTimer(Plugin plugin, Consumer<? super BukkitTask> task, long delay, long period) {
		add(task, delay, period);
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return runTaskLater(plugin, task, 0);
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return add(self -> task.run(), delay, 0);
	}

	/** One tick: each task that is due runs once; one that does not repeat is then done. */
	public void tick() {
		List<Task> due = new ArrayList<>();
		synchronized (this) {
			now++;
			for (Task task : tasks) {
				if (task.next <= now) {
					due.add(task);
				}
			}
		}
		for (Task task : due) {
			if (!task.cancelled) {
				try {
					task.body.accept(task);
				} catch (RuntimeException e) {
					Bukkit.getServer().getLogger().log(Level.WARNING, "A task generated an exception", e);
				}
			}
			if (task.period > 0) {
				task.next += task.period;
			} else {
				task.cancel();
			}
		}
		synchronized (this) {
			tasks.removeIf(task -> task.cancelled);
		}
	}
}
