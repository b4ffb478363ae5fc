/*
 * Drives the InvClear plugin end to end: each test builds a new Server in a JUnit temporary
 * folder, which reads plugin.yml, enables the plugin and writes its config files there. Commands
 * then run as the console or as joined players, and the tests check the messages each sender got
 * and the toString text of inventories and players. start gives Bob and Amy the same items, armor,
 * ender chest, exp and effect before every test. run clears a sender's messages first, so each
 * check sees one command's output only.
 */
package me.RenvaVio.InvClear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import metrics.StatsReceiver;

/** The jobs of the plugin, run through the stand-in server as it loads the plugin from plugin.yml. */
class InvClearTest {

	/**
	 * Every plugin reply checked here starts with this prefix, colour code and trailing space
	 * included.
	 */
	static final String P = "§6[InvClear] ";
	/**
	 * PlayerInventory.toString for no main stacks and four empty armor slots.
	 */
	static final String EMPTY = "inventory [], armor [null, null, null, null]";

	/**
	 * A new folder per test, so config files that one test writes or edits never reach another.
	 */
	@TempDir
	File dir;
	Server server;
	CommandSender console;
	Player bob;
	Player amy;

	@BeforeEach
	void start() throws Exception {
		// Written before the Server constructor enables the plugin, so no test but the statistics
		// one posts reports to the configured url.
		write(new File(dir, "plugins/PluginMetrics/config.yml"), "opt-out: true\n");
		server = new Server(dir);
		console = server.getConsoleSender();
		// Players are stored under their lower-cased name, so commands may name them in any case.
		bob = server.join("Bob");
		amy = server.join("Amy");
		// Inventory.addItem fills the first empty slot, so each main inventory reads [1x64 3x10
		// 1x64] and slot 0, the hand, holds 1x64.
		for(Player p : Arrays.asList(bob, amy)){
			p.getInventory().addItem(new ItemStack(1, 64));
			p.getInventory().addItem(new ItemStack(3, 10));
			p.getInventory().addItem(new ItemStack(1, 64));
			p.getInventory().setHelmet(new ItemStack(298, 1));
			p.getEnderChest().addItem(new ItemStack(5, 3));
			p.setLevel(12);
			p.setExp(0.5F);
			p.addPotionEffect(new PotionEffect(new PotionEffectType("SPEED")));
		}
	}

	/**
	 * Creates the parent folders, so a config can exist before the server that would create them.
	 */
	static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** The messages that the command sent to the sender; a handled command reports true. */
	List<String> run(CommandSender sender, String command){
		// Only this sender's list is cleared; a target player's messages pile up until read.
		sender.messages.clear();
		// Also checks that the name is a command of plugin.yml, since dispatchCommand gives false
		// for an unknown one.
		assertTrue(server.dispatchCommand(sender, command));
		// A copy, so later commands cannot change the list that a test compares.
		return new ArrayList<String>(sender.messages);
	}

