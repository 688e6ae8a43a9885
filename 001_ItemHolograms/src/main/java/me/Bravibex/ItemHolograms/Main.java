/*
 * Bootstraps the plugin when the server enables it: it checks for a newer release, logs a startup
 * banner, loads the settings through SettingsManager, stores itself in a static field, then
 * registers the command executor and four event listeners before filling in any missing
 * configuration keys. The static instance set here is what Commands reads through getMain() to
 * reach the data folder and plugin description.
 */
package me.Bravibex.ItemHolograms;

import me.Bravibex.ItemHolograms.Commands.Commands;
import me.Bravibex.ItemHolograms.Dispense.MaterialDispense;
import me.Bravibex.ItemHolograms.EditorGUI.Gui;
import me.Bravibex.ItemHolograms.Other.Pickup;
import me.Bravibex.ItemHolograms.Spigot.Info;
import me.Bravibex.ItemHolograms.Spigot.Update;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main main;
	
    @Override
    public void onEnable() {
    	Update updater = new Update(this, 95577);
        // Any exception from the update check is swallowed, so a failed lookup does not stop the
        // plugin from enabling.
        try {
            if (updater.checkForUpdates()) {
            	getLogger().info("An update was found! New version: " + updater.getLatestVersion() + " download: " + updater.getResourceURL());
            }
        } catch (Exception ignored) { }
    	
    	Bukkit.getServer().getLogger().info("[ItemHolograms] Loading files...");
    	Bukkit.getServer().getLogger().info("[ItemHolograms] =-=-=-=-=-=-=-=-=-=-=-=-=-=");
        Bukkit.getServer().getLogger().info("[ItemHolograms] Author: Quillwort");
        Bukkit.getServer().getLogger().info("[ItemHolograms] Version: " + getDescription().getVersion());
        Bukkit.getServer().getLogger().info("[ItemHolograms] Working version: " + Bukkit.getServer().getBukkitVersion());
        Bukkit.getServer().getLogger().info("[ItemHolograms] =-=-=-=-=-=-=-=-=-=-=-=-=-=");
        
    	SettingsManager.setup(this);
    	getConfig().options().copyDefaults(true);
    	SettingsManager.reloadConfig();
    	
    	
    	// Set before the command executor is registered, so getMain() returns this instance by the
    	// time any command runs.
    	main = this;
    	
    	this.getCommand("itemholograms").setExecutor(new Commands());
    	Bukkit.getPluginManager().registerEvents(new MaterialDispense(), this);
    	Bukkit.getPluginManager().registerEvents(new Pickup(), this);
    	Bukkit.getPluginManager().registerEvents(new Info(), this);
    	Bukkit.getPluginManager().registerEvents(new Gui(), this);
    	
    	// Runs last, after SettingsManager.setup, because it reads and writes the config that
    	// setup prepares.
    	Compati.reWriteConfig();
    }
    
    
    public static Main getMain() { return main; }



}
