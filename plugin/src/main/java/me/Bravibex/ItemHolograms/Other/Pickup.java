/*
 * Cancels any item pickup by a player who is not sneaking, but only while the
 * Item-Pickup.on-shift-pickup setting read through Compati.bool is true; otherwise pickups proceed
 * unchanged.
 */
package me.Bravibex.ItemHolograms.Other;

import me.Bravibex.ItemHolograms.Compati;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class Pickup implements Listener
{
    @EventHandler
    public void onShift(PlayerPickupItemEvent event)
    {
        Player player = event.getPlayer();
        if(Compati.bool("Item-Pickup.on-shift-pickup"))
        {
            if(!player.isSneaking())
            {
                event.setCancelled(true);
            }
        }
    }
}
