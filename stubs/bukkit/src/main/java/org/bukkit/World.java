// Part of the stand-in of the Bukkit API.
package org.bukkit;

public interface World {
    <T> void playEffect(Location location, Effect effect, T data);

    void playSound(Location location, Sound sound, float volume, float pitch);
}
