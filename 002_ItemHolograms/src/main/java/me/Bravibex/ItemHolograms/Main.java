/*
 * Starts the plugin by logging a startup banner, keeping the running instance for static access,
 * preparing the configuration through SettingsManager, and then registering the itemholograms
 * command executor and the dispense, pickup and explosion listeners.
 */
package me.Bravibex.ItemHolograms;

import me.Bravibex.ItemHolograms.Commands.Commands;
import me.Bravibex.ItemHolograms.Dispense.MaterialDispense;
import me.Bravibex.ItemHolograms.Other.Explosion;
import me.Bravibex.ItemHolograms.Other.Pickup;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    static SettingsManager settings = SettingsManager.getInstance();

    private static Main main;

    public void onEnable()
    {
        Bukkit.getServer().getLogger().info("[ItemHolograms] Loading files...");
        Bukkit.getServer().getLogger().info("[ItemHolograms] =-=-=-=-=-=-=-=-=-=-=-=-=-=");
        Bukkit.getServer().getLogger().info("[ItemHolograms] Author: Mirela Stone");
        Bukkit.getServer().getLogger().info("[ItemHolograms] Version: " + getDescription().getVersion());
        Bukkit.getServer().getLogger().info("[ItemHolograms] Working version: " + Bukkit.getServer().getBukkitVersion());
        Bukkit.getServer().getLogger().info("[ItemHolograms] =-=-=-=-=-=-=-=-=-=-=-=-=-=");

        // Assigned before settings and listeners are set up, so getMain returns this instance from
        // here on; before onEnable runs it returns null.
        main = this;

        SettingsManager.setup(this);
        getConfig().options().copyDefaults(true);
        SettingsManager.reloadConfig();

        // getCommand returns null unless itemholograms is declared in the plugin description.
        getCommand("itemholograms").setExecutor(new Commands());

        Bukkit.getPluginManager().registerEvents(new MaterialDispense(), this);
        Bukkit.getPluginManager().registerEvents(new Pickup(),this);
        Bukkit.getPluginManager().registerEvents(new Explosion(), this);
    }
    /**
     * Static accessor for the instance stored in onEnable.
     */
    public static Main getMain()
    {
        return main;
    }
}
