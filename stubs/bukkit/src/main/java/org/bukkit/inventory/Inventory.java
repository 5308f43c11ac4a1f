// Part of the stand-in of the Bukkit API.
package org.bukkit.inventory;

public interface Inventory {
    String getName();

    void setItem(int index, ItemStack item);

    ItemStack getItem(int index);
}
