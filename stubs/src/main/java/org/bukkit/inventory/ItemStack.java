package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import host.StandInMeta;

/**
 * Stand-in for the Bukkit API: an amount of one material, with its meta (name, lore, enchantments
 * and what the material's kind of meta adds).
 */
public class ItemStack {

	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount);
		setItemMeta(stack.meta);
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * A null type throws here; Bukkit returns -1 instead.
	 */
	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	/**
	 * A copy: changes to it reach the stack only through setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		return meta == null ? StandInMeta.forMaterial(type) : meta.clone();
	}

	public boolean hasItemMeta() {
		return meta != null && !((StandInMeta) meta).isEmpty();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	/**
	 * The same item but for the amount: same material and equal meta.
	 */
	public boolean isSimilar(ItemStack stack) {
		return stack != null && stack.type == type && stack.hasItemMeta() == hasItemMeta()
				&& (!hasItemMeta() || Objects.equals(stack.meta, meta));
	}
}
