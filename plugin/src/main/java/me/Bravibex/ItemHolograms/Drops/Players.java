/*
 * Gives each item a player drops by hand a floating name and a pickup delay. If
 * Hologram.Remove-Item.enable is on, the name counts down and a once-per-second task removes the
 * item after Hologram.Remove-Item.time seconds. Otherwise a static name from item-hologram is set
 * once and the item stays. When Player-Hologram.enable is on, the Player-Hologram text variants
 * are used and can show the dropper through %player%. An item with a custom display name shows
 * that name in place of its material.
 */
package me.Bravibex.ItemHolograms.Drops;

import me.Bravibex.ItemHolograms.Compati;
import me.Bravibex.ItemHolograms.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class Players implements Listener {

    @EventHandler
    public void onDropItem(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        // All four templates are read up front; the two switches checked below decide which one is
        // used.
        String rhologram = Compati.string("remove-item-hologram");
        String hologram = Compati.string("item-hologram");
        String prhologram = Compati.string("Player-Hologram.remove-item-hologram");
        String phologram = Compati.string("Player-Hologram.item-hologram");
        if (Compati.bool("Hologram.Remove-Item.enable")){
            int time = Compati.ints("Hologram.Remove-Item.time");
            final Item itemDrop = event.getItemDrop();
            final ItemStack items = itemDrop.getItemStack();
            itemDrop.setCustomNameVisible(true);
            // %material% gets the item's display name when it has one, and otherwise the enum
            // name, such as IRON_INGOT.
            String h = "";
            if (items.getItemMeta().hasDisplayName())
                h = Compati.chatcolor(rhologram.replace("%material%", items.getItemMeta().getDisplayName()));
            else
                h = Compati.chatcolor(rhologram.replace("%material%", items.getType().name()));
            // The first name uses the plain remove-item template even when Player-Hologram.enable
            // is on. The task's first run at tick 0 then replaces it with the player variant.
            itemDrop.setCustomName(h.replace("%amount%", itemDrop.getItemStack().getAmount() + "").replace("%time%",time + ""));
            itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay") * 20);
            final int[] timer = new int[1];
            Bukkit.getScheduler().runTaskTimer(Main.getMain(), task -> {
                // With a time of 4, runs at ticks 0, 20, 40 and 60 show 4, 3, 2 and 1. The run at
                // tick 80 finds timer at 4 and removes the item. A picked-up, dead item stops the
                // task at its next run.
                if(!itemDrop.isDead() && timer[0] < time) {
                    String b = "";
                    if (items.getItemMeta().hasDisplayName())
                        b = Compati.chatcolor(rhologram.replace("%material%", items.getItemMeta().getDisplayName()));
                    else
                        b = Compati.chatcolor(rhologram.replace("%material%", items.getType().name()));
                    // Player-Hologram.enable is read again on every run, not once at drop time.
                    if (!Compati.bool("Player-Hologram.enable"))
                        itemDrop.setCustomName(b.replace("%amount%", items.getAmount()+"").replace("%time%", (time - timer[0]) + ""));
                    else {
                        String c = "";
                        if (items.getItemMeta().hasDisplayName())
                            c = Compati.chatcolor(prhologram.replace("%material%", items.getItemMeta().getDisplayName()));
                        else
                            c = Compati.chatcolor(prhologram.replace("%material%", items.getType().name()));
                        // Only the player variant replaces %player%, using the dropper's name.
                        itemDrop.setCustomName(c.replace("%amount%", items.getAmount() + "").replace("%time%", (time - timer[0]) + "").replace("%player%", player.getName()));
                    }
                    timer[0] += 1;
                    return;
                }
                itemDrop.remove();
                task.cancel();
            }, 0, 20);
        }else {
            final Item itemDrop = event.getItemDrop();
            final ItemStack items = itemDrop.getItemStack();
            itemDrop.setCustomNameVisible(true);
            String h = "";
            if (itemDrop.getItemStack().getItemMeta().hasDisplayName())
                h = Compati.chatcolor(hologram.replace("%material%", items.getItemMeta().getDisplayName()));
            else
                h = Compati.chatcolor(hologram.replace("%material%", items.getType().name()));
            // Without the countdown there is no %time% replacement, and the name is never updated
            // again.
            if (!Compati.bool("Player-Hologram.enable")) {
                itemDrop.setCustomName(h.replace("%amount%", items.getAmount()+""));
            }else {
                String p = "";
                if (itemDrop.getItemStack().getItemMeta().hasDisplayName())
                    p = Compati.chatcolor(phologram.replace("%material%", items.getItemMeta().getDisplayName()));
                else
                    p = Compati.chatcolor(phologram.replace("%material%", items.getType().name()));
                itemDrop.setCustomName(p.replace("%amount%", items.getAmount() + "").replace("%player%", player.getName()));
            }
            // The pickup delay applies in both modes, converted from seconds to ticks by times 20.
            itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay") * 20);
        }
    }
}
