/*
 * Static helpers that read plugin settings from SettingsManager's configuration and supply
 * defaults for it. The world and item checks, message getters and typed lookups query the config
 * on every call, so they see the latest values after a reload. reWriteConfig runs from
 * Main.onEnable after setup; it adds each absent key with a default value and saves only when
 * something was added, so the message getters return text afterwards.
 */
package me.Bravibex.ItemHolograms;

import net.md_5.bungee.api.ChatColor;

public class Compati {
	
	/**
	 * Matches the world name exactly and case-sensitively against the Disabled-Worlds string list;
	 * when that path is absent or not a list, getStringList yields an empty list and the result is
	 * false.
	 */
	public static Boolean isDisable(String world) {
    	if (SettingsManager.getConfig().getStringList("Disabled-Worlds").contains(world)) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Same exact, case-sensitive lookup against Blacklist-Items, so the caller must pass the item
     * name in the form stored in the config.
     */
    public static Boolean isDisableItem(String item) {
    	if (SettingsManager.getConfig().getStringList("Blacklist-Items").contains(item)) {
    		return true;
    	}
    	return false;
    }
	
	/**
	 * Each message getter returns null when its key is absent; reWriteConfig adds all four keys,
	 * so after enabling the command messages have text.
	 */
	public static String prefix() { return SettingsManager.getConfig().getString("Settings.prefix"); }
	public static String unknown() { return SettingsManager.getConfig().getString("Settings.unknown-command"); }
	public static String reload() { return SettingsManager.getConfig().getString("Settings.reload"); }
	public static String permission() { return SettingsManager.getConfig().getString("Settings.permission");	}
	/**
	 * Turns '&' colour codes into section-sign codes, e.g. "&aHi" becomes "Hi" in green.
	 */
	public static String chatcolor(String string) { return ChatColor.translateAlternateColorCodes('&', string); }
	/**
	 * Typed lookups by full dotted path; bool gives false and ints gives 0 when the path is
	 * missing.
	 */
	public static Boolean bool(String string) { return SettingsManager.getConfig().getBoolean(string); }
	public static String string(String string) { return SettingsManager.getConfig().getString(string); }
	public static Integer ints(String string) { return SettingsManager.getConfig().getInt(string); }
	
	public static void reWriteConfig() {
		// Counts how many keys were added so the file is written only when the config actually
		// changed.
		int i = 0;
		// A key counts as missing when getString on its path yields null; each missing key gets
		// its default and bumps the counter.
		if (string("Settings.prefix") == null) { SettingsManager.getConfig().set("Settings.prefix", "&8[&6ItemHolograms&8] "); i++; }
		if (string("Settings.permission") == null) { SettingsManager.getConfig().set("Settings.permission", "&cYou do not have permission to this command."); i++; }
		if (string("Settings.unknown-command") == null) { SettingsManager.getConfig().set("Settings.unknown-command", "&cUnknown command."); i++; }
		if (string("Settings.reload") == null) { SettingsManager.getConfig().set("Settings.reload", "&3Files has been reloaded."); i++; }
		
		if (string("Settings.show-item-displayname") == null) { SettingsManager.getConfig().set("Settings.show-item-displayname", true); i++; }
		if (string("Disabled-Worlds") == null) { SettingsManager.getConfig().createSection("Disabled-Worlds"); i++; }
		if (string("item-hologram") == null) { SettingsManager.getConfig().set("item-hologram", "&8(&a%player%&8) - &e%material% &cx%amount%"); i++; }
		if (string("remove-item-hologram") == null) { SettingsManager.getConfig().set("remove-item-hologram", "&8(&a%player%&8) - &8[&c%time%&8] &e%material% &cx%amount%"); i++; }
		
		if (string("Blacklist-Items") == null) { SettingsManager.getConfig().createSection("Blacklist-Items"); i++; }
		
		if (string("Hologram.Remove-Item.enable") == null) { SettingsManager.getConfig().set("Hologram.Remove-Item.enable", true); i++; } 
		
		if (string("Hologram.Remove-Item.particle") == null) { SettingsManager.getConfig().set("Hologram.Remove-Item.particle", "LAVA"); i++; }
		if (string("Hologram.Remove-Item.particle-size") == null) { SettingsManager.getConfig().set("Hologram.Remove-Item.particle-size", 5); i++; }
		if (string("Hologram.Remove-Item.time") == null) { SettingsManager.getConfig().set("Hologram.Remove-Item.time", 15); i++; }
		
		// Only the parent path is checked; when it is missing, three example entries are written
		// beneath it (STONE 5, GRASS 10, DIAMOND_BLOCK 15) and the counter rises by one, not
		// three.
		if (string("Hologram.Remove-Item.New-Item-Time") == null) { SettingsManager.getConfig().set("Hologram.Remove-Item.New-Item-Time.STONE", 5); SettingsManager.getConfig().set("Hologram.Remove-Item.New-Item-Time.GRASS", 10); SettingsManager.getConfig().set("Hologram.Remove-Item.New-Item-Time.DIAMOND_BLOCK", 15); i++; }
		if (string("Hologram.Remove-Item.Player-Nearby-Items.stop-timer") == null) { SettingsManager.getConfig().set("Hologram.Remove-Item.Player-Nearby-Items.stop-timer", true); i++; }
		
		if (string("Hologram.Remove-Item.Player-Nearby-Items.block-distance.x-z") == null) { SettingsManager.getConfig().set("Hologram.Remove-Item.Player-Nearby-Items.block-distance.x-z", 2); i++; } 
		if (string("Hologram.Remove-Item.Player-Nearby-Items.block-distance.y") == null) { SettingsManager.getConfig().set("Hologram.Remove-Item.Player-Nearby-Items.block-distance.y", 1); i++; }
		
		if (string("Hologram.Remove-Item.Player-Nearby-Items.Visible-CustomName.enable") == null) { SettingsManager.getConfig().set("Hologram.Remove-Item.Player-Nearby-Items.Visible-CustomName.enable", true); i++; } 
		if (string("Hologram.Remove-Item.Player-Nearby-Items.Visible-CustomName.block-distance.x-z") == null) { SettingsManager.getConfig().set("Hologram.Remove-Item.Player-Nearby-Items.Visible-CustomName.block-distance.x-z", 3); i++; } 
		if (string("Hologram.Remove-Item.Player-Nearby-Items.Visible-CustomName.block-distance.y") == null) { SettingsManager.getConfig().set("Hologram.Remove-Item.Player-Nearby-Items.Visible-CustomName.block-distance.y", 3); i++; } 
		
		
		
		if (string("Item-Pickup.delay") == null) { SettingsManager.getConfig().set("Item-Pickup.delay", 2); i++; }
		if (string("Item-Pickup.on-shift-pickup") == null) { SettingsManager.getConfig().set("Item-Pickup.on-shift-pickup", true); i++; }
		
		if (string("item-glow") == null) { SettingsManager.getConfig().set("item-glow", true); i++; }
		if (string("item-visual-fire") == null) { SettingsManager.getConfig().set("item-visual-fire", true); i++; }
		
		
		
		// For example, a config lacking only Item-Pickup.delay ends with i = 1, so it is saved
		// with that key set to 2 and then reloaded; a complete config leaves i at 0 and the file
		// untouched.
		if (i > 0) {
			SettingsManager.save();
			SettingsManager.reloadConfig();
		}
	}

}
