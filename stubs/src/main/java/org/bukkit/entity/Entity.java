// Stand-in for Bukkit's Entity: a thing in a world, with a place, a custom name and looks.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A class here, where Bukkit's Entity is an interface.
 */
public class Entity {

	private static int lastId;

	private final int id = ++lastId;
	private final EntityType type;
	private final UUID uniqueId;
	private Location location;
	private String customName;
	private boolean customNameVisible, glowing, visualFire, dead;

	public Entity(EntityType type, UUID uniqueId, Location location) {
		this.type = type;
		this.uniqueId = uniqueId;
		this.location = location;
	}

	public int getEntityId() {
		return id;
	}

	public EntityType getType() {
		return type;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** Moves within the entity's world. */
	public void teleport(Location location) {
		// This only replaces the location: the entity stays listed in its old world, and nothing
		// is returned, unlike Bukkit's boolean teleport.
		this.location = location;
	}

	/** The other live entities of this world within x, y and z of this one on each axis. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity entity : getWorld().getEntities()) {
			Location at = entity.getLocation();
			if (entity != this && Math.abs(at.getX() - location.getX()) <= x
					&& Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
				nearby.add(entity);
			}
		}
		return nearby;
	}

	public void remove() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}

	public boolean isGlowing() {
		return glowing;
	}

	public void setGlowing(boolean glowing) {
		this.glowing = glowing;
	}

	public boolean isVisualFire() {
		return visualFire;
	}

	public void setVisualFire(boolean visualFire) {
		this.visualFire = visualFire;
	}
}
