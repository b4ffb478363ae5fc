/*
 * A Bukkit plugin that lets players, and the console for named targets, clear a player's
 * inventory, armor, ender chest, experience, potion effects or all stacks of one item id, with a
 * help listing and a config reload command. onEnable writes default messages to config.yml through
 * loadConfig, starts Metrics and logs a few lines; after that, every command goes through
 * onCommand. onCommand reads each message from the live config on every call and picks a block by
 * command name. Most blocks then branch on argument count: no argument acts on the sending player,
 * one names an online target, and more gets a usage hint. A target lookup that finds nobody is
 * reported through a caught NullPointerException.
 */
package me.RenvaVio.InvClear;

import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

/**
 * Suppresses warnings for the deprecated numeric item-id calls used below, such as getTypeId and
 * remove(int).
 */
@SuppressWarnings("deprecation")
public class InvClear extends JavaPlugin{


	/**
	 * Runs once when the server enables the plugin, before any command can reach onCommand.
	 */
	public void onEnable(){

		// Defaults go in first so config.yml holds every message key before the first command
		// reads them.
		loadConfig(); 

		//Minecraft-Statistiken Start
		PluginDescriptionFile descFile = this.getDescription();


		// If the Metrics constructor or start throws IOException, only a line is printed and the
		// rest of enabling still runs.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch(IOException e){
			System.out.println("Error Submitting stats!");
		}

