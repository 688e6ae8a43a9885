package me.Bravibex.ItemHolograms.Spigot;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the Spigot page for the newest version of a resource. The page is reached at the system
 * property spigot.api, https://api.spigotmc.org when it is not set.
 */
public class Update 
{
	private JavaPlugin plugin;
	private int resourceId;
	private String latestVersion;

	public Update(JavaPlugin plugin, int resourceId)
	{
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * The first line of the page is the latest version; true when it is not the version in
	 * plugin.yml.
	 */
	public boolean checkForUpdates() throws Exception
	{
		URL url = new URL(System.getProperty("spigot.api", "https://api.spigotmc.org") + "/legacy/update.php?resource=" + resourceId);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
			latestVersion = reader.readLine();
		}
		return !plugin.getDescription().getVersion().equals(latestVersion);
	}

	public String getLatestVersion() { return latestVersion; }

	public String getResourceURL() { return "https://www.spigotmc.org/resources/" + resourceId; }

}
