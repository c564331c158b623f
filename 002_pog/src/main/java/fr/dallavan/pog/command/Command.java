/*
 * Runs the pog command: only a single give argument, in any letter case, is accepted, and it adds
 * a POG to a player's inventory or refuses any other sender.
 */
package fr.dallavan.pog.command;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import fr.dallavan.pog.Pog;

public class Command implements CommandExecutor {
	private Pog pog;

	public Command(Pog pog) {
		this.pog = pog;
	}

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		//Seul "/pog give" existe, sinon l'usage s'affiche
		if(args.length!=1 || !args[0].equalsIgnoreCase("give")) return false;
		if(sender instanceof Player) ((Player) sender).getInventory().addItem(pog.getPOG());
		else sender.sendMessage("§cOnly a player can receive the POG !");
		// True for a refused console sender too, so no usage line follows the refusal.
		return true;
	}
}
