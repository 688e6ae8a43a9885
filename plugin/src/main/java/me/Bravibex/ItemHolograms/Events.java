/*
 * Gives each item a player drops a visible name tag from config templates, filling in material and
 * amount. With removal enabled, a once-per-second task counts down on the tag and removes the item
 * after the configured time.
 */
package me.Bravibex.ItemHolograms;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class Events implements Listener {
	
	@EventHandler
	public void onDropItem(PlayerDropItemEvent e) {
		if (Main.config().getBoolean("Hologram.Remove-Item.enable")) {
				int time = Main.config().getInt("Hologram.Remove-Item.time");
				String hologram = ChatColor.translateAlternateColorCodes('&', Main.config().getString("Hologram.Remove-Item.item-hologram").replace("%material%", e.getItemDrop().getItemStack().getType().name()));
				Item item = e.getItemDrop();
				item.setCustomNameVisible(true);
				item.setCustomName(hologram.replace("%amount%", item.getItemStack().getAmount() + "").replace("%time%", time + ""));
				// One-element array so the lambda can change the counter, since captured locals
				// must be effectively final.
				int[] i = {0};
				// Runs at once, then every 20 ticks; with time 3 the tag shows 3, 2, 1, and the
				// item is removed on the fourth run.
				Bukkit.getScheduler().runTaskTimer(Main.getMain(), task -> {
					// Also ends the task once the item entity is gone.
					if (item.isDead() || i[0] >= time) {
						item.remove();
						task.cancel();
						return;
					}
					item.setCustomName(hologram.replace("%amount%", item.getItemStack().getAmount() + "").replace("%time%", (time - i[0]) + ""));
					i[0]++;
				}, 0L, 20L);
		} else {
			// Here the tag is set only once, so %amount% is not refreshed later.
			String hologram = ChatColor.translateAlternateColorCodes('&', Main.config().getString("Hologram.item-hologram").replace("%material%", e.getItemDrop().getItemStack().getType().name()));
			Item item = e.getItemDrop();
			item.setCustomNameVisible(true);
			item.setCustomName(hologram.replace("%amount%", item.getItemStack().getAmount() + ""));
		}
	}
}
