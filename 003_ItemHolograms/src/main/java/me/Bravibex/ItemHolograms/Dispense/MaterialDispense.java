/*
 * Gives each newly spawned item outside disabled worlds optional glow and visual fire, a visible
 * name built from a config template, and a pickup delay. With removal enabled, a repeating task
 * counts seconds, rewrites the name each second with the time left, pauses while players are near
 * if configured, and at the end shows particles and removes the item. The countdown length comes
 * from a per-material entry under Hologram.Remove-Item.New-Item-Time, else from
 * Hologram.Remove-Item.time. Every setting is read through Compati, and each task keeps its count
 * in a one-element array.
 */
package me.Bravibex.ItemHolograms.Dispense;

import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.particles.ParticleDisplay;
import com.cryptomorin.xseries.particles.XParticle;

import me.Bravibex.ItemHolograms.Compati;
import me.Bravibex.ItemHolograms.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class MaterialDispense implements Listener{
	
	@EventHandler
	public void itemSpawn(ItemSpawnEvent event) 
	{
		String rhologram = Compati.string("remove-item-hologram");
		String hologram = Compati.string("item-hologram");
		Item itemDrop = event.getEntity();
		ItemStack items = itemDrop.getItemStack();
		
		// Items already showing a custom name are left untouched.
		if(event.getEntity().isCustomNameVisible()) 
			return;
		
		if(Compati.isDisable(event.getEntity().getWorld().getName())) 
			return;
		
		if(Compati.bool("item-glow")) 
		{
			itemDrop.setGlowing(true);
		}
		if(Compati.bool("item-visual-fire")) 
		{
			itemDrop.setVisualFire(true);
		}
		
		if(Compati.bool("Hologram.Remove-Item.enable")) 
		{
			String throwerName = "";
			
			// %player% is filled only when the thrower's UUID resolves to an online player;
			// otherwise it stays empty.
			if(itemDrop.getThrower() != null && Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer() != null && Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer().getType() == EntityType.PLAYER) 
			{
				throwerName = Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getName();
			}
			
			itemDrop.setCustomNameVisible(true);
			String h = "";
			
			// %material% becomes the item's display name when one is set, else the XMaterial name
			// of its type.
			if(items.getItemMeta().hasDisplayName()) 
			{
				h = Compati.chatcolor(rhologram.replace("%material%", items.getItemMeta().getDisplayName()));
			}else
			{
				h = Compati.chatcolor(rhologram.replace("%material%", XMaterial.matchXMaterial(items.getType()).toString()));
			}
				
			// A per-material entry, e.g. STONE set to 5, overrides the default countdown for that
			// item type.
			if(Compati.string("Hologram.Remove-Item.New-Item-Time."+items.getType().name()) != null) 
			{
				final int time = Compati.ints("Hologram.Remove-Item.New-Item-Time."+items.getType().name());
				itemDrop.setCustomName(
						h
						.replace("%amount%", ""+itemDrop.getItemStack().getAmount())
						.replace("%time%", ""+time)
						.replace("%player%", throwerName));
				
				// The configured delay is in seconds and is multiplied by 20 to get ticks, so 2
				// becomes 40.
				itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay")*20);
				// A one-element array lets the lambda keep its count of elapsed seconds from one
				// run to the next.
				int[] timer = new int[1];
				// Runs every 20 ticks, about once a second, starting at once, until the item is
				// dead or the count reaches time.
				Bukkit.getScheduler().runTaskTimer(Main.getMain(), task -> 
				{
					// Particles fire on the run where the count reaches time, just before the
					// removal below; a time of 0 removes the item on the first run with no
					// particles.
					if(timer[0] != 0 && timer[0] >= time && !"null".equals(Compati.string("Hologram.Remove-Item.particle"))) 
				    {
				        for (int i = 0; i < Compati.ints("Hologram.Remove-Item.particle-size"); i++) 
				        {
				            ParticleDisplay.display(itemDrop.getLocation(), XParticle.getParticle(Compati.string("Hologram.Remove-Item.particle")));
				        }
				    }
					
					// The name is rebuilt each second with time minus the count, e.g. a time of 15
					// after 3 counted seconds shows 12; the amount is re-read from the entity each
					// run, while the material comes from the stack captured at spawn.
					if (!itemDrop.isDead() && timer[0] < time) 
					{
						String b = "";
						
						if(items.getItemMeta().hasDisplayName()) 
						{
							b = Compati.chatcolor(rhologram.replace("%material%", items.getItemMeta().getDisplayName()));
						}else
						{
							b = Compati.chatcolor(rhologram.replace("%material%", XMaterial.matchXMaterial(items.getType()).toString()));
						}
						
						if(itemDrop.getThrower() != null) 
						{
							if(Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer() != null && Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer().getType() == EntityType.PLAYER) 
							{
								itemDrop.setCustomName(
										b
										.replace("%player%", Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getName())
										.replace("%amount%", ""+itemDrop.getItemStack().getAmount())
										.replace("%time%", ""+(time-timer[0])));
							}else
							{
								itemDrop.setCustomName(
										b
										.replace("%player%", "")
										.replace("%amount%", ""+itemDrop.getItemStack().getAmount())
										.replace("%time%", ""+(time-timer[0])));
							}
						}else 
						{
							itemDrop.setCustomName(
									b
									.replace("%player%", "")
									.replace("%amount%", ""+itemDrop.getItemStack().getAmount())
									.replace("%time%", ""+(time-timer[0])));
						}
						
						// With stop-timer on, any player inside the box (x-z horizontally, y
						// vertically) skips this second's increment, so the countdown pauses while
						// someone is near.
						if(Compati.bool("Hologram.Remove-Item.Player-Nearby-Items.stop-timer")) 
						{
							boolean check = true;
							for(final Entity en : itemDrop.getNearbyEntities(
									Compati.ints("Hologram.Remove-Item.Player-Nearby-Items.block-distance.x-z"), 
									Compati.ints("Hologram.Remove-Item.Player-Nearby-Items.block-distance.y"), 
									Compati.ints("Hologram.Remove-Item.Player-Nearby-Items.block-distance.x-z"))) 
							{
								if(en.getType() == EntityType.PLAYER) 
								{
									check = false;
								}
							}
							
							if(check) 
							{
								timer[0]++;
							}
						}else
						{
							timer[0]++;
						}
					}else
					{
						// This is reached when the item is already dead or its time has run out;
						// cancelling stops further runs.
						itemDrop.remove();
						task.cancel();
					}
				}, 0, 20);
			}else
			{
				// With no per-material entry, the general removal time applies.
				final int time = Compati.ints("Hologram.Remove-Item.time");
				itemDrop.setCustomName(
						h
						.replace("%amount%", ""+itemDrop.getItemStack().getAmount())
						.replace("%time%", ""+time)
						.replace("%player%", throwerName));
				
				itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay")*20);
				int[] timer = new int[1];
				Bukkit.getScheduler().runTaskTimer(Main.getMain(), task -> 
				{
					if(timer[0] != 0 && timer[0] >= time && !"null".equals(Compati.string("Hologram.Remove-Item.particle"))) 
				    {
				        for (int i = 0; i < Compati.ints("Hologram.Remove-Item.particle-size"); i++) 
				        {
				            ParticleDisplay.display(itemDrop.getLocation(), XParticle.getParticle(Compati.string("Hologram.Remove-Item.particle")));
				        }
				    }
					if (!itemDrop.isDead() && timer[0] < time) 
					{
						String b = "";
						
						if(items.getItemMeta().hasDisplayName()) 
						{
							b = Compati.chatcolor(rhologram.replace("%material%", items.getItemMeta().getDisplayName()));
						}else
						{
							b = Compati.chatcolor(rhologram.replace("%material%", XMaterial.matchXMaterial(items.getType()).toString()));
						}
						
						if(itemDrop.getThrower() != null) 
						{
							if(Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer() != null && Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer().getType() == EntityType.PLAYER) 
							{
								itemDrop.setCustomName(
										b
										.replace("%player%", Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getName())
										.replace("%amount%", ""+itemDrop.getItemStack().getAmount())
										.replace("%time%", ""+(time-timer[0])));
							}else
							{
								itemDrop.setCustomName(
										b
										.replace("%player%", "")
										.replace("%amount%", ""+itemDrop.getItemStack().getAmount())
										.replace("%time%", ""+(time-timer[0])));
							}
						}else 
						{
							itemDrop.setCustomName(
									b
									.replace("%player%", "")
									.replace("%amount%", ""+itemDrop.getItemStack().getAmount())
									.replace("%time%", ""+(time-timer[0])));
						}
						
						// The same stop-timer settings as the per-material countdown above.
						boolean check = true;
						for(final Entity en : itemDrop.getNearbyEntities(
								Compati.ints("Hologram.Remove-Item.Player-Nearby-Items.block-distance.x-z"), 
								Compati.ints("Hologram.Remove-Item.Player-Nearby-Items.block-distance.y"), 
								Compati.ints("Hologram.Remove-Item.Player-Nearby-Items.block-distance.x-z"))) 
						{
							if(en.getType() == EntityType.PLAYER) 
							{
								check = false;
							}
						}
						// As in the per-material branch, the count advances unless stop-timer is
						// on and a player is near.
						if(check || !Compati.bool("Hologram.Remove-Item.Player-Nearby-Items.stop-timer")) 
						{
							timer[0]++;
						}
					}else
					{
						itemDrop.remove();
						task.cancel();
					}
				}, 0, 20);
			}
		}else 
		{
			// With removal off, the item gets a fixed label without %time%, and no task is
			// scheduled.
			itemDrop.setCustomNameVisible(true);
			String throwerName = "";
			String h = "";
			
			if(itemDrop.getItemStack().getItemMeta().hasDisplayName()) 
			{
				h = Compati.chatcolor(hologram.replace("%material%", items.getItemMeta().getDisplayName()));
			}else
			{
				h = Compati.chatcolor(hologram.replace("%material%", XMaterial.matchXMaterial(items.getType()).toString()));
			}
			if(itemDrop.getThrower() != null && Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer() != null && Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getPlayer().getType() == EntityType.PLAYER) 
			{
				throwerName = Bukkit.getServer().getOfflinePlayer(itemDrop.getThrower()).getName();
			}
			itemDrop.setCustomName(
					h
					.replace("%amount%", ""+itemDrop.getItemStack().getAmount())
					.replace("%player%", throwerName));
			
			itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay")*20);
		}
	}
}
