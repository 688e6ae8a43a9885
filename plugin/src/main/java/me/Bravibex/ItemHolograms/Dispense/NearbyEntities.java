package me.Bravibex.ItemHolograms.Dispense;

import me.Bravibex.ItemHolograms.Compati;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;

public class NearbyEntities {
	/**
	 * Called once per countdown step. timer is the same array the task reads, so the increment is
	 * seen there.
	 */
	public void getNearbyEntities(int timer[], Item itemDrop) {
		// If player nearby pause timer
		if (Compati.bool("Hologram.Remove-Item.Player-Nearby-Items.stop-timer")) {
			boolean check = true;
			// Get nearby entities
			// The x-z value is used for both the x and z half-widths of the search box.
			for (Entity en : itemDrop
					.getNearbyEntities(
							Compati.ints("Hologram.Remove-Item.Player-Nearby-Items.block-distance.x-z"),
							Compati.ints("Hologram.Remove-Item.Player-Nearby-Items.block-distance.y"),
							Compati.ints("Hologram.Remove-Item.Player-Nearby-Items.block-distance.x-z"))) {

				// Check if entity player is nearby
				if (en != null) {
					if (en.getType() == EntityType.PLAYER) {
						check = false;

					}
				}
			}

			// The countdown advances only when no player is in range, so it pauses while one is
			// near.
			if (check) {
				timer[0]++;
			}
		} else {
			// Without stop-timer the countdown always advances.
			timer[0]++;
		}
		if (Compati.bool("Hologram.Remove-Item.Player-Nearby-Items.Visible-CustomName.enable")) {
			boolean check = true;
			// Get nearby entities
			for (Entity en : itemDrop
					.getNearbyEntities(
							Compati.ints("Hologram.Remove-Item.Player-Nearby-Items.Visible-CustomName.block-distance.x-z"),
							Compati.ints("Hologram.Remove-Item.Player-Nearby-Items.Visible-CustomName.block-distance.y"),
							Compati.ints("Hologram.Remove-Item.Player-Nearby-Items.Visible-CustomName.block-distance.x-z"))) {

				// Check if entity player is nearby
				if (en != null) {
					if (en.getType() == EntityType.PLAYER) {
						itemDrop.setCustomNameVisible(true);
						check = false;
					}
				}
			}

			// The name is hidden again once no player is within range.
			if (check) {
				itemDrop.setCustomNameVisible(false);
			}
		}
	}
}
