// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

/** A command from plugin.yml, run by the executor that its plug-in sets. */
public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Runs the command as typed under label; the sender gets the usage line when the executor returns false, and a
	 * server's internal error line when it throws.
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		// No plugin.yml permission is checked here, unlike Bukkit.
		try {
			if (!executor.onCommand(sender, this, label, args) && usage != null) {
				sender.sendMessage(usage.replace("<command>", label));
			}
		} catch (RuntimeException e) {
			System.out.println("  " + e);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}
}
