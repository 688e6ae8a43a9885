/*
 * Reacts to each item entity spawning and turns its custom name into a hologram built from config
 * templates. Worlds and materials listed as disabled are skipped; otherwise glow and visual fire
 * are applied. After that, either a countdown hologram is handed to ItemRemover or a fixed name is
 * set once. %material% is filled here with the item's display name or its material name, while the
 * other placeholders are filled by ItemRemover or at the end of this handler.
 */
package me.Bravibex.ItemHolograms.Dispense;

import com.cryptomorin.xseries.XMaterial;

import me.Bravibex.ItemHolograms.Compati;
import me.Bravibex.ItemHolograms.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

// When item spawns
public class MaterialDispense implements Listener {

	@EventHandler
	public void itemSpawn(ItemSpawnEvent event) {

		Item itemDrop = event.getEntity();
		ItemStack items = itemDrop.getItemStack();
		String rhologram = Compati.string("remove-item-hologram");
		String hologram = Compati.string("item-hologram");

		// Items that already show a custom name are left as they are.
		if (!event.getEntity().isCustomNameVisible()) {
			// Check world disable
			if (Compati.isDisable(event.getEntity().getWorld().getName())) {
				return;
			}

			// Check item disable
			if (Compati.isDisableItem(items.getType().name())) {
				return;
			}

			// Check glow
			if (Compati.bool("item-glow")) {
				itemDrop.setGlowing(true);
			}

			// Check on fire
			if (Compati.bool("item-visual-fire")) {
				itemDrop.setVisualFire(true);
			}

			// Check if remove hologram is enabled
			if (Compati.bool("Hologram.Remove-Item.enable")) {
				// Thrower name
				String throwerName = "";
				// The thrower name stays empty unless the thrower is online.
				if (itemDrop.getThrower() != null) {
					if (Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer() != null) {
						if (Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer()
								.getType() == EntityType.PLAYER) {
							throwerName = Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getName();
						}
					}
				}
				
				//Check if hologram is visible when near player
				if(Compati.bool("Hologram.Remove-Item.Player-Nearby-Items.Visible-CustomName.enable")) {
					// The name starts hidden; the countdown's call into NearbyEntities shows it
					// while a player is near.
					itemDrop.setCustomNameVisible(false);
				}else {
					itemDrop.setCustomNameVisible(true);
				}
				
				String h ="";

				if (Compati.bool("Settings.show-item-displayname")) {
					if (items.getItemMeta().hasDisplayName()) {
						h = Compati
								.chatcolor(rhologram.replace("%material%", items.getItemMeta().getDisplayName()));
					} else {
						h = Compati.chatcolor(
								rhologram.replace("%material%", XMaterial.matchXMaterial(items).toString()));
					}
				} else {
					h = Compati.chatcolor(rhologram.replace("%material%", XMaterial.matchXMaterial(items).toString()));
				}

				// h is the first name, and rhologram goes in unfilled so the task can rebuild it
				// each second.
				Main.getMain().remover.start(itemDrop, items, h, rhologram, throwerName);
			} else {
				//Check if hologram is visible when near player
				if(Compati.bool("Hologram.Remove-Item.Player-Nearby-Items.Visible-CustomName.enable")) {
					itemDrop.setCustomNameVisible(false);
					// No countdown runs here, so a task of its own shows the name while a player is near.
					Bukkit.getScheduler().runTaskTimer(Main.getMain(), (task) -> {
						if (itemDrop.isDead()) {
							task.cancel();
						} else {
							// A fresh array is passed each run, so the counter is thrown away and
							// only the visibility toggle matters here.
							Main.getMain().entities.getNearbyEntities(new int[1], itemDrop);
						}
					}, 0L, 20L);
				}else {
					itemDrop.setCustomNameVisible(true);
				}
				// If is disable go there

				// Thrower name
				String throwerName = "";
				
				String h = "";
				if (Compati.bool("Settings.show-item-displayname")) {
					if (items.getItemMeta().hasDisplayName()) {
						h = Compati.chatcolor(hologram.replace("%material%", items.getItemMeta().getDisplayName()));
					} else {
						h = Compati.chatcolor(
								hologram.replace("%material%", XMaterial.matchXMaterial(items).toString()));
					}
				} else {
					h = Compati.chatcolor(hologram.replace("%material%", XMaterial.matchXMaterial(items).toString()));
				}
				
				if (itemDrop.getThrower() != null) {
					if (Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer() != null) {
						if (Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer()
								.getType() == EntityType.PLAYER) {
							throwerName = Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getName();
						}
					}
				}


				// The name is set only once, so %amount% keeps the stack size the item had when it
				// spawned.
				itemDrop.setCustomName(
						h.replace("%amount%", itemDrop.getItemStack().getAmount() + "").replace("%player%", throwerName));
				// The delay is in seconds and is converted to ticks.
				itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay") * 20);
			}
		}

	}
	
}
