package me.Bravibex.ItemHolograms.Other;

import java.util.ArrayList;
import java.util.List;

import com.cryptomorin.xseries.XMaterial;

import me.Bravibex.ItemHolograms.Compati;
import me.Bravibex.ItemHolograms.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Handles and deals entity explosions.
 */

public class Explosion implements Listener{

	@EventHandler
	public void explosionEntities(EntityExplodeEvent event) {
		EntityType entitytype = event.getEntity().getType();
		// Explosions from any other entity type keep their normal behaviour.
		if(entitytype == EntityType.PRIMED_TNT ||
				entitytype == EntityType.CREEPER ||
				entitytype == EntityType.ENDER_CRYSTAL ||
				entitytype == EntityType.ENDER_DRAGON ||
				entitytype == EntityType.FIREBALL ||
				entitytype == EntityType.MINECART_TNT) {
			final String rawHologram = Compati.string("remove-item-hologram");
			if(Compati.bool("Block-Explosion.enable") && Compati.bool("Hologram.Remove-Item.enable")) {
				final int time = Compati.ints("Hologram.Remove-Item.time");
				if(Compati.bool("Block-Explosion.Settings.only-remove-items")) {
					for(Block block : event.blockList()) {
						if(block.getType() != XMaterial.TNT.parseMaterial()) {
							for(ItemStack s : block.getDrops()) {
								Item itemDrop = block.getWorld().dropItemNaturally(block.getLocation(), s);
								// The delay value is multiplied by 20 to turn seconds into ticks,
								// so 2 becomes 40.
								itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay")*20);
								// A one-element array lets the lambda change the counter, which it
								// could not do with a captured local.
								int[] timer = {0};
								Bukkit.getScheduler().runTaskTimer(Main.getMain(), task -> {
									// The task runs at once and then every 20 ticks; with time 3
									// it counts 0, 1, 2 and removes the item on the fourth run,
									// about three seconds later.
									if(!itemDrop.isDead() && timer[0] < time) {
										timer[0]++;
									}else{
										itemDrop.remove();
										task.cancel();
									}
									
								}, 0, 20);
							}
							// The drops were already spawned, so the block is set to air here
							// rather than broken, which would drop it twice.
							block.setType(XMaterial.AIR.parseMaterial());
						}
					}
					// Clearing the list stops the explosion from breaking blocks itself, so TNT
					// blocks skipped above stay in place.
					event.blockList().clear();
				}else{
					List<Block> blocks = new ArrayList<>();
					for(Block block : event.blockList()) {
						if(block.getType() != XMaterial.TNT.parseMaterial()) {
							for(ItemStack s : block.getDrops()) {
								Item itemDrop = block.getWorld().dropItemNaturally(block.getLocation(), s);
								// %material% is filled once, while %amount% and %time% are
								// refilled on every tick.
								final String hologram = ChatColor.translateAlternateColorCodes('&', rawHologram.replace("%material%", itemDrop.getItemStack().getType().name()));
								itemDrop.setCustomNameVisible(true);
								itemDrop.setCustomName(hologram.replace("%amount%", itemDrop.getItemStack().getAmount()+"").replace("%time%", time+""));
								itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay")*20);
								int[] timer = {0};
								Bukkit.getScheduler().runTaskTimer(Main.getMain(), task -> {
									if(!itemDrop.isDead() && timer[0] < time) {
										// With time 3 the name shows 3, 2, then 1 before removal.
										itemDrop.setCustomName(hologram.replace("%amount%", itemDrop.getItemStack().getAmount()+"").replace("%time%", (time-timer[0])+""));
										timer[0]++;
									}else{
										itemDrop.remove();
										task.cancel();
									}
									
								}, 0, 20);
							}
							block.setType(XMaterial.AIR.parseMaterial());
						}else{
							blocks.add(block);
						}
					}
					event.blockList().clear();
					// Only TNT blocks go back into the list, so the explosion still handles them.
					event.blockList().addAll(blocks);
				}
			}
		}
	}

}
