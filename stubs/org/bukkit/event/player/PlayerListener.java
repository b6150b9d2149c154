// Stand-in for the Bukkit API: a listener for player events.
package org.bukkit.event.player;

public class PlayerListener {

    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
    }
}
