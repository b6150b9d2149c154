// Stand-in for the Bukkit API: a player's hotbar, held at its first slot; empty slots hold type 0.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {

    private final ItemStack[] items = new ItemStack[9];

    public PlayerInventory() {
        Arrays.fill(items, new ItemStack(0, 0));
    }

    public int getHeldItemSlot() {
        return 0;
    }

    public ItemStack getItemInHand() {
        return items[getHeldItemSlot()];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }
}
