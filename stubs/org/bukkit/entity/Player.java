// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.command.CommandSender;

public record Player(String getName, List<String> nodes) implements CommandSender {

	public boolean isOp() {
		return nodes.contains("op");
	}

	/**
	 * Ops pass every node here, whereas Bukkit also applies each permission's declared default.
	 */
	public boolean hasPermission(String node) {
		return isOp() || nodes.contains(node);
	}

	public void sendMessage(String text) {
		System.out.println(getName + " < " + text);
	}
}