	@Test
	void enablingWritesDefaultsKeepingEditedValuesAndPrintsTheDescription() throws Exception {
		// A folder of its own, so the partly edited plugin config exists before the plugin is
		// enabled.
		File folder = new File(dir, "edited");
		write(new File(folder, "plugins/PluginMetrics/config.yml"), "opt-out: true\n");
		write(new File(folder, "plugins/InvClear/config.yml"), "Config:\n  messages:\n    WrongUsage: Nope\n");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Enabling and disabling print to System.out; the finally restores it even when the
		// constructor throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try{
			new Server(folder).shutdown();
		}finally{
			System.setOut(stdout);
		}
		// \R splits on any line separator, so the check holds on every platform.
		assertEquals(Arrays.asList("[InvClear] Plugin Version 1.0 succesfully enabled!",
				"[InvClear] Clears inventories, items, armor, ender chests, exp-levels and potion effects.",
				"[InvClear] Plugin by ExampleDev", "[InvClear] Plugin disabled!"), Arrays.asList(out.toString("UTF-8").split("\\R")));
		String config = read(new File(folder, "plugins/InvClear/config.yml"));
		// The edited value is kept, while missing keys get their defaults.
		assertTrue(config.contains("WrongUsage: Nope"));
		assertTrue(config.contains("ItemID: ItemID"));
		assertTrue(config.contains("PlayerNotOnline: §cPlayer is not online!"));
	}

	@Test
	void helpListsTheCommandsThatThePermissionsCover(){
		// Only the ClearArmor other-player node is granted, so help shows just that command.
		bob.grant("InvClear.ClearArmor.other");
		assertEquals(Arrays.asList("§c[]--- §6§lInvClear §c--- §6§lhelp §c---[]", "§6/ClearArmor [Player] : Clears the armor"), run(bob, "InvClear"));
		assertEquals(Arrays.asList("§c[]--- §6§lInvClear §c--- §6§lhelp §c---[]", "§cYou don't have any permissions for InvClear!"), run(amy, "invclear"));
		// The console has every permission, so it gets the header plus nine command lines.
		assertEquals(10, run(console, "InvClear").size());
	}

	@Test
	void reloadAppliesAnEditedMessage() throws Exception {
		File file = new File(dir, "plugins/InvClear/config.yml");
		// Edits the file on disk after enabling; only InvReload makes the plugin read it again.
		write(file, read(file).replace("§cPlayer is not online!", "§cGone!"));
		assertEquals(Arrays.asList(P + "§7Reloaded config.yml!"), run(console, "InvReload"));
		// Nobody never joined, so getPlayer gives null and the edited text comes out.
		assertEquals(Arrays.asList(P + "§cGone!"), run(console, "ClearInv Nobody"));
	}

	@Test
	void clearInvEmptiesTheMainSlots(){
		bob.grant("InvClear.ClearInv.self");
		assertEquals(Arrays.asList(P + "§7Your inventory has been cleared!"), run(bob, "ClearInv"));
		// Both the command name and the player name are matched ignoring case.
		assertEquals(Arrays.asList(P + "§7You cleared the inventory of Amy§7!"), run(console, "clearinv amy"));
		assertEquals(Arrays.asList(P + "§7Your inventory has been cleared!"), amy.messages);
		// Only the main slots are emptied; the helmet and the ender chest stay.
		for(Player p : Arrays.asList(bob, amy)) assertTrue(p.toString().contains("inventory [], armor [298x1, null, null, null], ender chest [5x3]"));
	}

	@Test
	void clearSlotRemovesTheStacksLikeTheOneInHand(){
		bob.grant("InvClear.ClearSlot");
		// The stack lands in slot 3; the hand holds id 1, so 1x64, 1x64 and 1x5 all go and only
		// 3x10 is left.
		bob.getInventory().addItem(new ItemStack(1, 5));
		// ClearSlot sends no message on success.
		assertEquals(Arrays.asList(), run(bob, "ClearSlot"));
		assertEquals("[3x10], armor [298x1, null, null, null]", bob.getInventory().toString());
	}

	@Test
	void clearItemRemovesEveryStackOfTheId(){
		bob.grant("InvClear.ClearItem.self");
		// All stacks of id 1 go, whatever their slot, and the armor stays.
		assertEquals(Arrays.asList(P + "§7Some of your Items have been cleared!"), run(bob, "ClearItem 1"));
		assertEquals("[3x10], armor [298x1, null, null, null]", bob.getInventory().toString());
		assertEquals(Arrays.asList(P + "§7You cleared some items of Amy§7!"), run(console, "ClearItem 3 Amy"));
		// Removing id 3 from Amy leaves both stacks of id 1.
		assertEquals("[1x64 1x64], armor [298x1, null, null, null]", amy.getInventory().toString());
	}

	@Test
	void clearArmorEmptiesTheArmorSlots(){
		bob.grant("InvClear.ClearArmor.self");
		assertEquals(Arrays.asList(P + "§7Your armor has been cleared!"), run(bob, "ClearArmor"));
		assertEquals(Arrays.asList(P + "§7You cleared the armor of Amy§7!"), run(console, "ClearArmor Amy"));
		// The main slots are kept and all four armor slots end empty.
		for(Player p : Arrays.asList(bob, amy)) assertEquals("[1x64 3x10 1x64], armor [null, null, null, null]", p.getInventory().toString());
	}

	@Test
	void clearEcEmptiesTheEnderChest(){
		bob.grant("InvClear.ClearEc.self");
		assertEquals(Arrays.asList(P + "§7Your enderchest has been cleared!"), run(bob, "ClearEc"));
		assertEquals(Arrays.asList(P + "§7You cleared the enderchest of Amy§7!"), run(console, "ClearEc Amy"));
		for(Player p : Arrays.asList(bob, amy)) assertEquals("[]", p.getEnderChest().toString());
	}

	@Test
	void clearLevelResetsLevelAndExp(){
		bob.grant("InvClear.ClearLevel.self");
		assertEquals(Arrays.asList(P + "§7Your exp-level was cleared!"), run(bob, "ClearLevel"));
		assertEquals(Arrays.asList(P + "§7You cleared the exp-level of Amy§7!"), run(console, "ClearLevel Amy"));
		// Level and exp are zeroed, but the SPEED effect stays.
		for(Player p : Arrays.asList(bob, amy)) assertTrue(p.toString().contains("level 0, exp 0.0, effects [SPEED]"));
	}

	@Test
	void clearAllClearsEverything(){
		bob.grant("InvClear.ClearAll.self");
		assertEquals(Arrays.asList(P + "§7Cleaed all belonging to your inventory!"), run(bob, "ClearAll"));
		assertEquals(Arrays.asList(P + "§7You cleared all belonging to inventory of Amy§7!"), run(console, "ClearAll Amy"));
		// The whole toString is compared, so every part of the player must be emptied.
		for(Player p : Arrays.asList(bob, amy)) assertEquals(p.getName() + ": " + EMPTY + ", ender chest [], level 0, exp 0.0, effects []", p.toString());
	}

	@Test
	void clearPERemovesThePotionEffects(){
		bob.grant("InvClear.ClearPe.self");
		// A second effect, so the command has to remove more than one.
		bob.addPotionEffect(new PotionEffect(new PotionEffectType("JUMP")));
		assertEquals(Arrays.asList(P + "§7Your potioneffects have been cleared!"), run(bob, "ClearPE"));
		assertEquals(Arrays.asList(P + "§7You cleared the potioneffects of Amy§7!"), run(console, "ClearPE Amy"));
		// Level and exp are untouched by ClearPE.
		for(Player p : Arrays.asList(bob, amy)) assertTrue(p.toString().endsWith("level 12, exp 0.5, effects []"));
	}

	@Test
	void statisticsAreSentUntilTheOwnerOptsOut() throws Exception {
		// A blocking queue lets this thread wait for the report that the receiver's thread hands
		// on.
		BlockingQueue<String> reports = new LinkedBlockingQueue<String>();
		// Port 0 takes any free port; the real one comes from getAddress.
		HttpServer receiver = StatsReceiver.start(0, reports::add);
		try{
			File folder = new File(dir, "stats");
			File file = new File(folder, "plugins/PluginMetrics/config.yml");
			// Only url is written, so Metrics adds opt-out false and a random guid when it saves.
			write(file, "url: http://localhost:" + receiver.getAddress().getPort() + "/stats\n");
			new Server(folder);
			// The first report goes out as soon as the thread starts; poll gives null after 20
			// seconds, and the assertEquals below then fails.
			String report = reports.poll(20, TimeUnit.SECONDS);
			// Pulls the generated guid out of the saved YAML, so the expected body can be built.
			String guid = read(file).replaceAll("(?s).*guid: (\\S+).*", "$1");
			assertTrue(read(file).contains("opt-out: false"));
			// players=0 because no one joined this server; server= carries the text that
			// Server.getVersion returns.
			assertEquals("POST /stats guid=" + guid + "&plugin=InvClear&version=1.0&server=stand-in&players=0", report);

			write(file, read(file).replace("opt-out: false", "opt-out: true"));
			// This plugin's data folder has the same parent, so it shares
			// PluginMetrics/config.yml; a null server is enough because start returns before post
			// reads it.
			JavaPlugin plugin = new JavaPlugin();
			plugin.init(null, null, new File(folder, "plugins/Other"));
			assertFalse(new Metrics(plugin).start());
			// The saved guid is kept, because save fills in a default only where the path is
			// missing.
			assertTrue(read(file).contains("guid: " + guid));
		}finally{
			// Frees the port even when an assertion fails.
			receiver.stop(0);
		}
	}

	@Test
	void errorsThatTheCommandsShare() throws Exception {
		// ClearSlot has only a self form, so it is missing from otherForms.
		String[] selfForms = {"ClearInv", "ClearItem 1", "ClearArmor", "ClearEc", "ClearLevel", "ClearAll", "ClearPE", "ClearSlot"};
		String[] otherForms = {"ClearInv Bob", "ClearItem 1 Bob", "ClearArmor Bob", "ClearEc Bob", "ClearLevel Bob", "ClearAll Bob", "ClearPE Bob"};
		for(String command : selfForms){
			// Amy holds no node; the console is refused self forms because it is not a player.
			assertEquals(P + "§cYou don't have permissions!", run(amy, command).get(0), command);
			assertEquals(P + "§cYou can only clear your inventory as a player!", run(console, command).get(0), command);
			// Bob holds no node either at this point, so Wrong usage must be checked before
			// permissions.
			assertEquals(P + "§cWrong usage!", run(bob, command + " a b").get(0), command);
		}
		for(String command : otherForms){
			assertEquals(P + "§cYou don't have permissions!", run(amy, command).get(0), command);
			// The console passes every permission check and reaches the player lookup, which fails
			// for Nobody.
			assertEquals(P + "§cPlayer is not online!", run(console, command.replace("Bob", "Nobody")).get(0), command);
		}
		assertEquals(P + "§cYou don't have permissions!", run(amy, "InvReload").get(0));
		bob.grant("InvClear.ClearItem.self");
		// A non-numeric id adds the usage line, whether it comes from a player or the console.
		assertEquals(Arrays.asList(P + "§cWrong usage!", P + "§c/ClearItem <ItemID> [player]"), run(bob, "ClearItem stone"));
		assertEquals(Arrays.asList(P + "§cWrong usage!", P + "§c/ClearItem <ItemID> [player]"), run(console, "ClearItem stone Bob"));
		// Neither bad ItemID call removed anything.
		assertEquals("[1x64 3x10 1x64], armor [298x1, null, null, null]", bob.getInventory().toString());
	}
}
