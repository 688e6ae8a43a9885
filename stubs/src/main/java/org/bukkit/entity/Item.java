// Stand-in for Bukkit's Item: an item stack lying in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

	private final ItemStack itemStack;
	private final UUID thrower;
	private int pickupDelay;

	/** thrower is null for an item that no one threw. */
	public Item(Location location, ItemStack itemStack, UUID thrower) {
		super(EntityType.DROPPED_ITEM, UUID.randomUUID(), location);
		this.itemStack = itemStack;
		this.thrower = thrower;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	public UUID getThrower() {
		return thrower;
	}

	/** Ticks until a player may pick it up. */
	public int getPickupDelay() {
		return pickupDelay;
	}

	public void setPickupDelay(int delay) {
		this.pickupDelay = delay;
	}
}
