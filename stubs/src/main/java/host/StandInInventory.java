package host;

import java.io.PrintStream;
import java.util.HashMap;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for a Minecraft server's inventory: numbered slots, each empty or holding a copy of
 * what was put there.
 */
public class StandInInventory implements Inventory {

	private final ItemStack[] items;
	private final String title;

	public StandInInventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item == null ? null : new ItemStack(item);
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			int left = add[i].getAmount();
			int max = add[i].getMaxStackSize();
			for (int slot = 0; slot < items.length && left > 0; slot++) {
				if (add[i].isSimilar(items[slot]) && items[slot].getAmount() < max) {
					int moved = Math.min(left, max - items[slot].getAmount());
					items[slot].setAmount(items[slot].getAmount() + moved);
					left -= moved;
				}
			}
			for (int slot = 0; slot < items.length && left > 0; slot++) {
				if (items[slot] == null) {
					setItem(slot, add[i]);
					items[slot].setAmount(Math.min(left, max));
					left -= items[slot].getAmount();
				}
			}
			keepRest(leftover, i, add[i], left);
		}
		return leftover;
	}

	@Override
	public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < remove.length; i++) {
			int left = remove[i].getAmount();
			for (int slot = 0; slot < items.length && left > 0; slot++) {
				if (remove[i].isSimilar(items[slot])) {
					int taken = Math.min(left, items[slot].getAmount());
					items[slot].setAmount(items[slot].getAmount() - taken);
					left -= taken;
					if (items[slot].getAmount() == 0) {
						items[slot] = null;
					}
				}
			}
			keepRest(leftover, i, remove[i], left);
		}
		return leftover;
	}

	private static void keepRest(HashMap<Integer, ItemStack> leftover, int index, ItemStack item, int left) {
		if (left > 0) {
			ItemStack rest = new ItemStack(item);
			rest.setAmount(left);
			leftover.put(index, rest);
		}
	}

	@Override
	public boolean containsAtLeast(ItemStack item, int amount) {
		if (item == null) {
			return false;
		}
		for (ItemStack stack : items) {
			if (item.isSimilar(stack)) {
				amount -= stack.getAmount();
			}
		}
		return amount <= 0;
	}

	@Override
	public int firstEmpty() {
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] == null) {
				return slot;
			}
		}
		return -1;
	}

	/**
	 * Prints the title, then each filled slot with what its item holds.
	 */
	public void print(PrintStream out) {
		out.println(ConsoleHost.shown(title) + " (" + items.length + " slots):");
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				out.println("  [" + slot + "] " + String.join("\n", StandInMeta.describe(items[slot])));
			}
		}
	}

	/**
	 * The 36 slots a player carries.
	 */
	static class Players extends StandInInventory implements PlayerInventory {

		Players(String owner) {
			// Only the 36 storage slots; a Bukkit player inventory also counts its armour and
			// off-hand slots in its size.
			super(36, owner + "'s inventory");
		}
	}
}
