/*
 * Drives /itemholograms through the console as players with different grants and checks the
 * replies Commands sends, how reload treats a changed or deleted config.yml, and which subcommands
 * tab completion offers. Each test starts on a fresh server with the plug-in enabled and four
 * players joined.
 */
package me.Bravibex.ItemHolograms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

	/**
	 * Steve joins as operator, Bob with no grant, Ann with only the about permission, and Eve with
	 * the use.* node.
	 */
	@BeforeEach
	void players() throws Exception {
		enable();
		run("join Steve op", "join Bob", "join Ann itemholograms.use.about", "join Eve itemholograms.use.*");
	}

	@Test
	void helpForOperatorsAndNothingWithoutPermission() {
		String help = run("as Steve itemholograms");
		assertTrue(help.contains("[to Steve] §6§l<><><><><><><§eItemHolograms§6§l><><><><><><>"));
		assertTrue(help.contains("[to Steve]  §8§l> §e/itemholograms permissions"));
		// Bob holds none of the four permissions that open the command, so onCommand sends nothing
		// for either line and run returns an empty string.
		assertEquals("", run("as Bob itemholograms", "as Bob itemholograms reload"));
	}

	@Test
	void reloadReadsTheChangedFile() throws Exception {
		// The reload reply text comes from config.yml, so swapping it in the file shows that
		// reload reread the file.
		Files.writeString(config().toPath(), Files.readString(config().toPath()).replace("&3Files has been reloaded.", "&3Fresh."));
		assertTrue(run("as Steve itemholograms reload").contains("[to Steve] §8[§6ItemHolograms§8] §3Fresh."));
	}

	@Test
	void aDeletedConfigIsRecreatedOnlyByTheConsole() throws Exception {
		Files.delete(config().toPath());
		// A player's reload only reports the missing file, so the file still does not exist
		// afterwards; the console line below then recreates it.
		assertTrue(run("as Steve itemholograms reload").contains("[to Steve] §8[§4!§8] §cConfig.yml could not be found."));
		assertFalse(config().exists());
		String console = run("itemholograms reload");
		assertTrue(console.contains("§8[§3+§8] §cCreated config.yml"));
		assertTrue(console.contains("§8[§3?§8] §3Files has been reloaded."));
		// The recreated file holds the default countdown time, so it came from the jar's
		// config.yml.
		assertTrue(Files.readString(config().toPath()).contains("time: 15"));
	}

	@Test
	void aboutShowsTheVersionAndPermissionsAreNumbered() {
		assertTrue(run("as Ann itemholograms about").contains("[to Ann] §8[§6ItemHolograms§8] §6Version: §e" + VERSION));
		assertTrue(run("as Eve itemholograms about").contains("[to Eve] §8[§6ItemHolograms§8] §6Version: §e" + VERSION));
		// Run from the console, so no player permission check applies; the list follows
		// plugin.yml's order and is numbered from 1.
		String permissions = run("itemholograms permissions");
		assertTrue(permissions.contains("§c{§41§c}§e itemholograms.use.*\n"
				+ "§c{§42§c}§e itemholograms.use.reload\n"
				+ "§c{§43§c}§e itemholograms.use.about\n"
				+ "§c{§44§c}§e itemholograms.use.permissions\n"));
	}

	@Test
	void unknownArgumentsAndMissingPermissions() {
		String unknown = "§8[§6ItemHolograms§8] §cUnknown command.";
		assertTrue(run("as Steve itemholograms foo").contains(unknown));
		// An extra argument after a known subcommand counts as unknown, for players and the
		// console alike.
		assertTrue(run("as Steve itemholograms about now").contains(unknown));
		assertTrue(run("itemholograms reload now").contains(unknown));
		assertTrue(run("as Ann itemholograms reload").contains("[to Ann] §8[§6ItemHolograms§8] §cYou do not have permission to this command."));
		assertTrue(run("as Ann itemholograms permissions").contains("§cYou do not have permission"));
	}

	@Test
	void tabCompletesTheSubcommandsTheSenderMayUse() {
		// As operator, Steve holds all three subcommand permissions; matching is by prefix, the
		// result is sorted, and nothing is offered past the first argument.
		assertEquals("[reload]\n", run("tab Steve itemholograms re"));
		assertEquals("[about, permissions, reload]\n", run("tab Steve itemholograms "));
		assertEquals("[about]\n", run("tab Ann itemholograms "));
		assertEquals("[]\n", run("tab Steve itemholograms reload "));
	}
}
