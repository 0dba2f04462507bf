package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for a Minecraft server's console: starts a StandInServer in the current folder with the
 * plug-in jar given on the command line, then reads what its players and the console do, one line
 * at a time, until "stop" or the end of input.
 */
public class ConsoleHost {

	static final String HELP = String.join("\n",
			"  /<command> [args]          the player runs a command",
			"  console <command> [args]   the console runs it",
			"  op | deop                  the player's operator status",
			"  give <MATERIAL> <amount>   puts items into the player's inventory",
			"  click <slot>               the player clicks that slot of the screen they have open; the",
			"                             player's own inventory follows it (storage 9-35, hotbar 0-8)",
			"  player <name>              the lines that follow act for that player, who joins if new",
			"  inv                        prints the player's inventory",
			"  stop                       disables the plug-in and ends");

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("Usage: java -jar bukkit-stubs.jar <plug-in jar> [player name]");
			return;
		}
		StandInServer server = new StandInServer(new File("."), args.length > 1 ? args[1] : "Steve", System.out);
		server.load(new File(args[0]));
		server.enable();
		System.out.println("[server] " + server.getPlayer().getName() + " joined the game. Type:\n" + HELP);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && handle(server, line); line = in.readLine()) {
		}
		server.disable();
	}

	/**
	 * Text as it is printed: colour codes shown as & codes.
	 */
	static String shown(String text) {
		return text.replace(ChatColor.COLOR_CHAR, '&');
	}

	/**
	 * Carries out one typed line. Returns false for "stop".
	 */
	public static boolean handle(StandInServer server, String line) {
		String[] words = line.trim().split("\\s+");
		StandInPlayer player = server.getPlayer();
		try {
			if (words[0].startsWith("/")) {
				server.dispatch(player, line.trim().substring(1));
			} else if (words[0].equals("console") && words.length > 1) {
				server.dispatch(server.getConsole(), String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
			} else if (words[0].equals("op") || words[0].equals("deop")) {
				player.setOp(words[0].equals("op"));
				server.out.println("[server] " + player.getName() + (words[0].equals("op") ? " is now an operator" : " is no longer an operator"));
			} else if (words[0].equals("give") && words.length == 3) {
				Material material = Material.matchMaterial(words[1]);
				if (material == null) {
					server.out.println("[host] The stand-in server knows no material " + words[1] + ".");
				} else {
					boolean fitted = player.getInventory().addItem(new ItemStack(material, Integer.parseInt(words[2]))).isEmpty();
					server.out.println("[server] Gave " + words[2] + " " + material + " to " + player.getName() + (fitted ? "" : "; what did not fit is lost"));
				}
			} else if (words[0].equals("click") && words.length == 2) {
				player.click(Integer.parseInt(words[1]));
			} else if (words[0].equals("player") && words.length == 2) {
				server.out.println("[server] " + (server.join(words[1]) ? words[1] + " joined the game; " : "") + "lines now act for " + server.getPlayer().getName());
			} else if (words[0].equals("inv")) {
				((StandInInventory) player.getInventory()).print(server.out);
			} else if (words[0].equals("stop")) {
				return false;
			} else if (!words[0].isEmpty()) {
				server.out.println("[host] Unknown line. Type:\n" + HELP);
			}
		} catch (NumberFormatException e) {
			server.out.println("[host] Not a whole number: " + e.getMessage());
		}
		return true;
	}
}
