// The stand-in server's start and console: loads the plug-in jars given, then reads lines until "stop".
package bukkitstub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Console {

	private final Server server;

	public Console(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		for (String jar : args) {
			server.getPluginManager().loadPlugin(new File(jar));
		}
		for (Plugin plugin : server.getPluginManager().getPlugins()) {
			server.getPluginManager().enablePlugin(plugin);
		}
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.print("> " + line);
			console.run(line);
		}
		for (Plugin plugin : server.getPluginManager().getPlugins()) {
			server.getPluginManager().disablePlugin(plugin);
		}
		// Libraries such as bStats leave threads running.
		System.exit(0);
	}

	/** Runs one console line; one it cannot read is answered with why. */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "" -> {
			}
			case "join" -> {
				Player player = new Player(words[1], new Location(server.getWorld("world"), 0, 64, 0));
				for (String grant : Arrays.copyOfRange(words, 2, words.length)) {
					if (grant.equals("op")) {
						player.setOp(true);
					} else {
						player.addPermission(grant);
					}
				}
				server.join(player);
			}
			case "quit" -> server.quit(player(words[1]));
			case "as" -> server.dispatchCommand(player(words[1]), line.stripLeading().split(" +", 3)[2]);
			case "tab" -> server.print(server.tabComplete(
					words[1].equals("console") ? server.getConsoleSender() : player(words[1]),
					line.stripLeading().split(" +", 3)[2]).toString());
			case "drop" -> drop(player(words[1]), words);
			case "spawn" -> server.getWorld(words[1]).dropItemNaturally(
					new Location(server.getWorld(words[1]), 0, 64, 0), stack(words, 2));
			case "tp" -> player(words[1]).teleport(new Location(player(words[1]).getWorld(),
					Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			case "sneak" -> player(words[1]).setSneaking(!player(words[1]).isSneaking());
			case "pickup" -> pickup(player(words[1]));
			case "wait" -> {
				for (long tick = Math.round(Double.parseDouble(words[1]) * 20); tick > 0; tick--) {
					server.tick();
				}
			}
			case "items" -> items();
			default -> server.dispatchCommand(server.getConsoleSender(), line);
			}
		} catch (RuntimeException e) {
			server.print("Cannot run '" + line + "': " + e);
		}
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return player;
	}

	/** words[at] is the material, then an amount and a display name may follow. */
	private static ItemStack stack(String[] words, int at) {
		Material material = Material.valueOf(words[at].toUpperCase());
		ItemStack stack = new ItemStack(material, words.length > at + 1 ? Integer.parseInt(words[at + 1]) : 1);
		if (words.length > at + 2) {
			stack.getItemMeta().setDisplayName(String.join(" ", Arrays.copyOfRange(words, at + 2, words.length)));
		}
		return stack;
	}

	/** The item appears at the player's place with the player as thrower, then PlayerDropItemEvent. */
	private void drop(Player player, String[] words) {
		Item item = ((StubWorld) player.getWorld()).dropItem(player.getLocation(), stack(words, 2),
				player.getUniqueId());
		PlayerDropItemEvent event = new PlayerDropItemEvent(player, item);
		server.getPluginManager().callEvent(event);
		// A cancelled drop only removes the item here, while a Bukkit server keeps the stack in
		// the player's inventory.
		if (event.isCancelled()) {
			item.remove();
		}
	}

	/** The player touches each item within 1.5 blocks whose pickup delay has run out. */
	private void pickup(Player player) {
		for (Entity entity : player.getNearbyEntities(1.5, 1.5, 1.5)) {
			if (entity instanceof Item item && item.getPickupDelay() <= 0) {
				PlayerPickupItemEvent event = new PlayerPickupItemEvent(player, item);
				server.getPluginManager().callEvent(event);
				if (!event.isCancelled()) {
					item.remove();
					server.print(player.getName() + " picked up " + item.getItemStack().getType() + " x"
							+ item.getItemStack().getAmount());
				}
			}
		}
	}

	/** One line per live item: id, stack, place, raw custom name, looks and pickup delay. */
	private void items() {
		for (World world : server.getWorlds()) {
			for (Entity entity : world.getEntities()) {
				if (entity instanceof Item item) {
					Location at = item.getLocation();
					server.print("#" + item.getEntityId() + " " + item.getItemStack().getType() + " x"
							+ item.getItemStack().getAmount() + " in " + world.getName() + " at " + at.getX() + " "
							+ at.getY() + " " + at.getZ() + " name=\"" + item.getCustomName() + "\" visible="
							+ item.isCustomNameVisible() + " glowing=" + item.isGlowing() + " fire="
							+ item.isVisualFire() + " delay=" + item.getPickupDelay());
				}
			}
		}
	}
}
