// Part of the stand-in of a Bukkit 1.8.8 server: it loads the plugin through plugin.yml,
// hands it events and commands, and is driven by typed lines (see main).
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements org.bukkit.Server, PluginManager, World {
    /** Every line printed, in order, for tests to read. */
    public final List<String> log = new ArrayList<String>();
    private final JavaPlugin plugin;
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private final List<Object[]> handlers = new ArrayList<Object[]>();
    private final Map<String, Human> players = new HashMap<String, Human>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            say("console receives: " + message);
        }

        public boolean hasPermission(String name) {
            // Grants every node; Bukkit's console, though op, is denied nodes whose plugin.yml
            // default is false.
            return true;
        }
    };
    private final Entity zombie = new Entity() {
        private final Location location = new Location(StandInServer.this, -1, 64, 0);

        public Location getLocation() {
            return location;
        }

        public World getWorld() {
            return StandInServer.this;
        }
    };

    /** Loads plugin.yml and enables its main class, with its data in folder/plugins/NAME. */
    public StandInServer(File folder) throws Exception {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        // A plugin.yml with no commands section throws here, though Bukkit accepts one.
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            List<String> aliases = (List<String>) entry.getValue().getOrDefault("aliases", Collections.emptyList());
            Command command = new Command(entry.getKey(), (String) entry.getValue().get("usage"), aliases) {
            };
            commands.put(command.name.toLowerCase(), command);
            for (String alias : aliases) {
                commands.put(alias.toLowerCase(), command);
            }
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(this, new PluginDescriptionFile(name, String.valueOf(description.get("version"))),
                new File(folder, "plugins/" + name));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Object[] {method, listener});
            }
        }
        handlers.sort(Comparator.comparing(handler -> ((Method) handler[0]).getAnnotation(EventHandler.class).priority()));
    }

    private <E extends Event> E call(E event) throws Exception {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[0];
            if (method.getParameterTypes()[0].isInstance(event)) {
                // A handler's exception leaves call here, while Bukkit logs it and goes on to the
                // next handler.
                method.invoke(handler[1], event);
            }
        }
        return event;
    }

    /** Runs a command line, without its slash; false when no command has that name. */
    boolean dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        // No permission declared in plugin.yml is checked before onCommand, unlike Bukkit's plugin
        // commands.
        if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)) && command.usage != null) {
            sender.sendMessage(command.usage.replace("<command>", words[0]));
        }
        return true;
    }

    public <T> void playEffect(Location location, Effect effect, T data) {
        say("world shows " + effect + " " + data + " at " + location);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        say("world plays " + sound + " " + volume + " " + pitch + " at " + location);
    }

    void say(String line) {
        log.add(line);
        System.out.println(line);
    }

    public void run(String line) throws Exception {
        String[] words = line.trim().split(" +");
        CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
        if (words[0].equals("join")) {
            Human player = new Human(this, words[1], Arrays.asList(words).subList(2, words.length), players.size());
            players.put(words[1], player);
            call(new PlayerJoinEvent(player));
        } else if (words[0].equals("damage")) {
            call(new EntityDamageByEntityEvent(entity(words[2]), entity(words[1])));
        } else if (words[0].equals("click")) {
            Human player = players.get(words[1]);
            int slot = Integer.parseInt(words[2]);
            boolean cancelled = call(new InventoryClickEvent(player.menu, player, player.menu.getItem(slot))).isCancelled();
            say(words[1] + "'s click on slot " + slot + (cancelled ? " is cancelled" : " goes through"));
        } else if (words.length > 1 && words[1].startsWith("/") && sender != null) {
            dispatch(sender, String.join(" ", Arrays.copyOfRange(words, 1, words.length)).substring(1));
        } else {
            say("Not understood: " + line);
        }
    }

    private Entity entity(String name) {
        return name.equals("zombie") ? zombie : players.get(name);
    }

    public void stop() {
        plugin.onDisable();
    }

    /** Reads the lines that README.md names until stop or the end of input. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.run(line);
            } catch (Exception e) {
                server.say("Failed: " + line + " (" + e + ")");
            }
        }
        server.stop();
    }
}
