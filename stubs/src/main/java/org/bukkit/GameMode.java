// Stand-in for Bukkit's GameMode: players of the stand-in play in survival.
package org.bukkit;

public enum GameMode {
	SURVIVAL
}
