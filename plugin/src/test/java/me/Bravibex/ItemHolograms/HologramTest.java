/*
 * Drops and spawns items and checks the name, looks and pickup delay the plug-in gives them, how
 * the countdown in the name reacts to a nearby player, and how the config picks each item's
 * hologram. Each test enables the plug-in and joins Steve as operator at 0 64 0, where the items
 * appear.
 */
package me.Bravibex.ItemHolograms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.entity.Item;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HologramTest extends ServerTest {

	@BeforeEach
	void steve() throws Exception {
		enable();
		run("join Steve op");
	}

	/**
	 * Builds the expected default remove-item hologram: thrower, seconds left, material name and
	 * amount, with colour codes already turned to section signs.
	 */
	static String name(String player, int time, String material, int amount) {
		return "§8(§a" + player + "§8) - §8[§c" + time + "§8] §e" + material + " §cx" + amount;
	}

	@Test
	void aDroppedItemCountsDownWhileNoPlayerIsNearAndGoes() {
		run("drop Steve DIAMOND 3");
		Item item = item("world");
		assertEquals(name("Steve", 15, "Diamond", 3), item.getCustomName());
		assertTrue(item.isGlowing());
		assertTrue(item.isVisualFire());
		// 40 ticks is a 2-second delay at 20 ticks per second.
		assertEquals(40, item.getPickupDelay());
		assertFalse(item.isCustomNameVisible());

		// One tick is enough for the hidden name to show, because Steve stands beside the item.
		run("wait 0.05");
		assertTrue(item.isCustomNameVisible());
		// Within 2 blocks across and 1 up or down, the countdown holds.
		run("tp Steve 2 65 -2", "wait 3");
		assertEquals(name("Steve", 15, "Diamond", 3), item.getCustomName());
		// 2 blocks up is out of that reach but within sight of the name.
		run("tp Steve 0 66 0", "wait 2");
		assertEquals(name("Steve", 14, "Diamond", 3), item.getCustomName());
		assertTrue(item.isCustomNameVisible());
		// Once Steve is far away, the name is hidden again within a second.
		run("tp Steve 50 64 50", "wait 1");
		assertFalse(item.isCustomNameVisible());

		// The remaining time runs out within 13 seconds; the item is then removed, and exactly
		// five LAVA particle lines are printed at its spot.
		String end = run("wait 13");
		assertEquals(5, end.split("particle LAVA at 0.0 64.0 0.0\n", -1).length - 1);
		assertTrue(item.isDead());
		assertNull(item("world"));
	}

	@Test
	void withoutStopTimerTheCountdownRunsBesideAPlayerAndOnAfterTheThrowerLeaves() throws Exception {
		// With stop-timer off and no particle, the countdown runs while Steve stands beside the
		// item, and nothing is printed when it ends.
		configure("Hologram.Remove-Item.Player-Nearby-Items.stop-timer", false);
		configure("Hologram.Remove-Item.particle", "null");
		run("drop Steve DIAMOND 1", "wait 5");
		assertEquals(name("Steve", 11, "Diamond", 1), item("world").getCustomName());
		// After Steve leaves, the refreshed name shows an empty thrower.
		run("quit Steve", "wait 1");
		assertEquals(name("", 10, "Diamond", 1), item("world").getCustomName());
		assertEquals("", run("wait 11"));
		assertNull(item("world"));
	}

	@Test
	void theConfigDecidesEachItemsHologram() throws Exception {
		configure("Blacklist-Items", List.of("DIRT"));
		configure("Disabled-Worlds", List.of("nether"));
		run("drop Steve STONE 2");
		// Stone starts at 5 rather than 15, from a per-material time in the default config's
		// New-Item-Time section.
		assertEquals(name("Steve", 5, "Stone", 2), item("world").getCustomName());
		run("spawn world DIAMOND 1");
		// An item spawned with no thrower shows an empty player name.
		assertEquals(name("", 15, "Diamond", 1), item("world").getCustomName());
		run("drop Steve DIAMOND 1 &bGem");
		// show-item-displayname is on by default, so the item's own name, with &b turned into a
		// colour code, replaces the material name.
		assertEquals(name("Steve", 15, "§bGem", 1), item("world").getCustomName());

		// A blacklisted material and an item in a disabled world both get no name and no glow.
		for (String line : new String[] { "drop Steve DIRT 1", "spawn nether DIAMOND 1" }) {
			run(line);
			Item untouched = item(line.contains("nether") ? "nether" : "world");
			assertNull(untouched.getCustomName());
			assertFalse(untouched.isGlowing());
		}

		configure("Settings.show-item-displayname", false);
		run("drop Steve DIAMOND 1 Gem");
		assertEquals(name("Steve", 15, "Diamond", 1), item("world").getCustomName());

		// With the countdown off, the name has no time, the item survives 30 seconds away from
		// Steve, and its name still hides once he is far.
		configure("Hologram.Remove-Item.enable", false);
		run("drop Steve DIAMOND 4");
		Item kept = item("world");
		assertEquals("§8(§aSteve§8) - §eDiamond §cx4", kept.getCustomName());
		assertEquals(40, kept.getPickupDelay());
		run("wait 0.05");
		assertTrue(kept.isCustomNameVisible());
		run("tp Steve 50 64 50", "wait 30");
		assertFalse(kept.isDead());
		assertFalse(kept.isCustomNameVisible());
	}
}
