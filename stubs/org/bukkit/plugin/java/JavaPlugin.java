// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.*;

public class JavaPlugin {

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	/**
	 * Returns a new object on each call, unlike Bukkit's single server.
	 */
	public Bukkit getServer() {
		return new Bukkit();
	}
}
