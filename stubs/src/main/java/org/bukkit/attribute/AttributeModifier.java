package org.bukkit.attribute;

import java.util.UUID;

import org.bukkit.inventory.EquipmentSlot;

/**
 * Stand-in for the Bukkit API: an amount added to an attribute while the item is worn in a slot.
 */
public class AttributeModifier {

	private final UUID uuid;
	private final String name;
	private final double amount;
	private final Operation operation;
	private final EquipmentSlot slot;

	public AttributeModifier(UUID uuid, String name, double amount, Operation operation, EquipmentSlot slot) {
		// Bukkit rejects a null uuid, name or operation; here nulls pass.
		this.uuid = uuid;
		this.name = name;
		this.amount = amount;
		this.operation = operation;
		this.slot = slot;
	}

	public double getAmount() {
		return amount;
	}

	public EquipmentSlot getSlot() {
		return slot;
	}

	public enum Operation {
		ADD_NUMBER
	}
}
