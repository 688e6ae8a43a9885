/*
 * Runs a once-a-second countdown for one dropped item. Each second the item's custom name is
 * redrawn from a hologram template showing the material, stack amount, seconds left and thrower,
 * and the item is removed when the count runs out. The countdown length comes from a per-material
 * config key when one exists, otherwise from the shared default. The counter lives in a
 * one-element array so the scheduled lambda can change it. NearbyEntities advances that counter
 * each run, which lets the countdown pause while a player is near and lets the name be shown or
 * hidden.
 */
package me.Bravibex.ItemHolograms.Dispense;

import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.particles.ParticleDisplay;
import com.cryptomorin.xseries.particles.XParticle;

import me.Bravibex.ItemHolograms.Compati;
import me.Bravibex.ItemHolograms.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

// When item spawn
public class ItemRemover {
		/**
		 * Starts one repeating task per spawned item that counts its hologram down and removes the
		 * item when the count reaches the configured time. h is the first name shown, rhologram
		 * the template redrawn each second, throwerName fills %player% in h.
		 */
		public void start(Item itemDrop, ItemStack items, String h, String rhologram, String throwerName) {

			// A per-material entry overrides the shared time; the two branches differ only in
			// where time is read.
			if (Compati.string("Hologram.Remove-Item.New-Item-Time." + items.getType().name()) != null) {

				// Set time remove hologram
				int time = Compati.ints("Hologram.Remove-Item.New-Item-Time." + items.getType().name());
				// This first name lasts only until the task's first run, which happens at once
				// (delay 0) and overwrites it.
				itemDrop.setCustomName(h.replace("%amount%", itemDrop.getItemStack().getAmount() + "")
						.replace("%time%", time + "").replace("%player%", throwerName));

				// The config delay is in seconds and the multiplication turns it into ticks, e.g.
				// 3 becomes 60 ticks.
				itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay") * 20);

				// Timer hologram
				int timer[] = new int[1];
				// Runs every 20 ticks, about once a second. Trace with time 5 and no player
				// nearby: the runs show 5, 4, 3, 2, 1 while timer goes from 0 to 4, and the sixth
				// run (timer 5) plays particles and removes the item.
				Bukkit.getScheduler().runTaskTimer(Main.getMain(), (task) -> {			
					// The timer[0] != 0 test means a time of 0 plays no particles; the first run
					// then goes straight to removal.
					if (timer[0] != 0 && timer[0] >= time && !"null".equals(Compati.string("Hologram.Remove-Item.particle"))) {
						// particle-size is the number of display calls made on the final run.
						for (int i = 0; i < Compati.ints("Hologram.Remove-Item.particle-size"); i++) {
							ParticleDisplay.display(itemDrop.getLocation(),
									XParticle.getParticle(Compati.string("Hologram.Remove-Item.particle")));
						}

					}
					// A dead item, one picked up or otherwise gone, also ends the task through the
					// else branch.
					if (!itemDrop.isDead() && timer[0] < time) {

						String b = "";
						if (Compati.bool("Settings.show-item-displayname")) {
							if (items.getItemMeta().hasDisplayName()) {
								b = Compati
										.chatcolor(rhologram.replace("%material%", items.getItemMeta().getDisplayName()));
							} else {
								b =Compati
										.chatcolor(rhologram.replace("%material%", XMaterial.matchXMaterial(items).toString()));
								
							}
						} else {
							b = Compati.chatcolor(rhologram.replace("%material%", XMaterial.matchXMaterial(items).toString()));
						}

						// Hologram
						// An offline thrower leaves %player% empty, as for an item no one threw.
						if (itemDrop.getThrower() != null
								&& Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer() != null) {
							if (Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer()
									.getType() == EntityType.PLAYER) {
								// The amount is read from the live stack on every run, so a
								// changed stack size shows up within a second.
								itemDrop.setCustomName(b
										.replace("%player%",
												Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower())
														.getName())
									.replace("%amount%", itemDrop.getItemStack().getAmount() + "")
											.replace("%time%", (time - timer[0]) + ""));
							} else {
								itemDrop.setCustomName(b
										.replace("%amount%", itemDrop.getItemStack().getAmount() + "")
										.replace("%time%", (time - timer[0]) + ""));
							}
						} else {
							itemDrop.setCustomName(
									b.replace("%player%", "").replace("%amount%", itemDrop.getItemStack().getAmount() + "")
											.replace("%time%", (time - timer[0]) + ""));

						}
						// This must follow the name update. It advances the counter only when
						// stop-timer is off or no player is in range, and it may show or hide the
						// name.
						Main.getMain().entities.getNearbyEntities(timer, itemDrop);
					} else {
						// Removing and cancelling together keep the task from outliving the item.
						itemDrop.remove();
						task.cancel();

					}

				}, 0L, 20L);
			} else {

				// Set time remove hologram
				int time = Compati.ints("Hologram.Remove-Item.time");
				itemDrop.setCustomName(h.replace("%amount%", itemDrop.getItemStack().getAmount() + "")
						.replace("%time%", time + "").replace("%player%", throwerName));

				itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay") * 20);

				// Timer hologram
				int timer[] = new int[1];
				// Same countdown as above, driven by the shared Hologram.Remove-Item.time.
				Bukkit.getScheduler().runTaskTimer(Main.getMain(), (task) -> {			
					if (timer[0] != 0 && timer[0] >= time && !"null".equals(Compati.string("Hologram.Remove-Item.particle"))) {
						for (int i = 0; i < Compati.ints("Hologram.Remove-Item.particle-size"); i++) {
							ParticleDisplay.display(itemDrop.getLocation(),
									XParticle.getParticle(Compati.string("Hologram.Remove-Item.particle")));
						}

					}
					if (!itemDrop.isDead() && timer[0] < time) {

						String b = "";
						if (Compati.bool("Settings.show-item-displayname")) {
							if (items.getItemMeta().hasDisplayName()) {
								b = Compati
										.chatcolor(rhologram.replace("%material%", items.getItemMeta().getDisplayName()));
							} else {
								b =Compati
										.chatcolor(rhologram.replace("%material%", XMaterial.matchXMaterial(items).toString()));

							}
						} else {
							b = Compati.chatcolor(rhologram.replace("%material%", XMaterial.matchXMaterial(items).toString()));
						}

						// Hologram
						if (itemDrop.getThrower() != null
								&& Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer() != null) {
							if (Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer()
									.getType() == EntityType.PLAYER) {
								itemDrop.setCustomName(b
										.replace("%player%",
												Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower())
														.getName())
									.replace("%amount%", itemDrop.getItemStack().getAmount() + "")
											.replace("%time%", (time - timer[0]) + ""));
							} else {
								itemDrop.setCustomName(b
										.replace("%amount%", itemDrop.getItemStack().getAmount() + "")
										.replace("%time%", (time - timer[0]) + ""));
							}
						} else {
							itemDrop.setCustomName(
									b.replace("%player%", "").replace("%amount%", itemDrop.getItemStack().getAmount() + "")
											.replace("%time%", (time - timer[0]) + ""));

						}
						Main.getMain().entities.getNearbyEntities(timer, itemDrop);
					} else {
						itemDrop.remove();
						task.cancel();

					}

				}, 0L, 20L);
			}
		}
	}
