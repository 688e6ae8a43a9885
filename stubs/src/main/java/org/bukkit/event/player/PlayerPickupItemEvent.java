// Stand-in for Bukkit's PlayerPickupItemEvent: a player touches an item; cancelled, it stays.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, has no getRemaining count of items left.
 */
public class PlayerPickupItemEvent extends Event implements Cancellable {

	private final Player player;
	private final Item item;
	private boolean cancelled;

	public PlayerPickupItemEvent(Player player, Item item) {
		this.player = player;
		this.item = item;
	}

	public Player getPlayer() {
		return player;
	}

	public Item getItem() {
		return item;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
