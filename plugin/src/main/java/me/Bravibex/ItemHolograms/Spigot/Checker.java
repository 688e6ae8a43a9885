package me.Bravibex.ItemHolograms.Spigot;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The Spigot update watch: one check when the plugin enables, then Info tells operators as they
 * join.
 */
public class Checker {

	public static void watch(JavaPlugin plugin) {
		Update updater = new Update(plugin, 95577);
		// Any failure of the update check is swallowed so it never stops the plugin from enabling.
		try {
			if (updater.checkForUpdates()) {
				plugin.getLogger().info("An update was found! New version: " + updater.getLatestVersion() + " download: " + updater.getResourceURL());
			}
		} catch (Exception ignored) { }
		
		Bukkit.getPluginManager().registerEvents(new Info(), plugin);
	}
}
