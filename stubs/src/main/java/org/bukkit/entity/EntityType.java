// Stand-in for Bukkit's EntityType: the types the code names.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, DROPPED_ITEM, PRIMED_TNT, CREEPER, ENDER_CRYSTAL, ENDER_DRAGON, FIREBALL, MINECART_TNT
}
