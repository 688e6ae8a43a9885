package me.Bravibex.ItemHolograms;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import bukkitstub.Console;
import bukkitstub.SpigotApi;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * A fresh stand-in server in a temporary folder for each test, driven through its console. The
 * plug-in is loaded from the test classpath by the server's own loader.
 */
abstract class ServerTest {

	static final String VERSION = "1.0";

	static {
		// The update check asks a local page, which knows no newer version.
		try {
			System.setProperty("spigot.api", "http://localhost:" + SpigotApi.start(0, VERSION).getAddress().getPort());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@TempDir
	File folder;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	Console console;

	@BeforeEach
	void start() {
		server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
		console = new Console(server);
	}

	/** Loads and enables the plug-in; what it printed. */
	String enable() throws Exception {
		out.reset();
		server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(getClass().getClassLoader()));
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Runs console lines; what they printed. */
	String run(String... lines) {
		out.reset();
		for (String line : lines) {
			console.run(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	File config() {
		return new File(folder, "plugins/ItemHolograms/config.yml");
	}

	/** Writes a value into config.yml and reloads it from the console. */
	void configure(String path, Object value) throws IOException {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(config());
		config.set(path, value);
		config.save(config());
		run("itemholograms reload");
	}

	/** The newest live item of the world, or null. */
	Item item(String world) {
		Item item = null;
		for (Entity entity : server.getWorld(world).getEntities()) {
			if (entity instanceof Item) {
				item = (Item) entity;
			}
		}
		return item;
	}
}
