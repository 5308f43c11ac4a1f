// Part of the stand-in of the Bukkit API.
package org.bukkit;

public enum Sound {
    ITEM_BREAK, CHICKEN_EGG_POP
}
