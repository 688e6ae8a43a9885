/*
 * Handles the itemholograms command and its tab completion. onCommand first requires the sender to
 * hold at least one of four use permissions, then dispatches on the first argument to a
 * permissions list, an about message or a config reload, reading messages through Compati and the
 * plugin instance through Main.getMain(). Players must also hold the permission matching the
 * chosen subcommand, while non-player senders skip that second check. Every subcommand rejects
 * extra arguments with the configured unknown-command message, and onTabComplete offers only the
 * subcommands the sender may use.
 */
package me.Bravibex.ItemHolograms.Commands;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.Bravibex.ItemHolograms.Compati;
import me.Bravibex.ItemHolograms.Main;
import me.Bravibex.ItemHolograms.SettingsManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.util.StringUtil;

public class Commands implements CommandExecutor, TabExecutor {	
	
	/**
	 * Reports whether the text parses as a base-10 int: "12" and "-3" give true, while "1.5", ""
	 * and values beyond the int range give false; null also gives false because parseInt throws
	 * NumberFormatException for it.
	 */
	public boolean isInt(String text) {
	    try {
	        Integer.parseInt(text);
	        return true;
	    } catch (NumberFormatException e) {
	        return false;
	    }
	}
	
	/**
	 * True only for the exact lowercase strings "true" and "false"; "TRUE", " true" and null all
	 * give false.
	 */
	public boolean isBooleanString(String val) {
		if ((!"true".equals(val)) && (!"false".equals(val))){
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("itemholograms")){
			// Senders holding none of these four permissions fall through to the final return true
			// and get no reply at all.
			if (sender.hasPermission("itemholograms.use.*") || sender.hasPermission("itemholograms.use.permissions") || sender.hasPermission("itemholograms.use.reload") || sender.hasPermission("itemholograms.use.about")) {
				// With no arguments the usage menu is shown to anyone who passed the permission
				// gate above.
				if (args.length < 1) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&6&l<><><><><><><&eItemHolograms&6&l><><><><><><>"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  " "));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  " &8&l> &e/itemholograms reload"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  " &8&l> &e/itemholograms about"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  " &8&l> &e/itemholograms permissions"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  " "));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&6&l<><><><><><><&eItemHolograms&6&l><><><><><><>"));
					return true;
				}
				if (args[0].equalsIgnoreCase("permissions")) {
					if (sender instanceof Player) {
						if (sender.hasPermission("itemholograms.use.permissions")) {
							// A trailing word such as "permissions x" is treated as an unknown
							// command rather than ignored.
							if (args.length > 1) {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + Compati.unknown()));
								return true;
							}
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + "&aPermissions;"));
							// Numbers the permissions declared in the plugin description from 1,
							// so three declared permissions print as {1}, {2} and {3}.
							int number = 0;
							for (Permission permission : Main.getMain().getDescription().getPermissions()) {
								number++;
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&c{&4" + number + "&c}&e " + permission.getName()));
							}
							return true;
						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + Compati.permission()));
							return true;
						}
					} else {
						// Console and other non-player senders get the same listing without the
						// per-subcommand permission check.
						if (args.length > 1) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + Compati.unknown()));
							return true;
						}
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + "&aPermissions;"));
						int number = 0;
						for (Permission permission : Main.getMain().getDescription().getPermissions()) {
							number++;
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&c{&4" + number + "&c}&e " + permission.getName()));
						}
						return true;
					}
				} else if (args[0].equalsIgnoreCase("about")) {
					if (sender instanceof Player) {
						if (sender.hasPermission("itemholograms.use.about")) {
							if (args.length > 1) {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + Compati.unknown()));
								return true;
							}
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + "&aThis plugin removes server lag and stops tps drops."));
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + "&6Version: &e" + Main.getMain().getDescription().getVersion()));
							return true;
						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + Compati.permission()));
							return true;
						}
					} else {
						if (args.length > 1) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + Compati.unknown()));
							return true;
						}
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + "&aThis plugin removes server lag and stops tps drops."));
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + "&6Version: &e" + Main.getMain().getDescription().getVersion()));
						return true;
					}					
				} else if (args[0].equalsIgnoreCase("reload")) {
						if (sender instanceof Player) {
							if (sender.hasPermission("itemholograms.use.reload")) {
								if (args.length > 1) {
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + Compati.unknown()));
									return true;
								}
								// A player's reload only reports a missing config.yml and stops;
								// unlike the non-player branch below, it does not recreate the
								// file.
								File sfile = new File(Main.getMain().getDataFolder(), "config.yml");
								if (!sfile.exists()) {
									 sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&8[&4!&8] &cConfig.yml could not be found."));		
									 return true;
								}
								SettingsManager.reloadConfig();
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + Compati.reload()));
								return true;
							} else {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + Compati.permission()));
								return true;
							}
						} else {
							if (args.length > 1) {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + Compati.unknown()));
								return true;
							}
							File sfile = new File(Main.getMain().getDataFolder(), "config.yml");
							if (!sfile.exists()) {
								// For a non-player sender a missing config.yml leads to setup
								// being called again, copyDefaults(true) being set on the
								// SettingsManager config, and reloadConfig running before the
								// three status lines are sent.
								SettingsManager.setup(Main.getMain());
								SettingsManager.getConfig().options().copyDefaults(true);
								SettingsManager.reloadConfig();
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&8[&3?&8] &cConfig.yml could not be found."));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&8[&3+&8] &cCreated config.yml"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&8[&3?&8] " + Compati.reload()));
								return true;
							}
							SettingsManager.reloadConfig();
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + Compati.reload()));
							return true;
						}
				} else if ((!args[0].equalsIgnoreCase("reload")) || (!args[0].equalsIgnoreCase("about")) || (!args[0].equalsIgnoreCase("permissions"))) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  Compati.prefix() + Compati.unknown()));
					return true;
				}
			}
		}
		// Always reports success to Bukkit, so the server never prints the command's usage string
		// for this executor.
		return true;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		// Suggestions are built only for the first argument, using a case-insensitive prefix
		// match: typing "re" with itemholograms.use.reload yields [reload], and from the second
		// argument on the list stays empty.
		List<String> completions = new ArrayList<>();
		List<String> commands = new ArrayList<>();
		if (cmd.getName().equalsIgnoreCase("itemholograms")) {
			if(args.length == 1 ){
				if(sender.hasPermission("itemholograms.use.reload")) { commands.add("reload"); }
				if(sender.hasPermission("itemholograms.use.about")) { commands.add("about"); }
				if(sender.hasPermission("itemholograms.use.permissions")) { commands.add("permissions"); }
				StringUtil.copyPartialMatches(args[0], commands, completions);
			}			
			Collections.sort(completions);
			return completions;
		}
		// Null is returned only for a command name other than itemholograms.
		return null;
	}
	
}
