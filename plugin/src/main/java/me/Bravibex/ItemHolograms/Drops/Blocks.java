/*
 * Replaces a block's normal drops with items spawned by the plugin, but only when a survival
 * player breaks it and both Block-Break-Drops.enable and Hologram.Remove-Item.enable are on. Each
 * spawned item gets a pickup delay and a once-per-second task that removes it after
 * Hologram.Remove-Item.time seconds. Unless only-remove-items is set, the item also shows a
 * countdown name built from remove-item-hologram.
 */
package me.Bravibex.ItemHolograms.Drops;

import me.Bravibex.ItemHolograms.Compati;
import me.Bravibex.ItemHolograms.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class Blocks implements Listener {

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Block block = event.getBlock();
        String rhologram = Compati.string("remove-item-hologram");
        if (Compati.bool("Block-Break-Drops.enable")&&Compati.bool("Hologram.Remove-Item.enable")) {
            // Breaks in any other game mode keep the vanilla drops.
            if (player.getGameMode() != GameMode.SURVIVAL)
                return;
            int time = Compati.ints("Hologram.Remove-Item.time");
            // The drops of the tool in hand, so silk touch and fortune still apply.
            for (ItemStack s : block.getDrops(player.getInventory().getItemInMainHand())) {
                if (Compati.bool("Block-Break-Drops.Settings.only-remove-items")){
                block.getDrops().clear();
                event.setDropItems(false);
                final Item itemDrop = block.getWorld().dropItemNaturally(block.getLocation(), s);
                    // Item-Pickup.delay is read in seconds; times 20 gives ticks, so 2 becomes 40.
                    itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay") * 20);
                    // A one-element array serves as the counter because the lambda may only
                    // capture effectively final locals.
                    final int[] timer = new int[1];
                    Bukkit.getScheduler().runTaskTimer(Main.getMain(), task -> {
                        if (!itemDrop.isDead() && timer[0] < time) {
                            timer[0] += 1;
                            return;
                        }
                        itemDrop.remove();
                        task.cancel();
                    }, 0, 20);
                }else {
                    block.getDrops().clear();
                    event.setDropItems(false);
                    final Item itemDrop = block.getWorld().dropItemNaturally(block.getLocation(), s);
                    // %material% gets the enum name, such as DIAMOND_ORE, while %amount% and
                    // %time% are filled each time the name is set.
                    final String hologram = ChatColor.translateAlternateColorCodes('&', rhologram.replace("%material%", itemDrop.getItemStack().getType().name()));
                    itemDrop.setCustomNameVisible(true);
                    itemDrop.setCustomName(hologram.replace("%amount%", itemDrop.getItemStack().getAmount() + "").replace("%time%", time + ""));
                    itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay") * 20);
                    final int[] timer = new int[1];
                    Bukkit.getScheduler().runTaskTimer(Main.getMain(), task -> {
                        if (!itemDrop.isDead() && timer[0] < time) {
                            // With a time of 3, the name shows 3 at spawn and again on the first
                            // run at tick 0, then 2 and 1. The next run finds timer at 3, so the
                            // item is removed about three seconds after dropping. A dead item ends
                            // the task at its next run.
                            itemDrop.setCustomName(hologram.replace("%amount%", itemDrop.getItemStack().getAmount() + "").replace("%time%", (time - timer[0]) + ""));
                            timer[0] += 1;
                            return;
                        }
                        itemDrop.remove();
                        task.cancel();
                    }, 0, 20);
                }
            }
        }

    }
}
