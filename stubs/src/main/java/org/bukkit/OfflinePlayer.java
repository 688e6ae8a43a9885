// Stand-in for Bukkit's OfflinePlayer: a player who may or may not be online.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {

	String getName();

	/** The online player, or null while this player is offline. */
	Player getPlayer();
}
