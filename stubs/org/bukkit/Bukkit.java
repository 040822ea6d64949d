// Stand-in for a Minecraft server: loads the plug-in, reads lines `NAME TEXT` as commands and chat.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

	static List<Player> players;
	static Listener listener;

	public static void main(String[] args) throws Exception {
		players = new ArrayList<>();
		for(String arg : args) {
			String[] p = arg.split(":");
			players.add(new Player(p[0], List.of(p.length > 1 ? p[1].split(",") : new String[0])));
		}
		Properties yml = new Properties();
		yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while(in.hasNext()) {
			String name = in.next(), text = in.nextLine().trim();
			Player p = players.stream().filter(x -> x.getName().equals(name)).findFirst().orElse(null);
			if(text.startsWith("/")) {
				String[] w = text.substring(1).split(" ");
				if("".equals(yml.getProperty(w[0]))) {
					plugin.onCommand(p == null ? new CommandSender() {} : p, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length));
				}
			} else if(p != null) {
				PlayerChatEvent e = new PlayerChatEvent(p, text);
				// Every @EventHandler method gets the chat event here, whereas Bukkit picks
				// handlers by their parameter type.
				for(Method m : listener.getClass().getMethods()) {
					if(m.isAnnotationPresent(EventHandler.class)) {
						m.invoke(listener, e);
					}
				}
				if(!e.isCancelled()) {
					System.out.println("<" + p.getName() + "> " + text);
				}
			}
		}
	}

	public static List<Player> getOnlinePlayers() {
		return players;
	}

	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * Keeps only the last listener and ignores the plugin, whereas Bukkit registers every
	 * listener.
	 */
	public void registerEvents(Listener l, JavaPlugin plugin) {
		listener = l;
	}
}
