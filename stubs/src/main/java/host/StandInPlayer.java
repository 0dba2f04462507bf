package host;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for a Minecraft server's player: a player of the console host. What the player
 * is sent, hears, opens and drops is printed as it happens.
 */
public class StandInPlayer implements Player {

	private final StandInServer server;
	private final String name;
	private final StandInInventory.Players inventory;
	private InventoryView view;
	private boolean op;

	private final World world = new World() {
		@Override
		public Item dropItemNaturally(Location location, ItemStack item) {
			server.out.println("[dropped at " + name + "'s feet] " + String.join("\n", StandInMeta.describe(item)));
			return new Item() {
			};
		}
	};

	StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
		inventory = new StandInInventory.Players(name);
	}

	/**
	 * The UUID a server in offline mode gives the name.
	 */
	static UUID offlineUUID(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return offlineUUID(name);
	}

	@Override
	public void sendMessage(String message) {
		server.out.println("[to " + name + "] " + ConsoleHost.shown(message));
	}

	@Override
	public boolean hasPermission(String permission) {
		return server.permits(permission, op);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * The screen the player has open, or null.
	 */
	public InventoryView getOpenInventory() {
		// Null when nothing is open; a Bukkit player always has an open view, their own inventory
		// when no other screen is shown.
		return view;
	}

	@Override
	public InventoryView openInventory(Inventory screen) {
		HumanEntity player = this;
		view = new InventoryView() {
			@Override
			public Inventory getTopInventory() {
				return screen;
			}

			@Override
			public Inventory getBottomInventory() {
				return inventory;
			}

			@Override
			public HumanEntity getPlayer() {
				return player;
			}

			@Override
			public String getTitle() {
				return ((StandInInventory) screen).getTitle();
			}
		};
		server.out.print("[" + name + " opens] ");
		((StandInInventory) screen).print(server.out);
		return view;
	}

	@Override
	public void closeInventory() {
		// Only drops the view; unlike Bukkit, no close event reaches listeners.
		view = null;
	}

	/**
	 * Clicks a raw slot of the open screen: the screen's own slots, then the player's. When no
	 * listener cancels a click on the screen's own slots, the player takes the item out of it.
	 */
	public void click(int slot) {
		if (view == null || slot < 0 || slot >= view.getTopInventory().getSize() + inventory.getSize()) {
			server.out.println("[host] " + name + " has no open screen with slot " + slot + ".");
			return;
		}
		Inventory top = view.getTopInventory();
		// Every click is sent as a left-click pick-up in a container slot; Bukkit gives the
		// player's own slots their own slot types.
		InventoryClickEvent event = new InventoryClickEvent(view, InventoryType.SlotType.CONTAINER, slot, ClickType.LEFT, InventoryAction.PICKUP_ALL);
		server.callEvent(event);
		if (!event.isCancelled() && slot < top.getSize() && top.getItem(slot) != null) {
			server.out.println("[host] The click was not cancelled: " + name + " takes " + top.getItem(slot).getType() + " out of slot " + slot + ".");
			// An uncancelled pick-up here moves the item into the player's inventory; in Bukkit it
			// goes onto the cursor.
			inventory.addItem(top.getItem(slot));
			top.setItem(slot, null);
		}
	}

	@Override
	public Location getLocation() {
		return new Location(world, 0, 64, 0);
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.out.println("[sound to " + name + "] " + sound);
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(ChatMessageType position, BaseComponent... components) {
				server.out.println("[" + position.name().toLowerCase().replace('_', ' ') + " of " + name + "] " + BaseComponent.toPlainText(components));
			}
		};
	}
}
