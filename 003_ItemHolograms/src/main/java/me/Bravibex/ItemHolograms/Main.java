/*
 * Serves as the plugin's entry point. onEnable loads settings through SettingsManager and stores
 * the instance that getMain returns. It then wires the itemholograms command to Commands,
 * registers the MaterialDispense and Pickup listeners, and finally fills in missing config keys
 * through Compati.
 */
package me.Bravibex.ItemHolograms;

import me.Bravibex.ItemHolograms.Commands.Commands;
import me.Bravibex.ItemHolograms.Dispense.MaterialDispense;
import me.Bravibex.ItemHolograms.Other.Pickup;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	
	private static Main main;
	
	@Override
	public void onEnable()
	{
		Bukkit.getServer().getLogger().info("[ItemHolograms] Loading files...");
		Bukkit.getServer().getLogger().info("[ItemHolograms] =-=-=-=-=-=-=-=-=-=-=-=-=-=");
		Bukkit.getServer().getLogger().info("[ItemHolograms] Author: Jordan Vale");
		Bukkit.getServer().getLogger().info("[ItemHolograms] Version: " + getDescription().getVersion());
		Bukkit.getServer().getLogger().info("[ItemHolograms] Working version: " + Bukkit.getServer().getBukkitVersion());
		Bukkit.getServer().getLogger().info("[ItemHolograms] =-=-=-=-=-=-=-=-=-=-=-=-=-=");
		SettingsManager.setup(this);
		getConfig().options().copyDefaults(true);
		SettingsManager.reloadConfig();
		// getMain returns null until this line runs, so callers must run after onEnable.
		main = this;
		
		// Commands also implements TabCompleter, so Bukkit uses this executor for tab completion
		// as well.
		this.getCommand("itemholograms").setExecutor(new Commands());
		
		//Registry
		Bukkit.getPluginManager().registerEvents(new MaterialDispense(), this);
		Bukkit.getPluginManager().registerEvents(new Pickup(), this);
		
		//Fill in missing config defaults
		Compati.reWriteConfig();
	}
	
	public static Main getMain()
	{
		return main;
	}
		
}
