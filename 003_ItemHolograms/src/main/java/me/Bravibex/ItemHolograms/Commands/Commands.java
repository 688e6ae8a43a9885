/*
 * Handles the itemholograms command, whose only subcommand is reload, and offers tab completion
 * for it. onCommand builds every reply from Compati's configured prefix and message texts,
 * translated from '&' color codes, and reloads the config through SettingsManager. Players need
 * the reload permission while the console does not, and only the console path recreates a missing
 * config.yml. onTabComplete offers reload only to senders holding that same permission.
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
import org.bukkit.util.StringUtil;

public class Commands implements CommandExecutor, TabExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{	
		if (cmd.getName().equalsIgnoreCase("itemholograms")) 
		{
			
			// With no subcommand, e.g. "/itemholograms" alone, the sender gets the unknown-command
			// message.
			if(args.length < 1)
			{
				sender.sendMessage(
						ChatColor.translateAlternateColorCodes('&', 
						Compati.prefix()+Compati.unknown()));
				return true;
			}
				
			/*
			 * RELOAD
			 */
			if(args[0].equalsIgnoreCase("reload"))
			{	
				// Players are checked for permission; other senders, such as the console, go
				// straight to the argument checks.
				if(sender instanceof Player) 
				{
					if(!sender.hasPermission("itemholograms.use.reload")) 
					{
						sender.sendMessage(
								ChatColor.translateAlternateColorCodes('&', 
										Compati.prefix() + Compati.permission()));
						return true;
					}
					// Only the bare subcommand is accepted, so "/itemholograms reload now" counts
					// as unknown.
					if(args.length > 1)
					{
						sender.sendMessage(
								ChatColor.translateAlternateColorCodes('&', 
								Compati.prefix()+Compati.unknown()));
						return true;
					}
					
					File sfile = new File(Main.getMain().getDataFolder(), "config.yml");
					// A player cannot recreate a missing config.yml; they get an error and nothing
					// is reloaded.
					if(!sfile.exists())
					{
						sender.sendMessage(
								ChatColor.translateAlternateColorCodes('&', "&8[&4!&8] &cConfig.yml could not be found."));
						return true;
					}
					
					SettingsManager.reloadConfig();
					sender.sendMessage(
							ChatColor.translateAlternateColorCodes('&', 
							Compati.prefix() + Compati.reload()));
					return true;
					
				}else
				{	
					if(args.length > 1)
					{
						sender.sendMessage(
								ChatColor.translateAlternateColorCodes('&', 
								Compati.prefix()+Compati.unknown()));
						return true;
					}
					
					File sfile = new File(Main.getMain().getDataFolder(), "config.yml");
					// The console rebuilds a missing config.yml through SettingsManager before
					// reloading and reports each step.
					if(!sfile.exists())
					{
						SettingsManager.setup(Main.getMain());
						SettingsManager.getConfig().options().copyDefaults(true);
						SettingsManager.reloadConfig();
						
						sender.sendMessage(
								ChatColor.translateAlternateColorCodes('&', "&8[&3?&8] &cConfig.yml could not be found."));
						sender.sendMessage(
								ChatColor.translateAlternateColorCodes('&', "&8[&3+&8] &cCreated config.yml"));
						sender.sendMessage(
								ChatColor.translateAlternateColorCodes('&', "&8[&3?&8] "+Compati.reload()));
						return true;
					}
					SettingsManager.reloadConfig();
					sender.sendMessage(
							ChatColor.translateAlternateColorCodes('&', 
							Compati.prefix()+Compati.reload()));
					return true;
				}	
			}
			
			if(!args[0].equalsIgnoreCase("reload"))
			{
				sender.sendMessage(
						ChatColor.translateAlternateColorCodes('&', 
						Compati.prefix()+Compati.unknown()));
				return true;
			}
			
		}
		// Every path returns true, so Bukkit never prints the command's usage text.
		return true;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) 
	{
		List<String> completions = new ArrayList<>();
		List<String> commands = new ArrayList<>();
		
		if (cmd.getName().equalsIgnoreCase("itemholograms")) 
		{
			// Only the first argument is completed; any later position gets an empty list.
			if(args.length == 1) 
			{
				if(sender.hasPermission("itemholograms.use.reload")) 
				{
					commands.add("reload");
				}
				
				// Matches by case-insensitive prefix, so "RE" yields reload while "x" yields
				// nothing.
				StringUtil.copyPartialMatches(args[0], commands, completions);
			}
			
			Collections.sort(completions);
			return completions;
		}
		// Returning null for any other command lets Bukkit fall back to its default completions.
		return null;
	}
}
