// Stand-in for Bukkit's Material: the materials the code, its config and the runs name.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, TNT, DIAMOND;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
