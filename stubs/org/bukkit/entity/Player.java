// Stand-in for the Bukkit API: a player with an inventory; messages to it are printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity {

    private final PlayerInventory inventory = new PlayerInventory();

    public Player(Location location) {
        super(location);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }
}
