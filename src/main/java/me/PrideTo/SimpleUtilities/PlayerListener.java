/*
 * Reacts to three server events using values read from the owning plugin's config at the moment
 * each event fires. When a player joins, it runs a configured list of commands as that player.
 * When one player damages another, it shows redstone-block break particles and plays an item-break
 * sound at the victim, each behind its own config flag and permission. In any inventory titled
 * "Music", it cancels every click and, depending on the clicked item, starts a record or stops
 * music for the clicker, after checking a permission for that record or the music wildcard.
 */
package me.PrideTo.SimpleUtilities;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Its handlers only fire once an instance is registered with the server's plugin manager; the
 * annotations alone do nothing.
 */
public class PlayerListener implements Listener {

	// <--- All the basic set-up needed --->
	private SimpleUtilities plugin;
	/**
	 * The plugin reference is the only state kept; every handler goes through it to reach the live
	 * config instead of caching values in fields.
	 */
	public PlayerListener(SimpleUtilities plugin) {
		this.plugin = plugin;
	}

	// <--- Commands sent when the player logs on to the server --->
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// If "Enable" is absent and has no default, getBoolean yields false, so no join commands
		// run.
		boolean enable = this.plugin.getConfig().getBoolean("Enable");
		if (enable) {
			// A missing "Commands.List" yields an empty list and the loop does nothing; each entry
			// runs as if the player typed it, so the player's own permissions decide whether it
			// succeeds.
			List<String> list = this.plugin.getConfig().getStringList("Commands.List");
			for (String command : list) {
				player.performCommand(command);
			}
		} else {
			return;
		}
	}

	// <--- Blood effects and sound once a player is damaged by another player --->
	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
		// Both checks are needed so that only direct player-on-player hits count; for an arrow the
		// damager is the projectile rather than its shooter, so ranged hits are skipped.
		if (!(event.getEntity() instanceof Player)) {
			return;
		}
		if (!(event.getDamager() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getEntity();

		// The permission is checked on the victim, not on the attacker, and STEP_SOUND with a
		// block material shows that block's break particles and sound to nearby players.
		boolean blood = this.plugin.getConfig().getBoolean("BloodEffects");
		if (blood && player.hasPermission("simpleutilities.blood")) {
			player.getWorld().playEffect(player.getLocation(), Effect.STEP_SOUND, Material.REDSTONE_BLOCK);
		}

		// The sound is independent of the blood flag, so either can be on alone; the early return
		// only skips the sound because nothing follows it.
		boolean sound = this.plugin.getConfig().getBoolean("DamageSound");
		if (sound) {
			if (!player.hasPermission("simpleutilities.sound")) {
				return;
			}
			player.getWorld().playSound(player.getLocation(), Sound.ITEM_BREAK, 1, 1);
		}
	}

	// <--- Music menu: plays the clicked record for the player; the redstone block stops it --->
	@EventHandler(priority = EventPriority.NORMAL)
	public void Music(InventoryClickEvent event) {
		// Colour codes are stripped and case is ignored, so a title such as a red "MUSIC" still
		// matches the menu.
		String title = ChatColor.stripColor(event.getInventory().getName());
		if (!title.equalsIgnoreCase("Music")) {
			return;
		} else {
			Player player = (Player) event.getWhoClicked();
			ItemStack item = event.getCurrentItem();
			// Cancelling first keeps items from being moved out of the menu whatever was clicked,
			// including empty slots and items that play nothing.
			event.setCancelled(true);

			if (item != null) {
				event.setCancelled(true);
				// Only stacks carrying ItemMeta are acted on; a bare record without meta stays
				// cancelled and plays nothing.
				if (event.getCurrentItem().getType() == null || event.getCurrentItem().getType() == Material.AIR || !event.getCurrentItem().hasItemMeta()) {
					event.setCancelled(true);
				} else {
					// Each case grants access through either its own node or
					// "simpleutilities.music.*"; a denial sends Prefix, a space and
					// OtherDenyMessage, with '&' codes turned into colours, e.g. "&c" into red.
					switch (event.getCurrentItem().getType()) {
						case REDSTONE_BLOCK: {
							if (!player.hasPermission("simpleutilities.music.off") && !player.hasPermission("simpleutilities.music.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Prefix") + " " + this.plugin.getConfig().getString("OtherDenyMessage")));
								// Here break and return have the same effect, since nothing runs
								// after the switch.
								break;
							}
							// RECORD_PLAY with data 0 stops whatever record is playing, and
							// Player.playEffect sends it to this player only, so others nearby are
							// unaffected.
							player.playEffect(player.getLocation(), Effect.RECORD_PLAY, 0);
							break;
						}

						case GOLD_RECORD: {
							if (!player.hasPermission("simpleutilities.music.13") && !player.hasPermission("simpleutilities.music.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Prefix") + " " + this.plugin.getConfig().getString("OtherDenyMessage")));
								return;
							}
							// Passing the disc material as data starts that record at the player's
							// location, heard only by this player; the cases below repeat this
							// pattern with their own node and disc.
							player.playEffect(player.getLocation(), Effect.RECORD_PLAY, Material.GOLD_RECORD);
							break;
						}

						case GREEN_RECORD: {
							if (!player.hasPermission("simpleutilities.music.cat") && !player.hasPermission("simpleutilities.music.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Prefix") + " " + this.plugin.getConfig().getString("OtherDenyMessage")));
								return;
							}
							player.playEffect(player.getLocation(), Effect.RECORD_PLAY, Material.GREEN_RECORD);
							break;
						}

						case RECORD_3: {
							if (!player.hasPermission("simpleutilities.music.blocks") && !player.hasPermission("simpleutilities.music.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Prefix") + " " + this.plugin.getConfig().getString("OtherDenyMessage")));
								return;
							}
							player.playEffect(player.getLocation(), Effect.RECORD_PLAY, Material.RECORD_3);
							break;
						}

						case RECORD_4: {
							if (!player.hasPermission("simpleutilities.music.chirp") && !player.hasPermission("simpleutilities.music.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Prefix") + " " + this.plugin.getConfig().getString("OtherDenyMessage")));
								return;
							}
							player.playEffect(player.getLocation(), Effect.RECORD_PLAY, Material.RECORD_4);
							break;
						}

						case RECORD_5: {
							if (!player.hasPermission("simpleutilities.music.far") && !player.hasPermission("simpleutilities.music.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Prefix") + " " + this.plugin.getConfig().getString("OtherDenyMessage")));
								return;
							}
							player.playEffect(player.getLocation(), Effect.RECORD_PLAY, Material.RECORD_5);
							break;
						}

						case RECORD_6: {
							if (!player.hasPermission("simpleutilities.music.mall") && !player.hasPermission("simpleutilities.music.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Prefix") + " " + this.plugin.getConfig().getString("OtherDenyMessage")));
								return;
							}
							player.playEffect(player.getLocation(), Effect.RECORD_PLAY, Material.RECORD_6);
							break;
						}

						case RECORD_7: {
							if (!player.hasPermission("simpleutilities.music.mellohi") && !player.hasPermission("simpleutilities.music.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Prefix") + " " + this.plugin.getConfig().getString("OtherDenyMessage")));
								return;
							}
							player.playEffect(player.getLocation(), Effect.RECORD_PLAY, Material.RECORD_7);
							break;
						}

						case RECORD_8: {
							if (!player.hasPermission("simpleutilities.music.stal") && !player.hasPermission("simpleutilities.music.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Prefix") + " " + this.plugin.getConfig().getString("OtherDenyMessage")));
								return;
							}
							player.playEffect(player.getLocation(), Effect.RECORD_PLAY, Material.RECORD_8);
							break;
						}

						case RECORD_9: {
							if (!player.hasPermission("simpleutilities.music.strad") && !player.hasPermission("simpleutilities.music.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Prefix") + " " + this.plugin.getConfig().getString("OtherDenyMessage")));
								return;
							}
							player.playEffect(player.getLocation(), Effect.RECORD_PLAY, Material.RECORD_9);
							break;
						}

						case RECORD_10: {
							if (!player.hasPermission("simpleutilities.music.ward") && !player.hasPermission("simpleutilities.music.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Prefix") + " " + this.plugin.getConfig().getString("OtherDenyMessage")));
								return;
							}
							player.playEffect(player.getLocation(), Effect.RECORD_PLAY, Material.RECORD_10);
							break;
						}

						case RECORD_11: {
							if (!player.hasPermission("simpleutilities.music.11") && !player.hasPermission("simpleutilities.music.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Prefix") + " " + this.plugin.getConfig().getString("OtherDenyMessage")));
								return;
							}
							player.playEffect(player.getLocation(), Effect.RECORD_PLAY, Material.RECORD_11);
							break;
						}

						case RECORD_12: {
							if (!player.hasPermission("simpleutilities.music.wait") && !player.hasPermission("simpleutilities.music.*")) {
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Prefix") + " " + this.plugin.getConfig().getString("OtherDenyMessage")));
								return;
							}
							player.playEffect(player.getLocation(), Effect.RECORD_PLAY, Material.RECORD_12);
							break;
						}
						// Any other item with meta, such as a decorative filler, leaves the click
						// cancelled and does nothing else.
						default:
							event.setCancelled(true);
							break;
					}
				}
			}
		}
	}
}
