package org.bukkit.inventory;

import java.util.Arrays;

/** Stand-in for the Bukkit API: a fixed number of slots, each empty (null) or holding a stack. */
public class Inventory {

	protected final ItemStack[] contents;

	public Inventory(int size){
		contents = new ItemStack[size];
	}

	/** Puts the stack into the first empty slot; a full inventory drops it. */
	public void addItem(ItemStack item){
		for(int i = 0; i < contents.length; i++){
			if(contents[i] == null){
				contents[i] = item;
				return;
			}
		}
	}

	public void clear(){
		Arrays.fill(contents, null);
	}

	/** Removes every stack of the item id. */
	public void remove(int id){
		for(int i = 0; i < contents.length; i++){
			if(contents[i] != null && contents[i].getTypeId() == id) contents[i] = null;
		}
	}

	public String toString(){
		StringBuilder items = new StringBuilder("[");
		for(ItemStack item : contents) if(item != null) items.append(items.length() > 1 ? " " : "").append(item);
		return items.append("]").toString();
	}
}
