// Stand-in for Bukkit's Block: one block of a world and what it drops.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {

	private final Location location;
	private Material type;

	public Block(Location location, Material type) {
		this.location = location;
		this.type = type;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	/** A new list on each call: the block itself, or nothing for air. */
	public List<ItemStack> getDrops() {
		List<ItemStack> drops = new ArrayList<>();
		if (type != Material.AIR) {
			drops.add(new ItemStack(type, 1));
		}
		return drops;
	}

	/** With a tool: the stand-in knows no enchantments, so the same as without one. */
	public List<ItemStack> getDrops(ItemStack tool) {
		return getDrops();
	}
}
