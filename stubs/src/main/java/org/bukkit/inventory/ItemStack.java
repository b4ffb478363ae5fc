package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for the Bukkit API: a stack of items of one numeric id. */
public class ItemStack {

	private final int id;
	private final int amount;

	public ItemStack(Material type){
		this(type.getId(), 1);
	}

	public ItemStack(int id, int amount){
		this.id = id;
		this.amount = amount;
	}

	public int getTypeId(){
		return id;
	}

	public String toString(){
		return id + "x" + amount;
	}
}
