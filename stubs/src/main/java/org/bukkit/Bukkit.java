// Stand-in for Bukkit's Bukkit: static access to the one running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static String getVersion() {
		return server.getVersion();
	}

	public static String getName() {
		return "Bukkit stand-in";
	}

	/** The stand-in signs no one in: its players have offline-mode UUIDs. */
	public static boolean getOnlineMode() {
		return false;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
}
