package org.bukkit.potion;

/** Stand-in for the Bukkit API: a potion effect's type, known by its name (SPEED, say). */
public class PotionEffectType {

	private final String name;

	public PotionEffectType(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
}
