// Stand-in for Bukkit's World: what the plug-in and XSeries ask of a world.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {

	String getName();

	/** The live entities of this world. */
	List<Entity> getEntities();

	/** Spawns an item at the place and calls ItemSpawnEvent for it. */
	Item dropItemNaturally(Location location, ItemStack item);

	<T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
			double offsetZ, double extra, T data, boolean force);
}
