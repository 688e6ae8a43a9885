// Stand-in for Bukkit's PluginManager: loads plug-ins, enables them, and hands events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(Plugin plugin, Listener listener, Method method) {
	}

	private final Server server;
	private final File pluginsFolder;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	public PluginManager(Server server, File pluginsFolder) {
		this.server = server;
		this.pluginsFolder = pluginsFolder;
	}

	/** Loads the plug-in of a jar. */
	public Plugin loadPlugin(File jar) throws IOException, ReflectiveOperationException {
		return loadPlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()));
	}

	/** Loads the plug-in whose plugin.yml and classes the loader holds: creates its main class. */
	public Plugin loadPlugin(ClassLoader loader) throws IOException, ReflectiveOperationException {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IOException("No plugin.yml");
			}
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor()
				.newInstance();
		plugin.init(server, description, new File(pluginsFolder, description.getName()), loader);
		plugins.add(plugin);
		return plugin;
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	/** The permission of that name that a plug-in declares, or null. */
	public Permission getPermission(String name) {
		for (JavaPlugin plugin : plugins) {
			for (Permission permission : plugin.getDescription().getPermissions()) {
				if (permission.getName().equals(name)) {
					return permission;
				}
			}
		}
		return null;
	}

	/** Calls onEnable; a plug-in that fails to enable is logged and left disabled. */
	public void enablePlugin(Plugin plugin) {
		try {
			((JavaPlugin) plugin).setEnabled(true);
		} catch (RuntimeException | LinkageError e) {
			server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getName(), e);
			((JavaPlugin) plugin).setEnabled(false);
		}
	}

	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}

	/** The command of that name of an enabled plug-in, or null. */
	public PluginCommand getCommand(String name) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.isEnabled() ? plugin.getCommand(name) : null;
			if (command != null) {
				return command;
			}
		}
		return null;
	}

	/** Registers each @EventHandler method of the listener. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** Runs every handler whose parameter accepts the event, in the order they were registered. */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.plugin().isEnabled() && handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException e) {
					server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
							+ handler.plugin().getDescription().getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
