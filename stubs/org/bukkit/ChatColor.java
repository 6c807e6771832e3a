// Stand-in of the Bukkit API's chat colours: each is its colour code.
package org.bukkit;

public class ChatColor {
	public static final String GREEN = "\u00a7a", RED = "\u00a7c", GOLD = "\u00a76", BOLD = "\u00a7l", BLUE = "\u00a79";
}
