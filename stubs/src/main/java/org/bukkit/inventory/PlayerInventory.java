// Stand-in for Bukkit's PlayerInventory: what the player holds, an empty hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private final ItemStack mainHand = new ItemStack(Material.AIR, 1);

	public ItemStack getItemInMainHand() {
		return mainHand;
	}
}
