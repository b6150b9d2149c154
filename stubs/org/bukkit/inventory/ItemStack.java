// Stand-in for the Bukkit API: a stack of items, kept as given.
package org.bukkit.inventory;

public class ItemStack {

    private final int type, amount;

    public ItemStack(int type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public int getTypeId() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
