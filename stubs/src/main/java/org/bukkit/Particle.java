// Stand-in for Bukkit's Particle: particles that take no data.
package org.bukkit;

public enum Particle {
	FLAME, LAVA;

	public Class<?> getDataType() {
		return Void.class;
	}
}
