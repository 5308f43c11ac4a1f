/*
 * Runs a Bukkit plugin that, when enabled, registers a PlayerListener and writes the bundled
 * config. It then answers chat commands. The reload, vote, website, donate, deny and night-vision
 * replies join the config's Prefix with a message key, and & colour codes are translated. The
 * welcome command makes the player say the Welcome text, and music opens a chest menu of record
 * discs built by openGUI. Night vision is toggled by checking whether the potion effect is
 * present, and player names are tracked in a list.
 */
package me.PrideTo.SimpleUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SimpleUtilities extends JavaPlugin implements Listener{

	/**
	 * Log lines go to the logger named "Minecraft", not the plugin's own logger, so the plugin
	 * name is added to each message by hand.
	 */
	public final Logger logger = Logger.getLogger("Minecraft"); 
	public static SimpleUtilities plugin; 
	public void onDisable(){
	PluginDescriptionFile pdfFile = this.getDescription();
	this.logger.info(pdfFile.getName() + "Disabling SimpleUtilities");
}
	/**
	 * The listener receives this plugin instance so it can reach the plugin's state, such as its
	 * config.
	 */
	public void onEnable(){
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Initialised!");
		this.getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		this.getConfig().options().copyDefaults(true);
		// Writes the bundled config.yml only when no file exists yet, so an owner's edited values
		// are kept across restarts.
		saveDefaultConfig();
}
	
	// Names of players who currently have night vision toggled on
	List<String> nightvision = new ArrayList<String>();
	
	/**
	 * Builds a new menu on each call, so nothing is shared between viewers. Only the material
	 * tells the twelve discs apart, because every one has the same display name.
	 */
	public void openGUI(Player player) {
		// A null holder means the inventory belongs to no block or entity, so it can be recognised
		// only by its title or contents. The leading "" makes the ChatColor values join as
		// strings.
		Inventory music = Bukkit.createInventory(null, 27, "" + ChatColor.DARK_AQUA + ChatColor.UNDERLINE + "Music");
		List<String> lore = new ArrayList<String>();
    	
		ItemStack disk1 = new ItemStack(Material.GOLD_RECORD);
		ItemMeta disk1meta = disk1.getItemMeta();
		ItemStack disk2 = new ItemStack(Material.GREEN_RECORD);
		ItemMeta disk2meta = disk2.getItemMeta();
		ItemStack disk3 = new ItemStack(Material.RECORD_3);
		ItemMeta disk3meta = disk3.getItemMeta();
		ItemStack disk4 = new ItemStack(Material.RECORD_4);
		ItemMeta disk4meta = disk4.getItemMeta();
		ItemStack disk5 = new ItemStack(Material.RECORD_5);
		ItemMeta disk5meta = disk5.getItemMeta();
		ItemStack disk6 = new ItemStack(Material.RECORD_6);
		ItemMeta disk6meta = disk6.getItemMeta();
		ItemStack disk7 = new ItemStack(Material.RECORD_7);
		ItemMeta disk7meta = disk7.getItemMeta();
		ItemStack disk8 = new ItemStack(Material.RECORD_8);
		ItemMeta disk8meta = disk8.getItemMeta();
		ItemStack disk9 = new ItemStack(Material.RECORD_9);
		ItemMeta disk9meta = disk9.getItemMeta();
		ItemStack disk10 = new ItemStack(Material.RECORD_10);
		ItemMeta disk10meta = disk10.getItemMeta();
		ItemStack disk11 = new ItemStack(Material.RECORD_11);
		ItemMeta disk11meta = disk11.getItemMeta();
		ItemStack disk12 = new ItemStack(Material.RECORD_12);
		ItemMeta disk12meta = disk12.getItemMeta();
		ItemStack offbutton = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta offbuttonmeta = offbutton.getItemMeta();

		disk1meta.setDisplayName(ChatColor.AQUA + "Music Disc");
		disk1.setItemMeta(disk1meta);
		disk2meta.setDisplayName(ChatColor.AQUA + "Music Disc");
		disk2.setItemMeta(disk2meta);
		disk3meta.setDisplayName(ChatColor.AQUA + "Music Disc");
		disk3.setItemMeta(disk3meta);
		disk4meta.setDisplayName(ChatColor.AQUA + "Music Disc");
		disk4.setItemMeta(disk4meta);
		disk5meta.setDisplayName(ChatColor.AQUA + "Music Disc");
		disk5.setItemMeta(disk5meta);
		disk6meta.setDisplayName(ChatColor.AQUA + "Music Disc");
		disk6.setItemMeta(disk6meta);
		disk7meta.setDisplayName(ChatColor.AQUA + "Music Disc");
		disk7.setItemMeta(disk7meta);
		disk8meta.setDisplayName(ChatColor.AQUA + "Music Disc");
		disk8.setItemMeta(disk8meta);
		disk9meta.setDisplayName(ChatColor.AQUA + "Music Disc");
		disk9.setItemMeta(disk9meta);
		disk10meta.setDisplayName(ChatColor.AQUA + "Music Disc");
		disk10.setItemMeta(disk10meta);
		disk11meta.setDisplayName(ChatColor.AQUA + "Music Disc");
		disk11.setItemMeta(disk11meta);
		disk12meta.setDisplayName(ChatColor.AQUA + "Music Disc");
		disk12.setItemMeta(disk12meta);
		offbuttonmeta.setDisplayName(ChatColor.AQUA + "Turn Music Off");
		// The lore list is attached only to the off button; the discs carry no lore.
		lore.add(ChatColor.RED + "" + ChatColor.BOLD + "This will only work where you started the music!");
		offbuttonmeta.setLore(lore);
		offbutton.setItemMeta(offbuttonmeta);

		// The 27 slots form three rows of nine, where row is slot/9 and column is slot%9. Slots 1
		// to 7 fill the top row except its edges, 11 to 15 sit in the centre of the middle row,
		// and 22 is the centre of the bottom row (row 2, column 4).
		music.setItem(1, disk1);
		music.setItem(2, disk2);
		music.setItem(3, disk3);
		music.setItem(4, disk4);
		music.setItem(5, disk5);
		music.setItem(6, disk6);
		music.setItem(7, disk7);
		music.setItem(11, disk8);
		music.setItem(12, disk9);
		music.setItem(13, disk10);
		music.setItem(14, disk11);
		music.setItem(15, disk12);
		music.setItem(22, offbutton);

		player.openInventory(music);
	}
	
	/**
	 * Branches are tested in order, and the first match wins. The label is the alias the sender
	 * typed, which is why "nv" is checked explicitly. A command with no matching branch, no
	 * permission, or a console sender on a player-only command falls through to the deny message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		// Console and other non-player senders give null here, so each player-only branch tests
		// for null before using it.
		Player player = sender instanceof Player ? (Player) sender : null;
		if(commandLabel.equalsIgnoreCase("simpleutilities") && sender.hasPermission("simpleutilities.help") && args.length == 0){
			sender.sendMessage("This is in development! Will be available in the next update!"); return true;
			
		}else if(commandLabel.equalsIgnoreCase("simpleutilities") && sender.hasPermission("simpleutilities.reload") && (args.length == 1) && args[0].equalsIgnoreCase("reload")){
		this.reloadConfig();
		// If a config key is missing, getString gives null, and string joining prints the word
		// "null" in the message.
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") + " " + this.getConfig().getString("ReloadMessage"))); return true;
		
		}else if(commandLabel.equalsIgnoreCase("vote") && sender.hasPermission("simpleutilities.vote")){
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") + " " + this.getConfig().getString("Vote"))); return true;
		
		}else if(commandLabel.equalsIgnoreCase("website") && sender.hasPermission("simpleutilities.website")){
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") + " " + this.getConfig().getString("Website"))); return true;
			
		}else if(commandLabel.equalsIgnoreCase("donate") && sender.hasPermission("simpleutilities.donate")){
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") + " " + this.getConfig().getString("Donate"))); return true;
		
		}else if(commandLabel.equalsIgnoreCase("welcome") && player != null && player.hasPermission("simpleutilities.welcome")){
		player.chat(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Welcome"))); return true;
		
		}else if(commandLabel.equalsIgnoreCase("music") && player != null && (player.hasPermission("simpleutilities.music") || player.hasPermission("simpleutilities.music.*"))){
			openGUI(player); return true;
			
		}else if((commandLabel.equalsIgnoreCase("nightvision") || commandLabel.equalsIgnoreCase("nv")) && player != null && player.hasPermission("simpleutilities.nightvision")){
			// The toggle follows the effect itself, so one that a death or milk removed reads as off.
			if (!player.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
				// A duration of Integer.MAX_VALUE ticks keeps the effect on until it is removed,
				// and amplifier 0 is the first level.
				player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 0));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") + " " + this.getConfig().getString("NVon")));
				player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 1.0f, 1.0f);
				// The list allows duplicates. If the effect was lost without this command, a later
				// toggle adds the name again, and the off branch's remove drops only one entry.
				nightvision.add(player.getName());
			}else{
			player.removePotionEffect(PotionEffectType.NIGHT_VISION);
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") + " " + this.getConfig().getString("NVoff")));
			player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 1.0f, 1.0f);
			nightvision.remove(player.getName());
			}
			return true;
			
		}else{
		// Returning false also lets Bukkit show the command's usage text after the deny message.
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") + " " + this.getConfig().getString("DenyMessage"))); return false;
		}
	}
}
