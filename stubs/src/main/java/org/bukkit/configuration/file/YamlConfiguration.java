// Stand-in for Bukkit's YamlConfiguration: a configuration read and written as YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Sections stay plain maps, not ConfigurationSections.
 */
public class YamlConfiguration extends FileConfiguration {

	private final YamlConfigurationOptions options = new YamlConfigurationOptions();

	@Override
	public YamlConfigurationOptions options() {
		return options;
	}

	@Override
	public String saveToString() {
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String header = options.header() == null ? "" : options.header().replaceAll("(?m)^", "# ") + "\n";
		return header + new Yaml(dumper).dump(root);
	}

	@Override
	public void loadFromString(String contents) throws IOException {
		Object data;
		try {
			data = new Yaml().load(contents);
		} catch (YAMLException e) {
			// Bukkit throws InvalidConfigurationException instead.
			throw new IOException(e);
		}
		root.clear();
		if (data instanceof Map<?, ?> map) {
			map.forEach((key, value) -> root.put(key.toString(), value));
		}
	}

	/** The file's configuration; empty when it is missing or unreadable. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			// Bukkit logs all errors but a missing file; here every error passes silently.
			config.load(file);
		} catch (IOException ignored) {
		}
		return config;
	}
}
