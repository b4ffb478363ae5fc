package org.bukkit;

/** Stand-in for the Bukkit API: the one material the plugin names, with its numeric item id. */
public enum Material {
	AIR(0);

	private final int id;

	Material(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}
}
