// Part of the stand-in of the Bukkit API.
package org.bukkit;

public enum Effect {
    STEP_SOUND, RECORD_PLAY
}
