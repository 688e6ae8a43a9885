/*
 * On an entity's death, takes the drops out of the event and spawns them itself at the entity's
 * location, so each item can be removed after Hologram.Remove-Item.time seconds. Players read
 * Death-Drops.Players and all other entities read Death-Drops.Entities; each needs its own enable
 * flag plus Hologram.Remove-Item.enable. Without only-remove-items, each item also carries a
 * countdown name from remove-item-hologram. Only the non-player branches apply the
 * Item-Pickup.delay setting.
 */
package me.Bravibex.ItemHolograms.Drops;

import java.util.ArrayList;
import java.util.List;

import me.Bravibex.ItemHolograms.Compati;
import me.Bravibex.ItemHolograms.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Entities implements Listener {
    @EventHandler
    public void mobDrops(EntityDeathEvent event) {
        Entity entity = event.getEntity();
        String rhologram = Compati.string("remove-item-hologram");
        // Picks the config section by entity type; when the matching flags are off, the drops are
        // left to the server.
        if (entity.getType() == EntityType.PLAYER){
            if (Compati.bool("Death-Drops.Players.enable")&&Compati.bool("Hologram.Remove-Item.enable")) {
                int time = Compati.ints("Hologram.Remove-Item.time");
                if (!Compati.bool("Death-Drops.Players.Settings.only-remove-items")){
                    for (ItemStack s : event.getDrops()) {
                        final Item itemDrop = entity.getWorld().dropItemNaturally(entity.getLocation(), s);
                        // %material% is filled with the enum name, such as ROTTEN_FLESH, before &
                        // codes are translated. %amount% and %time% stay in place for each
                        // refresh.
                        final String hologram = Compati.chatcolor(rhologram.replace("%material%", itemDrop.getItemStack().getType().name()));
                        itemDrop.setCustomNameVisible(true);
                        // The first name shows the full time; the task below rewrites it every
                        // second with the seconds left.
                        itemDrop.setCustomName(hologram.replace("%amount%", itemDrop.getItemStack().getAmount() + "").replace("%time%", time + ""));
                        final int[] timer = new int[1];
                        Bukkit.getScheduler().runTaskTimer(Main.getMain(), task -> {
                            // With a time of 10, the task runs every 20 ticks from tick 0 and
                            // shows 10 down to 1. On its eleventh run timer is 10, so the item is
                            // removed about ten seconds after the death. An item that is already
                            // dead ends the task at its next run.
                            if (!itemDrop.isDead() && timer[0] < time) {
                                itemDrop.setCustomName(hologram.replace("%amount%", itemDrop.getItemStack().getAmount() + "").replace("%time%", (time - timer[0]) + ""));
                                timer[0] += 1;
                                return;
                            }
                            itemDrop.remove();
                            task.cancel();
                        }, 0, 20);
                    }
                    // Clearing the event's drops after spawning copies keeps the server from also
                    // dropping the originals, so only the timed copies remain.
                    event.getDrops().clear();
                    List<Item> items = new ArrayList<>();
                    Item[] drops = new Item[event.getDrops().size()];
                    for (int i = 0; i < event.getDrops().size(); i++) {
                        items.add(drops[i]);
                    }
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            items.stream().forEach(item -> item.remove());
                        }
                    }.runTaskLater(Main.getMain(), 20 * 15);
                }else {
                    // With only-remove-items set, player drops are spawned without any name and
                    // without the pickup delay, but still removed on the same countdown.
                    for (ItemStack s : event.getDrops()) {
                        final Item itemDrop = entity.getWorld().dropItemNaturally(entity.getLocation(), s);
                        final int[] timer = new int[1];
                        Bukkit.getScheduler().runTaskTimer(Main.getMain(), task -> {
                            // Here the counter only advances, and the item is removed on the run
                            // after it reaches time.
                            if (!itemDrop.isDead() && timer[0] < time) {
                                timer[0] += 1;
                                return;
                            }
                            itemDrop.remove();
                            task.cancel();
                        }, 0, 20);
                    }
                    event.getDrops().clear();
                    List<Item> items = new ArrayList<>();
                    Item[] drops = new Item[event.getDrops().size()];
                    for (int i = 0; i < event.getDrops().size(); i++) {
                        items.add(drops[i]);
                    }
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            items.stream().forEach(item -> item.remove());
                        }
                    }.runTaskLater(Main.getMain(), 20 * 15);
                }
            }
        }else {
            // Non-player deaths use the Death-Drops.Entities switches together with the shared
            // Hologram.Remove-Item settings.
            if (Compati.bool("Death-Drops.Entities.enable")&&Compati.bool("Hologram.Remove-Item.enable")) {
                int time = Compati.ints("Hologram.Remove-Item.time");
                if (!Compati.bool("Death-Drops.Entities.Settings.only-remove-items")){
                    for (ItemStack s : event.getDrops()) {
                        final Item itemDrop = entity.getWorld().dropItemNaturally(entity.getLocation(), s);
                        final String hologram = Compati.chatcolor(rhologram.replace("%material%", itemDrop.getItemStack().getType().name()));
                        itemDrop.setCustomNameVisible(true);
                        itemDrop.setCustomName(hologram.replace("%amount%", itemDrop.getItemStack().getAmount() + "").replace("%time%", time + ""));
                        // Unlike the player branch, mob drops get Item-Pickup.delay, given in
                        // seconds and multiplied by 20 into ticks.
                        itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay") * 20);
                        final int[] timer = new int[1];
                        Bukkit.getScheduler().runTaskTimer(Main.getMain(), task -> {
                            if (!itemDrop.isDead() && timer[0] < time) {
                                itemDrop.setCustomName(hologram.replace("%amount%", itemDrop.getItemStack().getAmount() + "").replace("%time%", (time - timer[0]) + ""));
                                timer[0] += 1;
                                return;
                            }
                            itemDrop.remove();
                            task.cancel();
                        }, 0, 20);
                    }
                    // As in the player branch, clearing here leaves only the spawned, timed copies
                    // in the world.
                    event.getDrops().clear();
                    List<Item> items = new ArrayList<>();
                    Item[] drops = new Item[event.getDrops().size()];
                    for (int i = 0; i < event.getDrops().size(); i++) {
                        items.add(drops[i]);
                    }
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            items.stream().forEach(item -> item.remove());
                        }
                    }.runTaskLater(Main.getMain(), 20 * 15);
                }else {
                    for (ItemStack s : event.getDrops()) {
                        final Item itemDrop = entity.getWorld().dropItemNaturally(entity.getLocation(), s);
                        final int[] timer = new int[1];
                        // The pickup delay is set before the removal task starts, so it also
                        // applies to nameless drops in this mode.
                        itemDrop.setPickupDelay(Compati.ints("Item-Pickup.delay") * 20);
                        Bukkit.getScheduler().runTaskTimer(Main.getMain(), task -> {
                            if (!itemDrop.isDead() && timer[0] < time) {
                                timer[0] += 1;
                                return;
                            }
                            itemDrop.remove();
                            task.cancel();
                        }, 0, 20);
                    }
                    event.getDrops().clear();
                    List<Item> items = new ArrayList<>();
                    Item[] drops = new Item[event.getDrops().size()];
                    for (int i = 0; i < event.getDrops().size(); i++) {
                        items.add(drops[i]);
                    }
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            items.stream().forEach(item -> item.remove());
                        }
                    }.runTaskLater(Main.getMain(), 20 * 15);
                }
            }
        }
    }
}
