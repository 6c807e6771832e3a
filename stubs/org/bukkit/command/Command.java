// Stand-in of the Bukkit API's command.
package org.bukkit.command;

public class Command {
}
