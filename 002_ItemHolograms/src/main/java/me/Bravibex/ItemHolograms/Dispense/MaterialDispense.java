/*
 * Declares a Bukkit event listener that defines no event handler methods.
 */
package me.Bravibex.ItemHolograms.Dispense;

import org.bukkit.event.Listener;

public class MaterialDispense implements Listener {
}
