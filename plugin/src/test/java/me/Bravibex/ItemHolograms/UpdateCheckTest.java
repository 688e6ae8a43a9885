/*
 * Points the update check at a local page and checks what Checker logs on enable and what joining
 * players are told.
 */
package me.Bravibex.ItemHolograms;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import bukkitstub.SpigotApi;

import org.junit.jupiter.api.Test;

class UpdateCheckTest extends ServerTest {

	@Test
	void aNewerVersionIsLoggedAndToldToOperators() throws Exception {
		String local = System.getProperty("spigot.api");
		// This page reports 9.9, which differs from the plug-in's version, so enabling logs an
		// update. The property is put back afterwards so later tests keep the page that ServerTest
		// set.
		HttpServer page = SpigotApi.start(0, "9.9");
		System.setProperty("spigot.api", "http://localhost:" + page.getAddress().getPort());
		try {
			assertTrue(enable().contains("[INFO] [ItemHolograms] An update was found! New version: 9.9 download: https://www.spigotmc.org/resources/95577"));
			assertTrue(run("join Steve op").contains("[to Steve] §8[§6ItemHolograms§8] §eAn update was found! New version: 9.9 §edownload: §6https://www.spigotmc.org/resources/95577"));
			// A player holding the wildcard permission who is not an operator gets no update
			// message.
			assertFalse(run("join Alex itemholograms.use.*").contains("[to Alex]"));
		} finally {
			System.setProperty("spigot.api", local);
			page.stop(0);
		}
	}

	@Test
	void theSameVersionIsNoUpdate() throws Exception {
		// The page set in ServerTest reports the plug-in's own version, so no update line appears.
		assertFalse(enable().contains("update"));
		assertFalse(run("join Steve op").contains("update"));
	}
}
