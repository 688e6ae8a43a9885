// Stand-in for Bukkit's Server: worlds, players, plug-ins, the tick clock and the console's output.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import bukkitstub.StubScheduler;
import bukkitstub.StubWorld;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;

public class Server {

	private final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager;
	private final StubScheduler scheduler = new StubScheduler();
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final List<Player> players = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	/** A server whose plug-ins keep their data under folder/plugins and which prints to out. */
	public Server(File folder, PrintStream out) {
		this.out = out;
		this.pluginManager = new PluginManager(this, new File(folder, "plugins"));
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(out);
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	public void print(String line) {
		synchronized (out) {
			out.println(line);
		}
	}

	public Logger getLogger() {
		return logger;
	}

	public String getVersion() {
		return "stand-in (MC: 1.20.4)";
	}

	public String getBukkitVersion() {
		return "1.20.4-R0.1-SNAPSHOT";
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public StubScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/** The world of that name, made on first use. */
	public World getWorld(String name) {
		return worlds.computeIfAbsent(name, n -> new StubWorld(n, this));
	}

	public List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public OfflinePlayer getOfflinePlayer(UUID id) {
		for (Player player : players) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return new OfflinePlayer() {
			@Override
			public String getName() {
				return null;
			}

			@Override
			public Player getPlayer() {
				return null;
			}
		};
	}

	/** The player joins at their place: they enter its world and PlayerJoinEvent is called. */
	public void join(Player player) {
		players.add(player);
		((StubWorld) player.getWorld()).addEntity(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	/** The player leaves: no longer online, nor in their world. */
	public void quit(Player player) {
		players.remove(player);
		player.remove();
	}

	/** One game tick: due tasks run, then the items' pickup delays count down. */
	public void tick() {
		scheduler.tick();
		for (World world : getWorlds()) {
			for (Entity entity : world.getEntities()) {
				if (entity instanceof Item item && item.getPickupDelay() > 0) {
					item.setPickupDelay(item.getPickupDelay() - 1);
				}
			}
		}
	}

	/** Runs "label [args]" as the sender. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = pluginManager.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The completions of the last word of "label [args]"; an empty last word asks for all. */
	public List<String> tabComplete(CommandSender sender, String commandLine) {
		String[] words = commandLine.stripLeading().split(" ", -1);
		PluginCommand command = pluginManager.getCommand(words[0]);
		List<String> completions = command == null ? null
				: command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return completions == null ? List.of() : completions;
	}
}
