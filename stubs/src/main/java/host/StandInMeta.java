package host;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.inventory.meta.SuspiciousStewMeta;
import org.bukkit.potion.PotionEffect;

/**
 * Stand-in for a Minecraft server's item meta: what an item carries, the kind a material has.
 * Two metas are equal when they describe the same item.
 */
public class StandInMeta implements ItemMeta {

	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private List<Map.Entry<Attribute, AttributeModifier>> attributes = new ArrayList<>();

	public static ItemMeta forMaterial(Material type) {
		switch (type) {
		case PLAYER_HEAD:
			return new Skull();
		case TIPPED_ARROW:
			return new Potion();
		case SUSPICIOUS_STEW:
			return new Stew();
		default:
			return new StandInMeta();
		}
	}

	/**
	 * The item's material and amount, then a line for each thing its meta holds, colours left out.
	 */
	public static List<String> describe(ItemStack item) {
		List<String> lines = new ArrayList<>();
		lines.add(item.getType() + " x" + item.getAmount());
		for (String line : ((StandInMeta) item.getItemMeta()).lines()) {
			lines.add("    " + ConsoleHost.shown(line));
		}
		return lines;
	}

	public boolean isEmpty() {
		return lines().isEmpty();
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		// Ignores ignoreLevelRestriction and accepts any level; Bukkit refuses a level outside the
		// enchantment's range, returning false, unless the flag is true.
		Integer old = enchants.put(ench, level);
		return old == null || old != level;
	}

	@Override
	public void addItemFlags(ItemFlag... itemFlags) {
		for (ItemFlag flag : itemFlags) {
			flags.add(flag);
		}
	}

	@Override
	public boolean addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
		return attributes.add(new SimpleEntry<>(attribute, modifier));
	}

	@Override
	public StandInMeta clone() {
		try {
			StandInMeta copy = (StandInMeta) super.clone();
			copy.setLore(lore);
			copy.enchants = new LinkedHashMap<>(enchants);
			copy.flags = EnumSet.copyOf(flags);
			copy.attributes = new ArrayList<>(attributes);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object other) {
		return other != null && other.getClass() == getClass() && ((StandInMeta) other).lines().equals(lines());
	}

	@Override
	public int hashCode() {
		return lines().hashCode();
	}

	protected List<String> lines() {
		List<String> lines = new ArrayList<>();
		if (displayName != null) {
			lines.add("name: " + displayName);
		}
		if (lore != null) {
			for (String line : lore) {
				lines.add("lore: " + line);
			}
		}
		for (Map.Entry<Enchantment, Integer> enchant : enchants.entrySet()) {
			lines.add("enchantment: " + enchant.getKey().getName() + " " + enchant.getValue());
		}
		for (Map.Entry<Attribute, AttributeModifier> attribute : attributes) {
			lines.add("attribute: " + attribute.getKey() + " +" + attribute.getValue().getAmount() + " " + attribute.getValue().getSlot());
		}
		if (!flags.isEmpty()) {
			lines.add("flags: " + flags);
		}
		return lines;
	}

	static class Skull extends StandInMeta implements SkullMeta {

		private String owner;

		@Override
		public boolean setOwner(String owner) {
			// Any name is stored and true returned; Bukkit's skull meta refuses a name longer than
			// sixteen characters.
			this.owner = owner;
			return true;
		}

		@Override
		protected List<String> lines() {
			List<String> lines = super.lines();
			if (owner != null) {
				lines.add("owner: " + owner);
			}
			return lines;
		}
	}

	/**
	 * Potion effects, of which an item holds one of each type.
	 */
	static class Effects extends StandInMeta {

		private List<PotionEffect> effects = new ArrayList<>();

		public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
			for (int i = 0; i < effects.size(); i++) {
				if (effects.get(i).getType() == effect.getType()) {
					if (overwrite) {
						effects.set(i, effect);
					}
					// Overwriting reports true even when the same effect was already held;
					// Bukkit's potion meta returns false when nothing changed.
					return overwrite;
				}
			}
			return effects.add(effect);
		}

		@Override
		public Effects clone() {
			Effects copy = (Effects) super.clone();
			copy.effects = new ArrayList<>(effects);
			return copy;
		}

		@Override
		protected List<String> lines() {
			List<String> lines = super.lines();
			for (PotionEffect effect : effects) {
				lines.add("effect: " + effect.getType().getName() + ", " + effect.getDuration() + " ticks, amplifier " + effect.getAmplifier());
			}
			return lines;
		}
	}

	static class Potion extends Effects implements PotionMeta {

		private Color color;

		@Override
		public void setColor(Color color) {
			this.color = color;
		}

		@Override
		protected List<String> lines() {
			List<String> lines = super.lines();
			if (color != null) {
				lines.add("colour: " + color);
			}
			return lines;
		}
	}

	static class Stew extends Effects implements SuspiciousStewMeta {
	}
}
