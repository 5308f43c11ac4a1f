// Part of the stand-in of a Bukkit 1.8.8 server: a menu made by Bukkit.createInventory.
package org.bukkit.standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Menu implements Inventory {
    private final String title;
    private final ItemStack[] items;

    public Menu(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getName() {
        return title;
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public String toString() {
        // This text is the stub's own, not Bukkit's; empty slots are left out.
        StringBuilder text = new StringBuilder("menu \"" + title + "\" of " + items.length + " slots");
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                text.append(" | ").append(i).append(' ').append(items[i]);
            }
        }
        return text.toString();
    }
}
