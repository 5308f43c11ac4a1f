// Part of the stand-in of a Bukkit 1.8.8 server: a player who holds exactly the nodes it joined with.
package org.bukkit.standin;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

class Human implements Player {
    private final StandInServer server;
    private final String name;
    private final List<String> nodes;
    private final Location location;
    private final Set<PotionEffectType> effects = new HashSet<PotionEffectType>();
    Inventory menu;

    Human(StandInServer server, String name, List<String> nodes, int x) {
        this.server = server;
        this.name = name;
        this.nodes = nodes;
        this.location = new Location(server, x, 64, 0) {
            @Override
            public String toString() {
                return name;
            }
        };
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return server;
    }

    public boolean hasPermission(String node) {
        // Only listed nodes count here: no operators, plugin.yml defaults or child nodes as in
        // Bukkit.
        return nodes.contains(node);
    }

    public void sendMessage(String message) {
        server.say(name + " receives: " + message);
    }

    public void chat(String msg) {
        server.say(name + " says: " + msg);
    }

    public boolean performCommand(String command) {
        return server.dispatch(this, command);
    }

    public InventoryView openInventory(Inventory inventory) {
        menu = inventory;
        server.say(name + " opens " + inventory);
        // An empty view here; Bukkit's view holds the top and bottom inventories.
        return new InventoryView() {
        };
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.add(effect.getType());
        server.say(name + " gains " + effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
        server.say(name + " loses " + type);
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.contains(type);
    }

    public void playEffect(Location loc, Effect effect, int data) {
        playEffect(loc, effect, (Integer) data);
    }

    public <T> void playEffect(Location loc, Effect effect, T data) {
        server.say(name + " alone sees " + effect + " " + data + " at " + loc);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.say(name + " alone hears " + sound + " " + volume + " " + pitch + " at " + location);
    }
}
