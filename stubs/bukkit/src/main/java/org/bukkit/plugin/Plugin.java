// Part of the stand-in of the Bukkit API.
package org.bukkit.plugin;

public interface Plugin {
}
