/*
 * Starts the RPGCrafter plugin and handles its one /rpgcrafter command. onEnable first builds the
 * shared DataManage store into the static data field. It then constructs each feature and
 * crafting-menu class with the plugin instance, registers this class for events and writes the
 * default config files. onCommand branches on the number of arguments and on the first one: no
 * arguments opens the menu for a player, and reload and help act on the configs and the chat. A
 * discipline name (smithing, forging, fletching or provisioning) followed by a player, set and a
 * level writes that skill level into the data store. Settings such as max-level and the messages
 * come from the plugin's own config, while each player's levels and XP are kept in data's config
 * under player-data.<uuid>.
 */
package me.Brarera.RPGCrafter;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class, which the server creates, enables and sends commands to; it also
 * implements Listener so it can be registered for events on itself.
 */
public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Assigned only in onEnable and read through the class name, so it is null until the plugin
	 * has been enabled; onCommand uses it for every read, write, save and reload of player levels.
	 */
	public static DataManage data;
	
	//This function/method gets executed when the server or plugin starts.
	@Override
	public void onEnable(){
		
		//-----------------------------------------Constructors for Classes------------------------------------------------------------------------------------
		data = new DataManage(this);
		
		//Util
		new GetSkull(this);
		
		// Each feature class gets this plugin instance in its constructor; the static data field
		// is assigned above all of them, so it is already set when any of them runs.
		new SusStew(this);
		new TipArrow(this);
		
		new Levels(this);	
		
		new LevelUI(this);
		new MenuGUI(this);
		
		//Crafting Disciplines
		new SmithingGUI(this);
		new ForgeGUI(this);
		new FletchGUI(this);
		new ProvisionGUI(this);
		
		getServer().getPluginManager().registerEvents(this, this);	//Registers all events within this class.
		
		//-----------------------------------------Default Config Section---------------------------------------------------------------------------------------
		data.saveDefaultConfig();
		// JavaPlugin.saveDefaultConfig writes the bundled config.yml only when no file is in the
		// data folder yet, so an owner's edits are kept across restarts; max-level, no-perms-msg
		// and reload-message read in onCommand come from this file.
		saveDefaultConfig();
	}
	
	//This function/method is when the server or plugin gets stopped.
	@Override
	public void onDisable(){
		
	}
	
	//-----------------------------------COMMAND LIST
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		//Opens the RPG Crafter menu for the player.
		if(label.equalsIgnoreCase("rpgcrafter") && args.length == 0){
			// The permission is checked before the sender type, so a console without
			// rpgcrafter.use gets the no-perms message, while a console that has it gets the
			// players-only reply below.
			if(sender.hasPermission("rpgcrafter.use")){		//Perms checker
				if(!(sender instanceof Player)){
					sender.sendMessage("Only players can execute this command!");
					return true;
				}
				// This cast is reached only by senders that passed the instanceof check above,
				// because every non-player has already returned.
				Player p = (Player) sender;
				
				// createMenu runs for this player before the static MenuGUI.menu is read, so the
				// inventory that is opened is the one built just now for p.
				MenuGUI.createMenu(p);
				p.openInventory(MenuGUI.menu);
				
				return true;
			}else{
				// translateAlternateColorCodes turns every &-code, in both the fixed prefix and
				// the configured text, into a chat colour; the same prefix is used by every reply
				// in this method.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
				return true;
			}
		}
		
		// Only the exact form "/rpgcrafter reload" reaches this branch; any further argument makes
		// args.length larger than 1, so this check fails.
		if(label.equalsIgnoreCase("rpgcrafter") && args.length == 1 && args[0].equalsIgnoreCase("reload")){
			if(sender.hasPermission("rpgcrafter.reload")){
				// The plugin config is re-read before the reply is built, so the reload-message
				// sent below already comes from the new file; data.reloadConfig refreshes the
				// player-data store.
				reloadConfig();
				data.reloadConfig();
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("reload-message")));
				return true;
			}else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
				return true;
			}
		}
		
		// Prints the command list with blank lines above and below it; these lines are fixed text,
		// and only the no-perms reply reads the config.
		if(label.equalsIgnoreCase("rpgcrafter") && args.length == 1 && args[0].equalsIgnoreCase("help")){
			if(sender.hasPermission("rpgcrafter.help")){
				sender.sendMessage(" ");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &e&lCommand List"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/rpgcrafter &f- Opens the RPG Crafter Menu"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/rpgcrafter reload &f- Reloads the config files"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/rpgcrafter <smithing/forging/fletching/provisioning> <player> set <level> &f- Sets the player's skill level."));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/rpgcrafter help &f- Opens the Command List"));
				sender.sendMessage(" ");
				return true;
			}else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
				return true;
			}
		}
		
		//Sets the player's skill level.
		//Example: /rpgcrafter <discipline> <player> set <level>.
		
		//Smithing command
		if(label.equalsIgnoreCase("rpgcrafter") && args.length == 1){		//This says "/rpgcrafter <smithing>"
			// Each discipline has its own if/else-if chain on args.length. When args[0] names a
			// different discipline, no branch here returns, so control drops to the next
			// discipline's chain, and after the last one to return false.
			if(args[0].equalsIgnoreCase("smithing")){
				if(sender.hasPermission("rpgcrafter.admin")){
					
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &c/rpgcrafter smithing <player> set <level>"));
					
					return true;
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}else if(label.equalsIgnoreCase("rpgcrafter") && args.length == 2){	//This says "/rpgcrafter smithing <player>"
			if(args[0].equalsIgnoreCase("smithing")){
				if(sender.hasPermission("rpgcrafter.admin")){
					// The player is looked up by the typed name at lengths 2, 3 and 4. At length 2
					// the lookup only gates the reply, which repeats the full usage because the
					// level is still missing.
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
					if(player != null){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &c/rpgcrafter smithing <player> set <level>"));
						
						return true;
					}else{
						// No return follows this reply, so the method goes on through the later
						// discipline chains, none of which match smithing, and ends at return
						// false.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &cPlayer &e" + args[1] + " &ccould not be found!"));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}else if(label.equalsIgnoreCase("rpgcrafter") && args.length == 3){	//This says "/rpgcrafter smithing <player> set"
			if(args[0].equalsIgnoreCase("smithing")){
				if(sender.hasPermission("rpgcrafter.admin")){
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
					if(player != null){
						// If args[2] is anything but "set" (case ignored), this branch does not
						// return and the method ends with false.
						if(args[2].equalsIgnoreCase("set")){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &c/rpgcrafter smithing <player> set <level>"));
							
							return true;
						}
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &cPlayer &e" + args[1] + " &ccould not be found!"));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}else if(label.equalsIgnoreCase("rpgcrafter") && args.length == 4){	//This says "/rpgcrafter smithing <player> set <level>"
			if(args[0].equalsIgnoreCase("smithing")){
				if(sender.hasPermission("rpgcrafter.admin")){
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
					if(player != null){
						if(args[2].equalsIgnoreCase("set")){
							// The level text is converted to an int so the stored value and the
							// comparison with max-level are numeric. Text that is no whole number
							// returns false, so the sender gets the usage.
							int levelToSet;
							// A number outside the int range, such as 3000000000, also throws
							// NumberFormatException and takes the same false return, so nothing is
							// written to the data store.
							try{ levelToSet = Integer.parseInt(args[3]); }catch(NumberFormatException notANumber){ return false; }		//This allows the code to find the levelToSet instead of being String;
							
							// Both writes go to the in-memory data config under
							// player-data.<uuid>: the parsed level exactly as typed, and then this
							// skill's XP set to 0, so no XP from the old level is kept.
							data.getConfig().set("player-data." + player.getUniqueId().toString() + ".smith-level", levelToSet);
							data.getConfig().set("player-data." + player.getUniqueId().toString() + ".smith-xp-amount", 0);
							
							//Cant set levels higher than the max-level.
							if(getConfig().getInt("max-level") < data.getConfig().getInt("player-data." + player.getUniqueId().toString() + ".smith-level")){
								// Worked example: with max-level 50, "set 80" first stores 80, the
								// check 50 < 80 holds, and the value is overwritten with 50; "set
								// 30" fails the check and keeps 30. Only the upper bound is
								// applied here, so 0 or a negative number stays as parsed.
								data.getConfig().set("player-data." + player.getUniqueId().toString() + ".smith-level", getConfig().getInt("max-level"));
							}
							// One save after the two writes and the clamp stores the final level
							// and XP together; without it the change would stay only in memory.
							data.saveConfig();
							
							// The level shown is read back from the data config and not taken from
							// levelToSet, so the message gives the clamped value, for example 50
							// after "set 80". The name shown is args[1] as typed.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &fSet the &e&lSmithing &fLevel of &b" + args[1] + " &fto &a&l" + data.getConfig().getString("player-data." + player.getUniqueId().toString() + ".smith-level")));
							return true;
						}
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &cPlayer &e" + args[1] + " &ccould not be found!"));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}
		
		//Forging command
		if(label.equalsIgnoreCase("rpgcrafter") && args.length == 1){		//This says "/rpgcrafter <forging>"
			// Forging repeats the smithing chain step for step: the same permission, lookup and
			// usage replies, but with its own forging usage text.
			if(args[0].equalsIgnoreCase("forging")){
				if(sender.hasPermission("rpgcrafter.admin")){
					
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &c/rpgcrafter forging <player> set <level>"));
					
					return true;
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}else if(label.equalsIgnoreCase("rpgcrafter") && args.length == 2){	//This says "/rpgcrafter forging <player>"
			if(args[0].equalsIgnoreCase("forging")){
				if(sender.hasPermission("rpgcrafter.admin")){
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
					if(player != null){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &c/rpgcrafter forging <player> set <level>"));
						
						return true;
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &cPlayer &e" + args[1] + " &ccould not be found!"));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}else if(label.equalsIgnoreCase("rpgcrafter") && args.length == 3){	//This says "/rpgcrafter forging <player> set"
			if(args[0].equalsIgnoreCase("forging")){
				if(sender.hasPermission("rpgcrafter.admin")){
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
					if(player != null){
						if(args[2].equalsIgnoreCase("set")){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &c/rpgcrafter forging <player> set <level>"));
							
							return true;
						}
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &cPlayer &e" + args[1] + " &ccould not be found!"));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}else if(label.equalsIgnoreCase("rpgcrafter") && args.length == 4){	//This says "/rpgcrafter forging <player> set <level>"
			if(args[0].equalsIgnoreCase("forging")){
				if(sender.hasPermission("rpgcrafter.admin")){
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
					if(player != null){
						if(args[2].equalsIgnoreCase("set")){
							int levelToSet;
							// As with smithing, text that is not a whole number, or that is out of
							// int range, returns false before anything is stored.
							try{ levelToSet = Integer.parseInt(args[3]); }catch(NumberFormatException notANumber){ return false; }
							
							// Forging uses the forge-level and forge-xp-amount keys under the
							// player's UUID; the level is written as parsed and the XP is reset to
							// 0.
							data.getConfig().set("player-data." + player.getUniqueId().toString() + ".forge-level", levelToSet);
							data.getConfig().set("player-data." + player.getUniqueId().toString() + ".forge-xp-amount", 0);
							
							//Cant set levels higher than the max-level.
							if(getConfig().getInt("max-level") < data.getConfig().getInt("player-data." + player.getUniqueId().toString() + ".forge-level")){
								// Same clamp as smithing: a forge-level above max-level is
								// replaced by max-level before the single save below.
								data.getConfig().set("player-data." + player.getUniqueId().toString() + ".forge-level", getConfig().getInt("max-level"));
							}
							data.saveConfig();

							// Reading forge-level back from the store makes the message show the
							// value after the clamp.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &fSet the &e&lForging &fLevel of &b" + args[1] + " &fto &a&l" + data.getConfig().getString("player-data." + player.getUniqueId().toString() + ".forge-level")));
							return true;
						}
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &cPlayer &e" + args[1] + " &ccould not be found!"));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}
		
		//Fletching command
		if(label.equalsIgnoreCase("rpgcrafter") && args.length == 1){		//This says "/rpgcrafter <fletching>"
			// Fletching follows the same chain as smithing and forging, with its own usage text.
			if(args[0].equalsIgnoreCase("fletching")){
				if(sender.hasPermission("rpgcrafter.admin")){
					
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &c/rpgcrafter fletching <player> set <level>"));
					
					return true;
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}else if(label.equalsIgnoreCase("rpgcrafter") && args.length == 2){	//This says "/rpgcrafter fletching <player>"
			if(args[0].equalsIgnoreCase("fletching")){
				if(sender.hasPermission("rpgcrafter.admin")){
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
					if(player != null){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &c/rpgcrafter fletching <player> set <level>"));
						
						return true;
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &cPlayer &e" + args[1] + " &ccould not be found!"));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}else if(label.equalsIgnoreCase("rpgcrafter") && args.length == 3){	//This says "/rpgcrafter fletching <player> set"
			if(args[0].equalsIgnoreCase("fletching")){
				if(sender.hasPermission("rpgcrafter.admin")){
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
					if(player != null){
						if(args[2].equalsIgnoreCase("set")){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &c/rpgcrafter fletching <player> set <level>"));
							
							return true;
						}
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &cPlayer &e" + args[1] + " &ccould not be found!"));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}else if(label.equalsIgnoreCase("rpgcrafter") && args.length == 4){	//This says "/rpgcrafter fletching <player> set <level>"
			if(args[0].equalsIgnoreCase("fletching")){
				if(sender.hasPermission("rpgcrafter.admin")){
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
					if(player != null){
						if(args[2].equalsIgnoreCase("set")){
							int levelToSet;
							try{ levelToSet = Integer.parseInt(args[3]); }catch(NumberFormatException notANumber){ return false; }		//This allows the code to find the levelToSet instead of being String;
							
							// Fletching stores under fletch-level and fletch-xp-amount; the XP is
							// reset to 0 next to the new level.
							data.getConfig().set("player-data." + player.getUniqueId().toString() + ".fletch-level", levelToSet);
							data.getConfig().set("player-data." + player.getUniqueId().toString() + ".fletch-xp-amount", 0);
							
							//Cant set levels higher than the max-level.
							if(getConfig().getInt("max-level") < data.getConfig().getInt("player-data." + player.getUniqueId().toString() + ".fletch-level")){
								// For example, with max-level 50 and "set 99", the stored 99
								// becomes 50 before data.saveConfig writes it out.
								data.getConfig().set("player-data." + player.getUniqueId().toString() + ".fletch-level", getConfig().getInt("max-level"));
							}
							data.saveConfig();

							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &fSet the &e&lFletching &fLevel of &b" + args[1] + " &fto &a&l" + data.getConfig().getString("player-data." + player.getUniqueId().toString() + ".fletch-level")));
							return true;
						}
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &cPlayer &e" + args[1] + " &ccould not be found!"));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}
		
		//Provisioning command
		if(label.equalsIgnoreCase("rpgcrafter") && args.length == 1){		//This says "/rpgcrafter <provisioning>"
			// Provisioning is the last discipline chain; if args[0] matches none of the four
			// names, every chain falls through to the final return false.
			if(args[0].equalsIgnoreCase("provisioning")){
				if(sender.hasPermission("rpgcrafter.admin")){
					
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &c/rpgcrafter provisioning <player> set <level>"));
					
					return true;
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}else if(label.equalsIgnoreCase("rpgcrafter") && args.length == 2){	//This says "/rpgcrafter provisioning <player>"
			if(args[0].equalsIgnoreCase("provisioning")){
				if(sender.hasPermission("rpgcrafter.admin")){
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
					if(player != null){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &c/rpgcrafter provisioning <player> set <level>"));
						
						return true;
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &cPlayer &e" + args[1] + " &ccould not be found!"));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}else if(label.equalsIgnoreCase("rpgcrafter") && args.length == 3){	//This says "/rpgcrafter provisioning <player> set"
			if(args[0].equalsIgnoreCase("provisioning")){
				if(sender.hasPermission("rpgcrafter.admin")){
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
					if(player != null){
						if(args[2].equalsIgnoreCase("set")){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &c/rpgcrafter provisioning <player> set <level>"));
							
							return true;
						}
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &cPlayer &e" + args[1] + " &ccould not be found!"));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}else if(label.equalsIgnoreCase("rpgcrafter") && args.length == 4){	//This says "/rpgcrafter provisioning <player> set <level>"
			if(args[0].equalsIgnoreCase("provisioning")){
				if(sender.hasPermission("rpgcrafter.admin")){
					OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
					if(player != null){
						if(args[2].equalsIgnoreCase("set")){
							int levelToSet;
							try{ levelToSet = Integer.parseInt(args[3]); }catch(NumberFormatException notANumber){ return false; }		//This allows the code to find the levelToSet instead of being String;
							
							// Provisioning stores under provision-level and provision-xp-amount,
							// with the same write, reset, clamp and save order as the other
							// disciplines.
							data.getConfig().set("player-data." + player.getUniqueId().toString() + ".provision-level", levelToSet);
							data.getConfig().set("player-data." + player.getUniqueId().toString() + ".provision-xp-amount", 0);
							
							//Cant set levels higher than the max-level.
							if(getConfig().getInt("max-level") < data.getConfig().getInt("player-data." + player.getUniqueId().toString() + ".provision-level")){
								// The clamp compares against max-level from the plugin config, the
								// same limit used for all four disciplines.
								data.getConfig().set("player-data." + player.getUniqueId().toString() + ".provision-level", getConfig().getInt("max-level"));
							}
							data.saveConfig();
							
							// The reply reads provision-level back after the save, so it reports
							// the stored value, clamp included.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &fSet the &e&lProvisioning &fLevel of &b" + args[1] + " &fto &a&l" + data.getConfig().getString("player-data." + player.getUniqueId().toString() + ".provision-level")));
							return true;
						}
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &cPlayer &e" + args[1] + " &ccould not be found!"));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cRPG&6Crafter&8] &r" + getConfig().getString("no-perms-msg")));
					return true;
				}
			}
		}
		
		// Reached by any form not matched above. Returning false makes Bukkit send the command's
		// usage text.
		return false;
	}
	
}
