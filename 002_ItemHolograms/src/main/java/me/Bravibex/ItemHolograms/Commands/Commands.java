/*
 * Handles the itemholograms command and its tab completion. The only subcommand it recognises is
 * reload, which re-reads the plugin configuration through SettingsManager. Replies come from
 * Compati texts, with & color codes translated. Players need the itemholograms.use.reload
 * permission for reload, while other senders such as the console skip that check. Every path of
 * onCommand returns true, so Bukkit never prints a usage line, and tab completion offers reload
 * only to senders holding that permission.
 */
package me.Bravibex.ItemHolograms.Commands;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.Bravibex.ItemHolograms.Compati;
import me.Bravibex.ItemHolograms.Config.SettingsManager;
import me.Bravibex.ItemHolograms.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class Commands implements CommandExecutor, TabExecutor {

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if(cmd.getName().equalsIgnoreCase("itemholograms")) {
        // With no arguments, the sender only gets the prefixed unknown-command text.
        if (args.length < 1) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Compati.prefix() + Compati.unknown()));
            return true;
        }
        if (args[0].equalsIgnoreCase("reload")){
            if (sender instanceof Player){
                if (sender.hasPermission("itemholograms.use.reload")){
                    // Extra words after reload, as in /itemholograms reload now, are answered as
                    // an unknown command and nothing is reloaded.
                    if (args.length > 1){
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Compati.prefix()+Compati.unknown()));
                        return true;
                    }
                    // If config.yml has been deleted from the data folder, it is set up again with
                    // defaults before reloading. The sender then gets three status lines, each
                    // tagged with a fixed bracket marker instead of the configured prefix.
                    File sfile = new File(Main.getMain().getDataFolder(), "config.yml");
                    if (!sfile.exists()) {
                        SettingsManager.setup(Main.getMain());
                        SettingsManager.getConfig().options().copyDefaults(true);
                        SettingsManager.reloadConfig();
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&3?&8] &cConfig.yml could not be found."));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&3+&8] &cCreated config.yml"));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&3?&8] "+Compati.reload()));
                        return true;
                    }
                    SettingsManager.reloadConfig();
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Compati.prefix()+Compati.reload()));
                    return true;
                }
                // A player without the permission gets the permission text, then falls through to
                // the final return true.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Compati.prefix() + Compati.permission()));
            }else{
                // Console and other non-player senders skip both the permission check and the
                // config.yml existence check.
                if (args.length > 1){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Compati.prefix()+Compati.unknown()));
                    return true;
                }
                SettingsManager.reloadConfig();
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Compati.prefix()+Compati.reload()));
                return true;
            }
        }else if(!args[0].equalsIgnoreCase("reload")){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Compati.prefix()+Compati.unknown()));
            return true;
        }
        return true;
    }
      return true;
  }
  @Override
  public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
    List<String> completions = new ArrayList<String>();
    List<String> commands = new ArrayList<String>();

    if(cmd.getName().equalsIgnoreCase("itemholograms")) {
      // Only the first argument is completed. copyPartialMatches keeps candidates that start with
      // the typed text, ignoring case, so re yields reload.
      if (args.length == 1) {
        if (sender.hasPermission("itemholograms.use.reload"))
          commands.add("reload");

        StringUtil.copyPartialMatches(args[0], commands, completions);
      }
      Collections.sort(completions);
      return completions;
    }
    return null;
  }
}
