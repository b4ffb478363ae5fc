package org.bukkit.potion;

/** Stand-in for the Bukkit API: an active potion effect. */
public class PotionEffect {

	private final PotionEffectType type;

	public PotionEffect(PotionEffectType type){
		this.type = type;
	}

	public PotionEffectType getType(){
		return type;
	}
}
