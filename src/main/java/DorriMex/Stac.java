/*
 * Runs a staff-only chat channel for a Bukkit server: /s relays a message to online holders of
 * staffchat.use who have not muted the channel, and /staffchat mutes, unmutes or lists muted
 * names. Both commands and the join listener share the StaffChatMute list of player names, which
 * is kept only in memory. onEnable registers the listener and loads the config before any handler
 * reads config keys.
 */
package DorriMex;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Stac extends JavaPlugin implements Listener{
	
	@Override
	public void onEnable(){
		// Registers this class as its own listener so that PlayerJoining receives join events.
		Bukkit.getPluginManager().registerEvents(this, this);
		// Copies the default config values into the live config and saves them, so later getString
		// lookups find the keys.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();

	}
	@EventHandler
	public void PlayerJoining(PlayerJoinEvent event){
		Player EventPlayer = event.getPlayer();
		// The mute reminder is shown only when the disablejoinmessage value contains "false"; any
		// other value returns early with no message.
		if (!this.getConfig().getString("disablejoinmessage").contains("false")){
			return;
		}else{
			if (EventPlayer.hasPermission("staffchat.use")&&StaffChatMute.contains(EventPlayer.getName())){
				EventPlayer.sendMessage(ChatColor.GREEN + "[StaffChat] Your StaffChat Is Still Muted.");
			}
		}
	}
	/**
	 * A name in this list stops that player from sending with /s and from receiving other players'
	 * messages. The list is not saved, so it is empty after a restart.
	 */
	public ArrayList<String> StaffChatMute = new ArrayList<String>();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("s")){
			if (!(sender instanceof Player)){
				sender.sendMessage(ChatColor.RED + "Console can't talk in StaffChat!");
			}else{
				Player player = (Player) sender;
				if (player.hasPermission("StaffChat.use")){
					if (this.StaffChatMute.contains(player.getName())){
						player.sendMessage(ChatColor.GREEN + "[StaffChat] You can't talk in StaffChat if you have muted it.");
						return false;
					}
					if (args.length <= 0){
						player.sendMessage(ChatColor.GREEN + "[StaffChat] /s [Message To StaffChat]");
						return false;
					}
					// Each online player gets the message unless muted or lacking staffchat.use,
					// and the sender gets a copy under the same test.
					for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()){
						if (!this.StaffChatMute.contains(onlinePlayer.getName())){
							if (onlinePlayer.hasPermission("staffchat.use")){
								if (args.length > 0){
									StringBuilder sb = new StringBuilder();
								    // Joins the arguments with single spaces and no trailing
								    // space, so ["hi","all"] becomes "hi all".
								    for(int i  = 0; i < args.length; i++) {
								        sb.append(args[i]);
								        if(i < args.length - 1) {
								            sb.append(" ");
								          }
								      }
								    // Puts a bold [S] tag, the sender's world name in brackets and
								    // the sender's display name before the text.
								    onlinePlayer.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "["  + ChatColor.BLUE + "" + ChatColor.BOLD + "" + "S"  + ChatColor.GOLD + "" + "]" + " " + ChatColor.BOLD + ""+ ChatColor.GREEN + "[" + player.getWorld().getName() + "] " +  player.getDisplayName() + ": " + ChatColor.GREEN + sb);
								}
							}
						}
				}
				return true;
			}else{
				player.sendMessage(ChatColor.RED + "You don't have permission.");
			}
		}
	}
		if (commandLabel.equalsIgnoreCase("staffchat")){
			if (!(sender instanceof Player)){
				sender.sendMessage(ChatColor.RED + "Console can't use StaffChat!");
				return false;
			}
			final Player player = (Player) sender;
			if (!player.hasPermission("staffchat.use")){
				player.sendMessage(ChatColor.RED + "You don't have permission.");
				return false;
			}
			if (args.length <= 0){
				player.sendMessage(ChatColor.GREEN + "[StaffChat] Commands: mute, unmute, whomuted");
				return false;
			}
			if (args[0].equalsIgnoreCase("mute")){
				if (player.hasPermission("staffchat.mute")){
					// A name is added only when absent, so each name appears at most once and one
					// remove at unmute clears it.
					if (!this.StaffChatMute.contains(player.getName())){
						this.StaffChatMute.add(player.getName());
						player.sendMessage(ChatColor.GREEN + "[StaffChat] StaffChat now muted.");
						return true;
					}
					player.sendMessage(ChatColor.GREEN + "[StaffChat] StaffChat already muted");
					return false;
				}
				// Without staffchat.mute the code falls through, args[0] matches no later option,
				// and the method ends at the final return.
				player.sendMessage(ChatColor.RED + "[StaffChat] You can use StaffChat but you can't mute it.");
			}
			if (args[0].equalsIgnoreCase("unmute")){
				if (player.hasPermission("staffchat.mute")){
					if (this.StaffChatMute.contains(player.getName())){
						this.StaffChatMute.remove(player.getName());
						player.sendMessage(ChatColor.GREEN + "[StaffChat] StaffChat now unmuted");
						return true;
					}
					player.sendMessage(ChatColor.GREEN + "[StaffChat] StaffChat now was already unmuted");
					return false;
				}
				player.sendMessage(ChatColor.RED + "[StaffChat] You can use StaffChat but you can't unmute it.");
			}
			if (args[0].equalsIgnoreCase("whomuted")){
				if (!player.hasPermission("staffchat.whomuted")){
				player.sendMessage(ChatColor.GREEN + "[StaffChat] You can use StaffChat but you can't see who's muted.");
				}else if (this.getConfig().getString("viewwhosmuted").contains("false")){
					player.sendMessage(ChatColor.GREEN + "[StaffChat] You can use StaffChat but no one can see who's muted.");
				}else if (this.StaffChatMute.size() < 1){
					player.sendMessage(ChatColor.GREEN + "[StaffChat] No players have muted their StaffChat.");
				}else{
					for (String stringofmute : this.StaffChatMute){
						player.sendMessage(ChatColor.GREEN + "Muted: " + ChatColor.RED + stringofmute);
					}
				}
				return false;
			}
		}
		// Reached for labels other than s or staffchat, and for unknown or refused subcommands.
		return false;
}
}
