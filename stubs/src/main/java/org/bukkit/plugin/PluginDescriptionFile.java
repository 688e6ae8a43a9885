// Stand-in for Bukkit's PluginDescriptionFile: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.permissions.Permission;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final String name, main, version;
	private final List<String> commands = new ArrayList<>();
	private final List<Permission> permissions = new ArrayList<>();

	public PluginDescriptionFile(InputStream stream) {
		Map<?, ?> yaml = new Yaml().load(stream);
		// Missing keys give the text "null"; Bukkit's throws InvalidDescriptionException.
		name = String.valueOf(yaml.get("name"));
		main = String.valueOf(yaml.get("main"));
		version = String.valueOf(yaml.get("version"));
		if (yaml.get("commands") instanceof Map<?, ?> map) {
			map.keySet().forEach(command -> commands.add(command.toString()));
		}
		if (yaml.get("permissions") instanceof Map<?, ?> map) {
			map.forEach((permission, entry) -> {
				Map<String, Boolean> children = new LinkedHashMap<>();
				if (entry instanceof Map<?, ?> keys && keys.get("children") instanceof Map<?, ?> given) {
					given.forEach((child, on) -> children.put(child.toString(), Boolean.TRUE.equals(on)));
				}
				permissions.add(new Permission(permission.toString(), children));
			});
		}
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}

	/** The command names, in file order. */
	public List<String> getCommands() {
		// Names only; Bukkit's getCommands gives a map with each command's settings.
		return commands;
	}

	/** The permissions, in file order. */
	public List<Permission> getPermissions() {
		return permissions;
	}
}
