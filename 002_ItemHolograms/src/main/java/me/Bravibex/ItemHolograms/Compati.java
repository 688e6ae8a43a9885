/*
 * Gives static shortcuts into the plugin configuration: named getters for the message texts under
 * Settings, generic boolean, string and integer reads by path, and a helper that translates &
 * color codes.
 */
package me.Bravibex.ItemHolograms;

import me.Bravibex.ItemHolograms.Config.SettingsManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;

public class Compati {
    /**
     * Fetched once, when the class is first initialised; every accessor reads through this
     * reference.
     */
    public static FileConfiguration config = SettingsManager.getConfig();
    public static String prefix(){
        return config.getString("Settings.prefix");
    }
    public static String unknown() {
        return config.getString("Settings.unknown-command");
    }
    public static String reload() {
        return config.getString("Settings.reload");
    }
    public static String permission() {
        return config.getString("Settings.permission");
    }
    public static String chatcolor(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }
    public static Boolean bool(String string){
        return config.getBoolean(string);
    }
    public static String string(String string) {
        return config.getString(string);
    }
    public static Integer ints(String string){return config.getInt(string);}
}