		// The version and description come from the plugin's descriptor file.
		System.out.println("[InvClear] Plugin Version " + descFile.getVersion() + " succesfully enabled!");
		System.out.println("[InvClear] " + descFile.getDescription());
		System.out.println("[InvClear] Plugin by ExampleDev");
	}  

	/**
	 * Prints a line only; nothing is written to the config on shutdown.
	 */
	public void onDisable(){
		System.out.println("[InvClear] Plugin disabled!");
	}  

	/**
	 * Handles every command of the plugin in one method. The blocks are independent if statements
	 * that compare the command name case-insensitively, and since the names all differ, a call
	 * runs at most one block. Messages are read fresh from the config on each call, so /InvReload
	 * takes effect without a restart. Every path returns true, so Bukkit never falls back to
	 * printing a plugin.yml usage string.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args){

		//config strings

		String prefix = "§6[InvClear] ";
		// These keys must match those written by loadConfig; renaming one here needs the same
		// change there.
		String NotAsConsole = this.getConfig().getString("Config.messages.NotAsConsole");
		String NoPermissions = this.getConfig().getString("Config.messages.NoPermissions");
		String NotAnyPermissions = this.getConfig().getString("Config.messages.NotAnyPermissions");
		String WrongUsage = this.getConfig().getString("Config.messages.WrongUsage");
		String PlayerNotOnline = this.getConfig().getString("Config.messages.PlayerNotOnline");
		String InventoryCleared = this.getConfig().getString("Config.messages.InventoryCleared");
		String SomeItemsCleared = this.getConfig().getString("Config.messages.SomeItemsCleared");
		String ArmorCleared = this.getConfig().getString("Config.messages.ArmorCleared");
		String EnderchestCleared = this.getConfig().getString("Config.messages.EnderchestCleared");
		String LevelCleared = this.getConfig().getString("Config.messages.LevelCleared");
		String AllCleared = this.getConfig().getString("Config.messages.AllCleared");
		String PotionEffectsCleared = this.getConfig().getString("Config.messages.PotionEffectsCleared");
		String InventoryClearedOther = this.getConfig().getString("Config.messages.InventoryClearedOther");
		String SomeItemsClearedOther = this.getConfig().getString("Config.messages.SomeItemsClearedOther");
		String ArmorClearedOther = this.getConfig().getString("Config.messages.ArmorClearedOther");
		String EnderchestClearedOther = this.getConfig().getString("Config.messages.EnderchestClearedOther");
		String LevelClearedOther = this.getConfig().getString("Config.messages.LevelClearedOther");
		String AllClearedOther = this.getConfig().getString("Config.messages.AllClearedOther");
		String PotionEffectsClearedOther = this.getConfig().getString("Config.messages.PotionEffectsClearedOther");
		String ConfigReloaded = this.getConfig().getString("Config.messages.ConfigReloaded");
		// player and ItemID are never sent alone. They are placeholder words spliced into usage
		// hints, so the default player gives a hint ending in ClearInv <player>.
		String player = this.getConfig().getString("Config.messages.player");
		String ItemID = this.getConfig().getString("Config.messages.ItemID");


		//InvClear
		if(cmd.getName().equalsIgnoreCase("InvClear")){
			// The header goes out before the permission check, so even a sender with no rights
			// sees it above the NotAnyPermissions line.
			sender.sendMessage("§c[]--- §6§lInvClear §c--- §6§lhelp §c---[]"); 
			// Any single node in this list, or the wildcard, counts as having some permission. The
			// sender is told they have none only when every check fails.
			if(!(sender.hasPermission("InvClear.ClearInv.self") || sender.hasPermission("InvClear.ClearInv.other") || sender.hasPermission("InvClear.clearslot") || sender.hasPermission("InvClear.ClearItem.self") || sender.hasPermission("InvClear.ClearItem.other") || sender.hasPermission("InvClear.ClearArmor.self") || sender.hasPermission("InvClear.ClearArmor.other") || sender.hasPermission("InvClear.ClearEc.self") || sender.hasPermission("InvClear.ClearEc.other") || sender.hasPermission("InvClear.ClearLevel.self") || sender.hasPermission("InvClear.ClearLevel.other") || sender.hasPermission("InvClear.ClearAll.self") || sender.hasPermission("InvClear.ClearAll.other") || sender.hasPermission("InvClear.ClearPe.self") || sender.hasPermission("InvClear.clearPe.other") || sender.hasPermission("InvClear.reload") || sender.hasPermission("InvClear.*"))){
				sender.sendMessage(NotAnyPermissions);
			}else{
				// Each help line is tested on its own, so a sender sees one line for each command
				// they may use in either the self or the other form.
				if(sender.hasPermission("InvClear.ClearInv.self") || sender.hasPermission("InvClear.ClearInv.other") || sender.hasPermission("InvClear.*")){
					sender.sendMessage("§e/ClearInv [Player] : Clears the inventory"); 
				}
				if(sender.hasPermission("InvClear.clearslot")){
					sender.sendMessage("§6/ClearSlot : Clears all Items with the ID from Item in hand");
				}	
				if(sender.hasPermission("InvClear.ClearItem.self") || sender.hasPermission("InvClear.ClearItem.other") || sender.hasPermission("InvClear.*")){
					sender.sendMessage("§e/ClearItem <Item> [Player] : Clears an specific item in the §einventory"); 
				}
				if(sender.hasPermission("InvClear.ClearArmor.self") || sender.hasPermission("InvClear.ClearArmor.other") || sender.hasPermission("InvClear.*")){
					sender.sendMessage("§6/ClearArmor [Player] : Clears the armor");
				}
				if(sender.hasPermission("InvClear.ClearEc.self") || sender.hasPermission("InvClear.ClearEc.other") || sender.hasPermission("InvClear.*")){
					sender.sendMessage("§e/ClearEc [Player] : Clears the enderchest");
				}
				if(sender.hasPermission("InvClear.ClearLevel.self") || sender.hasPermission("InvClear.ClearLevel.other") || sender.hasPermission("InvClear.*")){
					sender.sendMessage("§6/ClearLevel [Player] : Clears the exp-level");
				}
				if(sender.hasPermission("InvClear.ClearAll.self") || sender.hasPermission("InvClear.ClearAll.other") || sender.hasPermission("InvClear.*")){
					sender.sendMessage("§e/ClearAll [Player] : Clears the inventory and armor. Clears NOT §6the enderchest and PotionEffects!");
				}
				if(sender.hasPermission("InvClear.ClearPe.self") || sender.hasPermission("InvClear.ClearPe.other") || sender.hasPermission("InvClear.*")){
					sender.sendMessage("§6/ClearPe [Player] : Clears you potioneffects");
				}
				// The reload entry is the last help line and is shown to holders of the reload
				// node or the wildcard.
				if(sender.hasPermission("invclear.reload") || sender.hasPermission("InvClear.*")){
					sender.sendMessage("§e/invreload : Reloads the config.yml");
				}
			}
		}



		//InvReload
		if(cmd.getName().equalsIgnoreCase("InvReload")){
			// Only the reload node or the wildcard may reload, and the console is allowed because
			// no Player cast is needed.
			if(sender.hasPermission("InvClear.Reload") || sender.hasPermission("InvClear.*")){
				this.reloadConfig();
				// ConfigReloaded was read before reloadConfig ran, so this confirmation uses the
				// text from before the reload; a changed value shows from the next command on.
				sender.sendMessage(prefix + ConfigReloaded);
			}else {
				sender.sendMessage(prefix + NoPermissions);
			}
		}

		//ClearInv

		if(cmd.getName().equalsIgnoreCase("ClearInv")){//Clears the inventory

			// With no argument, the sender clears their own inventory, which needs a Player. The
			// console gets NotAsConsole and a hint that it must name a player.
			if(args.length == 0){
				if(sender instanceof Player){
					Player p = (Player) sender; 
					if(sender.hasPermission("InvClear.ClearInv.self") || sender.hasPermission("InvClear.*")){
						p.getInventory().clear();
						p.sendMessage(prefix + InventoryCleared); 
					}else{
						p.sendMessage(prefix + NoPermissions); 
					}
				}else{
					sender.sendMessage(prefix+NotAsConsole);
					sender.sendMessage(prefix+"§cClearInv <" + player + ">");
				}
			}

			// The lookup runs before the permission check, but the target is only dereferenced
			// inside the permitted branch. For /ClearInv Steve with Steve offline and the
			// permission held, getPlayer returns null, otherP.getInventory() throws, and the catch
			// sends PlayerNotOnline. Without the permission, the sender gets NoPermissions instead
			// and no exception occurs.
			if(args.length == 1){
				try {
					Player otherP = this.getServer().getPlayer(args[0]);
					if(sender.hasPermission("InvClear.ClearInv.other") || sender.hasPermission("InvClear.*")){
						otherP.getInventory().clear(); 
						String otherPName = otherP.getDisplayName();
						// %p in the configured text becomes the target's display name for the
						// sender's copy, while the target receives the plain self message.
						String InventoryClearedOtherChanged = InventoryClearedOther.replaceAll("%p", otherPName);
						sender.sendMessage(prefix + InventoryClearedOtherChanged);
						otherP.sendMessage(prefix + InventoryCleared);
					}else{
						sender.sendMessage(prefix + NoPermissions);
					}
					
				} catch (NullPointerException e) {
					sender.sendMessage(prefix + PlayerNotOnline);
				}
			}
			// Two or more arguments clear nothing and only show the optional-player form of the
			// command.
			if(args.length > 1){
				sender.sendMessage(prefix + WrongUsage);
				sender.sendMessage(prefix + "§cClearInv [" + player + "]");
			}

		}

		//Clearslot

		if(cmd.getName().equalsIgnoreCase("ClearSlot")){


			if(args.length == 0){
				if(sender instanceof Player){
					Player p = (Player) sender; 
					if(p.hasPermission("InvClear.ClearSlot")){
						// The item id of the stack held in hand is used as the pattern. All stacks
						// of that id are removed, including the held one.
						ItemStack inHand = p.getInventory().getItemInHand(); 
						p.getInventory().remove(inHand.getTypeId());
					}else{
						sender.sendMessage(prefix + NoPermissions);
					}
				}else{
					sender.sendMessage(prefix + NotAsConsole);
				}

			}

			// Any argument at all is refused, because the command takes its pattern only from the
			// held item; players get a usage hint and the console gets NotAsConsole.
			if(args.length > 0){
				if(sender instanceof Player){
					sender.sendMessage(prefix + WrongUsage);
					sender.sendMessage(prefix + "§c/ClearSlot");
				}else{
					sender.sendMessage(prefix + NotAsConsole);
				}
			}

		}

		//ClearItem

		if(cmd.getName().equalsIgnoreCase("ClearItem")){//Clear an specific Item <item> [Player]

			// The item id is required, so zero arguments always ends in a usage hint; the console
			// also gets NotAsConsole.
			if(args.length == 0){
				if(sender instanceof Player){
					sender.sendMessage(prefix + WrongUsage);
					sender.sendMessage(prefix + "§c/ClearItem <" + ItemID + "> [" + player +"]");
				}else{
					sender.sendMessage(prefix + NotAsConsole);
					sender.sendMessage(prefix + "§c/ClearItem <" + ItemID + "> [" + player +"]");
				}
			}

			// One argument is the item id, applied to the sender's own inventory. It must parse as
			// an int. For /ClearItem 5, remove(int) takes out every stack with type id 5, while
			// /ClearItem abc lands in the catch and gets the usage hint.
			if(args.length == 1){
				if(sender instanceof Player){
					if(sender.hasPermission("InvClear.ClearItem.self") || sender.hasPermission("InvClear.*")){
						Player p = (Player) sender;
						try{
							int item = Integer.parseInt(args[0]);
							p.getInventory().remove(item);
							// This is sent whether or not any stack matched the id.
							p.sendMessage(prefix + SomeItemsCleared);
						}catch(NumberFormatException e){
							sender.sendMessage(prefix + WrongUsage);
							sender.sendMessage(prefix + "§c/ClearItem <" + ItemID + "> [" + player +"]");
						}
					}else{
						sender.sendMessage(prefix + NoPermissions);
					}
				}else{
					sender.sendMessage(prefix + NotAsConsole);
					// The console is told it must give both an item id and a player.
					sender.sendMessage(prefix + "§c/ClearItem <" + ItemID + "> <" + player +">");
				}

			}

			// Two arguments are the item id, then the target. The permission is checked first,
			// then the id is parsed before the lookup. So /ClearItem abc Steve gets WrongUsage
			// without Steve being looked up, and /ClearItem 5 Steve with Steve offline fails at
			// getDisplayName on null and gets PlayerNotOnline.
			if(args.length  == 2){
				if(sender.hasPermission("InvClear.ClearItem.other") || sender.hasPermission("InvClear.*")){
					try{
						int item = Integer.parseInt(args[0]);
						try{
							Player otherP = this.getServer().getPlayer(args[1]);
							String otherPName = otherP.getDisplayName();
							String SomeItemsClearedOtherChanged = SomeItemsClearedOther.replaceAll("%p", otherPName);
							otherP.getInventory().remove(item); 
							otherP.sendMessage(prefix + SomeItemsCleared);
							sender.sendMessage(prefix + SomeItemsClearedOtherChanged); 
						}catch(NullPointerException e){
							sender.sendMessage(prefix + PlayerNotOnline);
						}
					}catch(NumberFormatException e){
						sender.sendMessage(prefix + WrongUsage);
						sender.sendMessage(prefix + "§c/ClearItem <" + ItemID + "> [" + player +"]");
					}
				}else{
					sender.sendMessage(prefix + NoPermissions);
				}
			}

			// Three or more arguments clear nothing and only repeat the usage hint.
			if(args.length > 2){
				sender.sendMessage(prefix + WrongUsage);
				sender.sendMessage(prefix + "§c/ClearItem <" + ItemID + "> [" + player +"]");
			}
		}

		//ClearArmor

		if(cmd.getName().equalsIgnoreCase("ClearArmor")){//Clears the Players Armor and removes it

			// Each armor slot is given an AIR stack, which leaves it empty; the main inventory is
			// not touched here.
			if(args.length == 0){
				if(sender instanceof Player){
					Player p = (Player) sender;
					if(sender.hasPermission("InvClear.ClearArmor.self") || sender.hasPermission("InvClear.*")){
						p.getInventory().setHelmet(new ItemStack(Material.AIR));
						p.getInventory().setChestplate(new ItemStack(Material.AIR));
						p.getInventory().setLeggings(new ItemStack(Material.AIR));
						p.getInventory().setBoots(new ItemStack(Material.AIR));
						p.sendMessage(prefix + ArmorCleared); 
					}else{
						sender.sendMessage(prefix + NoPermissions);
					}
				}else{
					sender.sendMessage(prefix + NotAsConsole);
					sender.sendMessage(prefix + "§c/clearArmor <" + player + ">");
				}
			}

			// This follows the same lookup-then-permission order as ClearInv: a missing target
			// only throws once the permitted branch calls otherP.getInventory().
			if(args.length == 1){
				try{
					Player otherP = this.getServer().getPlayer(args[0]);
					if(sender.hasPermission("InvClear.ClearArmor.other") || sender.hasPermission("InvClear.*")){
						otherP.getInventory().setHelmet(new ItemStack(Material.AIR));
						otherP.getInventory().setChestplate(new ItemStack(Material.AIR));
						otherP.getInventory().setLeggings(new ItemStack(Material.AIR));
						otherP.getInventory().setBoots(new ItemStack(Material.AIR));
						String otherPName = otherP.getDisplayName();
						String ArmorClearedOtherChanged = ArmorClearedOther.replaceAll("%p", otherPName);
						sender.sendMessage(prefix + ArmorClearedOtherChanged);
						otherP.sendMessage(prefix + ArmorCleared); 
					}else{
						sender.sendMessage(prefix + NoPermissions);
					}
				}catch(NullPointerException e){
					sender.sendMessage(prefix + PlayerNotOnline);
				}

			}

			if(args.length > 1){
				sender.sendMessage(prefix + WrongUsage);
				sender.sendMessage(prefix + "§c/clearArmor [" + player + "]");
			}
		}


		//Enderchest

		if(cmd.getName().equalsIgnoreCase("ClearEc")){//Clears the Players enderchest
			// Only the ender chest contents are cleared. The console gets NotAsConsole here
			// without a usage hint.
			if(args.length == 0){
				if(sender instanceof Player){
					Player p = (Player) sender;
					if(sender.hasPermission("InvClear.ClearEc.self") || sender.hasPermission("InvClear.*")){
						p.getEnderChest().clear();
						p.sendMessage(prefix + EnderchestCleared); 
					}else{
						p.sendMessage(prefix + NoPermissions);
					}
				}else{
					sender.sendMessage(prefix + NotAsConsole);
				}
			}

			// If the target is missing, the exception comes from getEnderChest inside the
			// permitted branch, so a sender without rights still sees NoPermissions.
			if(args.length == 1){
				try{
					Player otherP = this.getServer().getPlayer(args[0]);
					if(sender.hasPermission("InvClear.ClearEc.other") || sender.hasPermission("InvClear.*")){
						otherP.getEnderChest().clear();
						String otherPName = otherP.getDisplayName();
						String EnderchestClearedOtherChanged = EnderchestClearedOther.replaceAll("%p", otherPName);
						sender.sendMessage(prefix + EnderchestClearedOtherChanged);
						otherP.sendMessage(prefix + EnderchestCleared); 
					}else{
						sender.sendMessage(prefix + NoPermissions);
					}
				}catch(NullPointerException e){
					sender.sendMessage(prefix + PlayerNotOnline);
				}
			}
			if(args.length > 1){
				sender.sendMessage(prefix + WrongUsage);
				sender.sendMessage(prefix + "§c/ClearEc [" + player + "]");
			}

		}

		//Level
		
		if(cmd.getName().equalsIgnoreCase("ClearLevel")){
			// setExp(0.0F) empties the progress bar toward the next level, and setLevel(0) drops
			// the level itself. Both are needed, because either one alone leaves the other
			// unchanged.
			if(args.length == 0){
				if(sender instanceof Player){
					Player p = (Player) sender;
					if(sender.hasPermission("InvClear.ClearLevel.self") || sender.hasPermission("InvClear.*")){
						p.setExp(0.0F);
						p.setLevel(0);
						p.sendMessage(prefix + LevelCleared); 
					}else{
						p.sendMessage(prefix + NoPermissions);
					}
				}else{
					sender.sendMessage(prefix + NotAsConsole);
				}
			}
			// This uses the same order as the other single-target blocks: lookup, then permission,
			// with a null target caught as PlayerNotOnline.
			if(args.length == 1){
				try{
					Player otherP = this.getServer().getPlayer(args[0]);
					if(sender.hasPermission("InvClear.ClearLevel.other") || sender.hasPermission("InvClear.*")){
						otherP.setExp(0.0F);
						otherP.setLevel(0);
						String otherPName = otherP.getDisplayName();
						String LevelClearedOtherChanged = LevelClearedOther.replaceAll("%p", otherPName);
						sender.sendMessage(prefix + LevelClearedOtherChanged);
						otherP.sendMessage(prefix + LevelCleared); 
					}else{
						sender.sendMessage(prefix + NoPermissions);
					}
				}catch(NullPointerException e){
					sender.sendMessage(prefix + PlayerNotOnline);
				}

			}
			if(args.length > 1){
				sender.sendMessage(prefix + WrongUsage);
				sender.sendMessage(prefix + "§c/ClearLevel [" + player + "]");
			}
		}

		//All
		if(cmd.getName().equalsIgnoreCase("ClearAll")){//Clears inventory, armor, enderchest, exp-level and potion effects

			// Runs the other clears in sequence: armor slots, main inventory, ender chest, level
			// and exp, then each active potion effect. It ends with the single AllCleared message
			// instead of one message per part.
			if(args.length == 0){
				if(sender instanceof Player){
					Player p = (Player) sender;
					if(sender.hasPermission("InvClear.ClearAll.self") || sender.hasPermission("InvClear.*")){
						p.getInventory().setHelmet(new ItemStack(Material.AIR));
						p.getInventory().setChestplate(new ItemStack(Material.AIR));
						p.getInventory().setLeggings(new ItemStack(Material.AIR));
						p.getInventory().setBoots(new ItemStack(Material.AIR));
						p.getInventory().clear();
						p.getEnderChest().clear();
						p.setLevel(0); //Only for Players because a consol can't have levels
						p.setExp(0.0F); //Only for PLayers because a consol can't have exp
						for (PotionEffect effect : p.getActivePotionEffects()) p.removePotionEffect(effect.getType()); //Only for players because a console dont have PotionEffects
						p.sendMessage(prefix + AllCleared); 
					}else{
						sender.sendMessage(prefix + NoPermissions);
					}
				}else{
					sender.sendMessage(prefix + NotAsConsole);
					sender.sendMessage(prefix + "§c/ClearAll <" + player + ">");
				}
			}
			// The same steps run for a named target. A missing target throws at the first armor
			// call, before anything is changed, and is reported as PlayerNotOnline.
			if(args.length == 1){
				try{
					Player otherP = this.getServer().getPlayer(args[0]);
					if(sender.hasPermission("InvClear.ClearAll.other") || sender.hasPermission("InvClear.*")){
						otherP.getInventory().setHelmet(new ItemStack(Material.AIR));
						otherP.getInventory().setChestplate(new ItemStack(Material.AIR));
						otherP.getInventory().setLeggings(new ItemStack(Material.AIR));
						otherP.getInventory().setBoots(new ItemStack(Material.AIR));
						otherP.getInventory().clear();
						otherP.getEnderChest().clear();
						otherP.setLevel(0); 
						otherP.setExp(0.0F); 
						for (PotionEffect effect : otherP.getActivePotionEffects()) otherP.removePotionEffect(effect.getType()); 
						String otherPName = otherP.getDisplayName();
						String AllClearedOtherChanged = AllClearedOther.replaceAll("%p", otherPName);
						sender.sendMessage(prefix + AllClearedOtherChanged);
						otherP.sendMessage(prefix + AllCleared); 
					}else{
						sender.sendMessage(prefix + NoPermissions);
					}
					
				}catch (NullPointerException e){
					sender.sendMessage(prefix + PlayerNotOnline);
				}
			}

			// Extra arguments only produce the usage hint; nothing is cleared.
			if(args.length > 1){
				sender.sendMessage(prefix + WrongUsage);
				sender.sendMessage(prefix + "§c/clearAll [" + player + "]");
			}

		}

		// The name compare ignores case, so ClearPE here matches the ClearPe spelling used in the
		// help and hints.
		if(cmd.getName().equalsIgnoreCase("ClearPE")){
			if(args.length == 0){
				if(sender instanceof Player){
					if(sender.hasPermission("invclear.clearPe.self") || sender.hasPermission("invclear.*")){
						Player p = (Player) sender;
						for(PotionEffect effect: p.getActivePotionEffects()) p.removePotionEffect(effect.getType());  
						p.sendMessage(prefix + PotionEffectsCleared);
					}else{
						sender.sendMessage(prefix + NoPermissions);
					}
				}else{
					sender.sendMessage(prefix + NotAsConsole);
					sender.sendMessage(prefix + "§c/clearPe <" + player + ">");
				}
			}

			// Here the permission is checked before the lookup, so a sender without rights gets
			// NoPermissions whether or not the target is online. A missing target throws at
			// getDisplayName and gets PlayerNotOnline.
			if(args.length == 1){
				if(sender.hasPermission("invclear.clearPe.other") || sender.hasPermission("invclear.*")){
					try{
						Player otherP = this.getServer().getPlayer(args[0]);
						String otherPName = otherP.getDisplayName();
						String PotionEffectsClearedOtherChanged = PotionEffectsClearedOther.replaceAll("%p", otherPName);
						for(PotionEffect effect: otherP.getActivePotionEffects()) otherP.removePotionEffect(effect.getType());
						otherP.sendMessage(prefix + PotionEffectsCleared);
						sender.sendMessage(prefix + PotionEffectsClearedOtherChanged); 
					}catch(NullPointerException e){
						sender.sendMessage(prefix + PlayerNotOnline);
					}
				}else{
					sender.sendMessage(prefix + NoPermissions);
				}
			}
			// More than one argument only shows the usage hint.
			if(args.length > 1){
				sender.sendMessage(prefix + WrongUsage);
				sender.sendMessage(prefix + "§c/clearPe [" + player + "]");
			}
		}

		return true;
	}

	/**
	 * Registers a default for each message key that onCommand reads. copyDefaults(true) and
	 * saveConfig then write them to config.yml, and keys already set in the file keep their
	 * values, so only missing keys are filled in. Colour codes are stored as part of the text and
	 * sent as written.
	 */
	private void loadConfig(){

		String NotAsConsole = "Config.messages.NotAsConsole";
		this.getConfig().addDefault(NotAsConsole, "§cYou can only clear your inventory as a player!");

		String NoPermissions = "Config.messages.NoPermissions";
		this.getConfig().addDefault(NoPermissions, "§cYou don't have permissions!");

		String NotAnyPermissions = "Config.messages.NotAnyPermissions";
		this.getConfig().addDefault(NotAnyPermissions, "§cYou don't have any permissions for InvClear!");

		String WrongUsage = "Config.messages.WrongUsage";
		this.getConfig().addDefault(WrongUsage, "§cWrong usage!");

		String PlayerNotOnline = "Config.messages.PlayerNotOnline";
		this.getConfig().addDefault(PlayerNotOnline, "§cPlayer is not online!");

		String InventoryCleared = "Config.messages.InventoryCleared";
		this.getConfig().addDefault(InventoryCleared, "§7Your inventory has been cleared!");

		String SomeItemsCleared = "Config.messages.SomeItemsCleared";
		this.getConfig().addDefault(SomeItemsCleared, "§7Some of your Items have been cleared!");

		String ArmorCleared = "Config.messages.ArmorCleared";
		this.getConfig().addDefault(ArmorCleared, "§7Your armor has been cleared!");

		String EnderchestCleared = "Config.messages.EnderchestCleared";
		this.getConfig().addDefault(EnderchestCleared, "§7Your enderchest has been cleared!");

		String LevelCleared = "Config.messages.LevelCleared";
		this.getConfig().addDefault(LevelCleared, "§7Your exp-level was cleared!");

		String AllCleared = "Config.messages.AllCleared";
		this.getConfig().addDefault(AllCleared, "§7Cleaed all belonging to your inventory!");

		String PotionEffectsCleared = "Config.messages.PotionEffectsCleared";
		this.getConfig().addDefault(PotionEffectsCleared, "§7Your potioneffects have been cleared!");

		String InventoryClearedOther = "Config.messages.InventoryClearedOther";
		// %p is the placeholder onCommand replaces with the target's display name, and each of the
		// seven Other defaults carries it.
		this.getConfig().addDefault(InventoryClearedOther, "§7You cleared the inventory of %p§7!");

		String SomeItemsClearedOther = "Config.messages.SomeItemsClearedOther";
		this.getConfig().addDefault(SomeItemsClearedOther, "§7You cleared some items of %p§7!");

		String ArmorClearedOther = "Config.messages.ArmorClearedOther";
		this.getConfig().addDefault(ArmorClearedOther, "§7You cleared the armor of %p§7!");

		String EnderchestClearedOther = "Config.messages.EnderchestClearedOther";
		this.getConfig().addDefault(EnderchestClearedOther, "§7You cleared the enderchest of %p§7!");

		String LevelClearedOther = "Config.messages.LevelClearedOther";
		this.getConfig().addDefault(LevelClearedOther, "§7You cleared the exp-level of %p§7!");

		String PotionEffectsClearedOther = "Config.messages.PotionEffectsClearedOther";
		this.getConfig().addDefault(PotionEffectsClearedOther, "§7You cleared the potioneffects of %p§7!");

		String AllClearedOther = "Config.messages.AllClearedOther";
		this.getConfig().addDefault(AllClearedOther, "§7You cleared all belonging to inventory of %p§7!");

		String ConfigReloaded = "Config.messages.ConfigReloaded";
		this.getConfig().addDefault(ConfigReloaded, "§7Reloaded config.yml!");

		// These two are placeholder words for usage hints rather than whole messages.
		String player = "Config.messages.player";
		this.getConfig().addDefault(player, "player");

		String ItemID = "Config.messages.ItemID";
		this.getConfig().addDefault(ItemID, "ItemID");

		// Without copyDefaults(true), the addDefault values would serve only as lookup fallbacks,
		// and saveConfig would not write them into the file.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}

}
