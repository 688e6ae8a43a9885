package me.Bravibex.ItemHolograms;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds config.yml of the data folder. The one config object lives as long as the plugin and
 * every reload reads into it, so whoever holds it sees the new values.
 */
public class SettingsManager {
	
	private static final SettingsManager instance = new SettingsManager();
	private static final FileConfiguration config = new YamlConfiguration();
	private static JavaPlugin plugin;
	private static File file;
	
	public static SettingsManager getInstance() { return instance; }
	
	/**
	 * A missing config.yml is first copied from the jar's, then the file is loaded.
	 */
	public static void setup(JavaPlugin p) {
		plugin = p;
		file = new File(p.getDataFolder(), "config.yml");
		if (!file.exists()) {
			p.saveResource("config.yml", false);
		}
		reloadConfig();
	}
	
	public static FileConfiguration getConfig() { return config; }
	
	/**
	 * Rereads the file into the same config object.
	 */
	public static void reloadConfig() {
		try {
			config.load(file);
		} catch (IOException e) {
			plugin.getLogger().severe("Could not load config.yml: " + e);
		}
	}
	
	public static void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			plugin.getLogger().severe("Could not save config.yml: " + e);
		}
	}

}
