/*
 * Checks that with on-shift-pickup at its default Steve picks up his drop only while sneaking, and
 * that with it off he need not sneak; each wait 2 first lets the pickup delay run out.
 */
package me.Bravibex.ItemHolograms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PickupTest extends ServerTest {

	@Test
	void onShiftPickupLetsOnlySneakingPlayersPickUp() throws Exception {
		enable();
		run("join Steve op", "drop Steve DIAMOND 1", "wait 2");
		assertEquals("", run("pickup Steve"));
		assertEquals("Steve picked up DIAMOND x1\n", run("sneak Steve", "pickup Steve"));

		configure("Item-Pickup.on-shift-pickup", false);
		run("sneak Steve", "drop Steve STONE 1", "wait 2");
		assertTrue(run("pickup Steve").contains("Steve picked up STONE x1"));
	}
}
