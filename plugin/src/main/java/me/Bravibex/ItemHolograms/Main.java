/*
 * Plugin entry point: on enable it sets up the config files, metrics, the command and two event
 * listeners. It also holds single shared ItemRemover and NearbyEntities instances, which the spawn
 * listener and the scheduled tasks reach through getMain().
 */
package me.Bravibex.ItemHolograms;

import me.Bravibex.ItemHolograms.Commands.Commands;
import me.Bravibex.ItemHolograms.Dispense.ItemRemover;
import me.Bravibex.ItemHolograms.Dispense.MaterialDispense;
import me.Bravibex.ItemHolograms.Dispense.NearbyEntities;
import me.Bravibex.ItemHolograms.Other.Pickup;
import me.Bravibex.ItemHolograms.Spigot.Checker;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Set in onEnable, so getMain() returns null before the plugin is enabled.
	 */
	private static Main main;
	public ItemRemover remover = new ItemRemover();
	public NearbyEntities entities = new NearbyEntities();

	public void onEnable() {
		// Start procedure
		Bukkit.getServer().getLogger().info("[ItemHolograms] Loading files...");
		Bukkit.getServer().getLogger().info("[ItemHolograms] =-=-=-=-=-=-=-=-=-=-=-=-=-=");
		Bukkit.getServer().getLogger().info("[ItemHolograms] Author: Hollowmere");
		Bukkit.getServer().getLogger().info("[ItemHolograms] Version: " + this.getDescription().getVersion());
		Bukkit.getServer().getLogger().info("[ItemHolograms] Working version: "+Bukkit.getServer().getBukkitVersion());
		Bukkit.getServer().getLogger().info("[ItemHolograms] =-=-=-=-=-=-=-=-=-=-=-=-=-=");
		long startTime = System.currentTimeMillis();
		Bukkit.getServer().getLogger().info("[ItemHolograms] ItemHolograms has been enabled." + "("
				+ (System.currentTimeMillis() - startTime) + "ms)");
		
		// Files 
		SettingsManager.setup(this);
		// Defaults are copied into the loaded config before it is reloaded.
		getConfig().options().copyDefaults(true);
		SettingsManager.reloadConfig();
		
		// Metrics
		new Metrics(this, 17160);
		
		// Get class
		main = this;

		// Commands
		getCommand("itemholograms").setExecutor(new Commands());

		// Listeners
		Bukkit.getPluginManager().registerEvents(new MaterialDispense(), this);
		// main is assigned before any listener is registered, so handlers that call getMain()
		// always get the instance.
		Bukkit.getPluginManager().registerEvents(new Pickup(), this);
		
		// ReWrite Config
		Compati.reWriteConfig();
		
		//SpigotChecker
		Checker.watch(this);
	}

	// Get class
	public static Main getMain() {
		return main;
	}

	// Get config
	public static FileConfiguration config() {
		// Reads through SettingsManager rather than the plugin's own getConfig().
		return SettingsManager.getConfig();
	}
}
