package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/**
 * Stand-in for the Bukkit API: 36 main slots, the first of them in hand, and four armor slots that
 * clear() leaves alone.
 */
public class PlayerInventory extends Inventory {

	private final ItemStack[] armor = new ItemStack[4];

	public PlayerInventory(){
		super(36);
	}

	public ItemStack getItemInHand(){
		return contents[0] == null ? new ItemStack(Material.AIR) : contents[0];
	}

	private void setArmor(int slot, ItemStack item){
		armor[slot] = item == null || item.getTypeId() == Material.AIR.getId() ? null : item;
	}

	public void setHelmet(ItemStack item){
		setArmor(0, item);
	}

	public void setChestplate(ItemStack item){
		setArmor(1, item);
	}

	public void setLeggings(ItemStack item){
		setArmor(2, item);
	}

	public void setBoots(ItemStack item){
		setArmor(3, item);
	}

	public String toString(){
		return super.toString() + ", armor " + Arrays.toString(armor);
	}
}
