package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for the Bukkit API: an online player with an inventory, an ender chest, exp and potion
 * effects. It has only the permission nodes granted to it, compared ignoring case.
 */
public class Player extends CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Inventory enderChest = new Inventory(27);
	private final Map<String, PotionEffect> effects = new LinkedHashMap<String, PotionEffect>();
	private int level;
	private float exp;

	public Player(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public String getDisplayName(){
		return name;
	}

	public void sendMessage(String message){
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public void grant(String node){
		permissions.add(node.toLowerCase());
	}

	public boolean hasPermission(String node){
		return permissions.contains(node.toLowerCase());
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	public Inventory getEnderChest(){
		return enderChest;
	}

	public void setLevel(int level){
		this.level = level;
	}

	public void setExp(float exp){
		this.exp = exp;
	}

	public void addPotionEffect(PotionEffect effect){
		effects.put(effect.getType().getName(), effect);
	}

	/** A copy, so the caller may remove effects while it walks them. */
	public Collection<PotionEffect> getActivePotionEffects(){
		return new ArrayList<PotionEffect>(effects.values());
	}

	public void removePotionEffect(PotionEffectType type){
		effects.remove(type.getName());
	}

	public String toString(){
		return name + ": inventory " + inventory + ", ender chest " + enderChest + ", level " + level + ", exp " + exp + ", effects " + effects.keySet();
	}
}
