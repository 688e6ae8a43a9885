/*
 * Checks what enabling does to config.yml: a missing file is written byte for byte from the
 * bundled default, and an existing partial file gains the absent keys while its own values stay.
 */
package me.Bravibex.ItemHolograms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

	@Test
	void writesTheDefaultConfigAndAnswersTheCommand() throws Exception {
		enable();
		try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
			assertEquals(new String(defaults.readAllBytes()), Files.readString(config().toPath()));
		}
		assertTrue(run("itemholograms").contains("/itemholograms reload"));
	}

	@Test
	void addsTheMissingKeysAndKeepsTheValues() throws Exception {
		config().getParentFile().mkdirs();
		// The file sets only three values, one of them a single entry under New-Item-Time, before
		// the plug-in first enables.
		Files.writeString(config().toPath(), "Settings:\n  reload: '&3Custom'\nitem-glow: false\nHologram:\n  Remove-Item:\n    New-Item-Time:\n      DIRT: 7\n");
		enable();
		YamlConfiguration config = YamlConfiguration.loadConfiguration(config());
		assertEquals("&3Custom", config.getString("Settings.reload"));
		assertFalse(config.getBoolean("item-glow", true));
		assertEquals(7, config.getInt("Hologram.Remove-Item.New-Item-Time.DIRT"));
		// New-Item-Time was there, so no sample entries are added to it.
		assertFalse(config.isSet("Hologram.Remove-Item.New-Item-Time.STONE"));
		// Keys absent from the written file come back with their default values.
		assertEquals("&8[&6ItemHolograms&8] ", config.getString("Settings.prefix"));
		assertEquals(15, config.getInt("Hologram.Remove-Item.time"));
		assertEquals(3, config.getInt("Hologram.Remove-Item.Player-Nearby-Items.Visible-CustomName.block-distance.y"));
		assertTrue(config.getBoolean("item-visual-fire"));
		// The console reload reply shows the kept custom text.
		assertTrue(run("itemholograms reload").contains("Custom"));
	}
}
