/*
 * Runs a private operator chat for a Bukkit server: /opchat start and /opchat leave add or remove
 * a player's name in an in-memory list, and /oc sends a single message. While a player's name is
 * in that list, the chat listener cancels their public chat and relays it to readers instead. The
 * listener only receives events because onEnable registers this class.
 */
package de.beldedor.Chat;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginClass extends JavaPlugin implements Listener {

	/**
	 * Names of players whose chat is redirected; onCommand adds and removes them, and onChat reads
	 * them. The contains check before add keeps each name at most once.
	 */
	ArrayList<String> chatting = new ArrayList<String>();
	
	String prefix = "§c<OPChat> §f";
	
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		System.out.println("EasyOPChat loaded!");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// null when the command comes from the console
		Player p = sender instanceof Player ? (Player) sender : null;
		
		if(cmd.getName().equalsIgnoreCase("opchat")) {
			if(sender instanceof Player) {
				if(args.length == 0) {
					p.sendMessage("§c--=EasyOPChat=--");
					p.sendMessage("§a/opchat start  §3Join the OPChat");
					p.sendMessage("§a/opchat leave  §3Leave the OPChat");
					p.sendMessage("§a/oc §e[message]  §3Using OPChat without having it enabled");
					p.sendMessage("§ePermission nodes in the Bukkit Thread");
					p.sendMessage("§6PlugIn made by PluginAuthor");
					p.sendMessage("§c[EasyOPChat version 1.1]");
				}
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("start")) {
						// Access is granted by the permission node or by op status alone.
						if(!p.hasPermission("opchat.start") && !p.isOp()) {
							p.sendMessage("§4You don't have permissions to execute this command!");
						} else {
							if(!chatting.contains(p.getName())) {	
								chatting.add(p.getName());
								p.sendMessage(prefix+ "You joined the OPChat!");
							} else {
								p.sendMessage(prefix+ "You already are in the OPChat");
							}
						}
					}
					if(args[0].equalsIgnoreCase("leave")) {
						if(!p.hasPermission("opchat.leave") && !p.isOp()) {
							p.sendMessage("§4You don't have permissions to execute this command!");
						} else {
							if(chatting.contains(p.getName())) {
								chatting.remove(p.getName());
								p.sendMessage(prefix + "You left the OPChat");
							} else {
								p.sendMessage(prefix + "You are not in the OPChat");
							}
						}
					}
				}
			} else {				
				// Console callers get this on standard output, not as a reply.
				System.out.println("This function is only available for Players!");
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("oc")) {
			if(p == null) {
				System.out.println("This function is only available for Players!");
			} else if(p.hasPermission("opchat.quickchat")) {
				if(args.length > 0) {
					String message = "";
					// Rejoins the arguments with a trailing space, so /oc hi all gives "hi all ".
					for(int i = 0; i < args.length; i++){  
						message += args[i] + " ";
			        }
					// Only holders of opchat.read receive it; op status alone is not checked here,
					// unlike in onChat.
					for(Player all : Bukkit.getOnlinePlayers()) {
						if(all.hasPermission("opchat.read")) {
							all.sendMessage(prefix + p.getName() + "§f: " + message);
						}
					}
				} else {
					p.sendMessage(prefix + "Please write a message!");
				}
			} else {
				p.sendMessage("§4You don't have permissions to execute this command!");
			}
		}
		return false;
	}
	
	@EventHandler
	public void onChat(PlayerChatEvent e){
		Player p = e.getPlayer();
		if(chatting.contains(p.getName())) {
			// Cancelling stops the normal broadcast, so the text reaches only the recipients
			// below, and the sender gets it only if they qualify.
			e.setCancelled(true);
			for(Player all: Bukkit.getOnlinePlayers()) {
				if(all.isOp() || all.hasPermission("opchat.read")) {
					all.sendMessage(prefix + p.getName() + "§f: " + e.getMessage());
				}
			}
		}
	}
}
