/*
 * On player join, asks the updater whether a newer release exists and, if so and the player is an
 * operator, sends them the new version and download link.
 */
package me.Bravibex.ItemHolograms.Spigot;

import me.Bravibex.ItemHolograms.Compati;
import me.Bravibex.ItemHolograms.Main;
import me.Bravibex.ItemHolograms.SettingsManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Info implements Listener 
{
	SettingsManager settings = SettingsManager.getInstance();

	@EventHandler
	public void onPluginVersion(PlayerJoinEvent e)
	{		

		// A new updater is built on every join, so no result is kept between joins.
		Update updater = new Update(Main.getMain(), 95577);
		try {
			// The update check runs before the operator test, so it is made for every joining
			// player.
			if(updater.checkForUpdates() && e.getPlayer().isOp()) {

				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', 
				Compati.string("Settings.prefix")+"&eAn update was found! New version: " +
				updater.getLatestVersion() +" &edownload: &6" 
				+ updater.getResourceURL()));
			}
		} catch (Exception ex) {

		}
	}

}
