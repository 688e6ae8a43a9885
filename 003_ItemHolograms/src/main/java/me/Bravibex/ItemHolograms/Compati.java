/*
 * Gives static access to the plugin's settings through SettingsManager's configuration, plus '&'
 * color translation. The message getters read keys under Settings, and the generic bool, string
 * and ints getters take any path and back the listener's lookups. reWriteConfig gives a default
 * value to each expected key that reads as null. No state is kept here: each getter reads the live
 * configuration, so values change as soon as SettingsManager reloads.
 */
package me.Bravibex.ItemHolograms;

import net.md_5.bungee.api.ChatColor;

public class Compati
{ 
	
	/**
	 * Compares the world name against the Disabled-Worlds list by exact, case-sensitive string
	 * match.
	 */
	public static Boolean isDisable(String world) 
	{
		if(SettingsManager.getConfig().getStringList("Disabled-Worlds").contains(world))
			return true;
		
		return false;
	}
	
	public static String prefix() 
	{
		return SettingsManager.getConfig().getString("Settings.prefix");
	}
	
	public static String unknown() 
	{
		return SettingsManager.getConfig().getString("Settings.unknown-command");
	}
	
	public static String reload() 
	{
		return SettingsManager.getConfig().getString("Settings.reload");
	}
	
	public static String permission() 
	{
		return SettingsManager.getConfig().getString("Settings.permission");
	}
	
	/**
	 * Turns '&' codes into Minecraft color codes, e.g. "&cx3" becomes "x3" in red.
	 */
	public static String chatcolor(String string) 
	{
		return ChatColor.translateAlternateColorCodes('&', string);
	}
	
	public static Boolean bool(String string) 
	{
		return SettingsManager.getConfig().getBoolean(string);
	}
	
	public static String string(String string) 
	{
		return SettingsManager.getConfig().getString(string);
	}
	
	public static Integer ints(String string) 
	{
		return SettingsManager.getConfig().getInt(string);
	}
	
	/**
	 * Checks each expected key in turn and counts how many were missing in i, so the file is
	 * written only when something was added.
	 */
	public static void reWriteConfig()
	{
		int i = 0;
		
		if(string("Settings.prefix") == null) 
		{
			SettingsManager.getConfig().set("Settings.prefix", "&8[&6ItemHolograms&8] ");
			i++;
		}
		if(string("Settings.permission") == null) 
		{
			SettingsManager.getConfig().set("Settings.permission", "&cYou do not have permission to this command.");
			i++;
		}
		if(string("Settings.unknown-command") == null) 
		{
			SettingsManager.getConfig().set("Settings.unknown-command", "&cUnknown command.");
			i++;
		}
		if(string("Settings.reload") == null) 
		{
			SettingsManager.getConfig().set("Settings.reload", "&3Files has been reloaded.");
			i++;
		}
		// When the key is absent, an empty Disabled-Worlds section is created rather than a
		// populated list.
		if(string("Disabled-Worlds") == null) 
		{
			SettingsManager.getConfig().createSection("Disabled-Worlds");
			i++;
		}
		if(string("item-hologram") == null) 
		{
			// This is the template for drops when the removal countdown is off; MaterialDispense
			// replaces %player%, %material% and %amount%.
			SettingsManager.getConfig().set("item-hologram", "&8(&a%player%&8) - &e%material% &cx%amount%");
			i++;
		}
		if(string("remove-item-hologram") == null) 
		{
			// The countdown template also carries %time%, which MaterialDispense fills with the
			// seconds left before removal.
			SettingsManager.getConfig().set("remove-item-hologram", "&8(&a%player%&8) - &8[&c%time%&8] &e%material% &cx%amount%");
			i++;
		}
		if(string("Hologram.Remove-Item.enable") == null)
		{
			SettingsManager.getConfig().set("Hologram.Remove-Item.enable", true);
			i++;
		}
		if(string("Hologram.Remove-Item.particle") == null)
		{
			// The particle is named as text; MaterialDispense skips particles when this setting is
			// the string "null".
			SettingsManager.getConfig().set("Hologram.Remove-Item.particle", "LAVA");
			i++;
		}
		if(string("Hologram.Remove-Item.particle-size") == null)
		{
			SettingsManager.getConfig().set("Hologram.Remove-Item.particle-size", 5);
			i++;
		}
		if(string("Hologram.Remove-Item.time") == null)
		{
			SettingsManager.getConfig().set("Hologram.Remove-Item.time", 15);
			i++;
		}
		// If the whole per-material section is absent, three sample entries are seeded, keyed by
		// material name with times in seconds.
		if(string("Hologram.Remove-Item.New-Item-Time") == null)
		{
			SettingsManager.getConfig().set("Hologram.Remove-Item.New-Item-Time.STONE", 5);
			SettingsManager.getConfig().set("Hologram.Remove-Item.New-Item-Time.GRASS", 10);
			SettingsManager.getConfig().set("Hologram.Remove-Item.New-Item-Time.DIAMOND_BLOCK", 15);
			i++;
		}
		if(string("Hologram.Remove-Item.Player-Nearby-Items.stop-timer") == null)
		{
			SettingsManager.getConfig().set("Hologram.Remove-Item.Player-Nearby-Items.stop-timer", true);
			i++;
		}
		if(string("Hologram.Remove-Item.Player-Nearby-Items.block-distance.x-z") == null)
		{
			SettingsManager.getConfig().set("Hologram.Remove-Item.Player-Nearby-Items.block-distance.x-z", 2);
			i++;
		}
		if(string("Hologram.Remove-Item.Player-Nearby-Items.block-distance.y") == null)
		{
			SettingsManager.getConfig().set("Hologram.Remove-Item.Player-Nearby-Items.block-distance.y", 1);
			i++;
		}
		if(string("Item-Pickup.delay") == null)
		{
			SettingsManager.getConfig().set("Item-Pickup.delay", 2);
			i++;
		}
		if(string("Item-Pickup.on-shift-pickup") == null)
		{
			SettingsManager.getConfig().set("Item-Pickup.on-shift-pickup", true);
			i++;
		}
		if(string("item-glow") == null)
		{
			SettingsManager.getConfig().set("item-glow", true);
			i++;
		}
		if(string("item-visual-fire") == null)
		{
			SettingsManager.getConfig().set("item-visual-fire", true);
			i++;
		}
		
		// The file is saved and reloaded only when at least one key was added, e.g. i == 1 for a
		// lone missing Settings.reload, so the new defaults persist.
		if(i > 0) 
		{
			SettingsManager.save();
			SettingsManager.reloadConfig();
		}
		
	}
	
	
}
