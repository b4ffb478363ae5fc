/*
 * Loads the plugin that plugin.yml names, keeps joined players by lower-cased name, routes command
 * lines to its onCommand, and lets its main drive it from console lines.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for the Bukkit server: loads the plugin that plugin.yml on the classpath names, keeps the
 * online players and hands commands to the plugin. Its main reads console lines (see README.md).
 */
public class Server {

	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final CommandSender console = new CommandSender();
	private final PluginDescriptionFile description;
	private final JavaPlugin plugin;

	/** Loads the plugin with its data folder plugins/<name> under the folder, and enables it. */
	public Server(File folder) throws ReflectiveOperationException {
		description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public void shutdown(){
		plugin.onDisable();
	}

	public Player join(String name){
		Player player = new Player(name);
		players.put(name.toLowerCase(), player);
		return player;
	}

	public Player getPlayer(String name){
		// Only an exact name, in any case, is found here; Bukkit's getPlayer also matches the
		// start of an online player's name.
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers(){
		return players.values();
	}

	public String getVersion(){
		// A fixed text here; Bukkit returns the running server's version.
		return "stand-in";
	}

	public CommandSender getConsoleSender(){
		return console;
	}

	/** Runs a command line (without its /) of plugin.yml's commands, and returns what onCommand did. */
	public boolean dispatchCommand(CommandSender sender, String commandLine){
		String[] words = commandLine.trim().split("\\s+");
		for(String name : description.getCommands().keySet()){
			if(name.equalsIgnoreCase(words[0])) return plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		sender.sendMessage("Unknown command: " + words[0]);
		return false;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()){
			try{
				server.console(line.trim());
			}catch(RuntimeException e){
				System.out.println("Cannot do \"" + line + "\": " + e);
			}
		}
		server.shutdown();
	}

	private void console(String line){
		String[] a = line.split("\\s+");
		Player player = a.length > 1 ? getPlayer(a[1]) : null;
		switch(a[0]){
		case "join": join(a[1]); break;
		case "perm": player.grant(a[2]); break;
		case "give": player.getInventory().addItem(stack(a)); break;
		case "ender": player.getEnderChest().addItem(stack(a)); break;
		case "armor":
			player.getInventory().setHelmet(new ItemStack(Integer.parseInt(a[2]), 1));
			player.getInventory().setChestplate(new ItemStack(Integer.parseInt(a[3]), 1));
			player.getInventory().setLeggings(new ItemStack(Integer.parseInt(a[4]), 1));
			player.getInventory().setBoots(new ItemStack(Integer.parseInt(a[5]), 1));
			break;
		case "xp": player.setLevel(Integer.parseInt(a[2])); player.setExp(Float.parseFloat(a[3])); break;
		case "effect": player.addPotionEffect(new PotionEffect(new PotionEffectType(a[2]))); break;
		case "show": System.out.println(player.toString()); break;
		case "as": dispatchCommand(player, line.split("\\s+", 3)[2].replaceFirst("^/", "")); break;
		default: dispatchCommand(console, line.replaceFirst("^/", ""));
		}
	}

	/** ID [AMOUNT] from the third word on; one item by default. */
	private static ItemStack stack(String[] a){
		return new ItemStack(Integer.parseInt(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1);
	}
}
