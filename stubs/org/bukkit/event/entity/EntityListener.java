// Stand-in for the Bukkit API: a listener for entity events.
package org.bukkit.event.entity;

public class EntityListener {

    public void onEntityDeath(EntityDeathEvent event) {
    }
}
