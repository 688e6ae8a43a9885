// Stand-in for Bukkit's Vector: the offsets XSeries' ParticleDisplay keeps.
package org.bukkit.util;

public class Vector {

	private final double x, y, z;

	public Vector() {
		this(0, 0, 0);
	}

	public Vector(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}
}
