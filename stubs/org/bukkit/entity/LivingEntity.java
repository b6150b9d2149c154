// Stand-in for the Bukkit API: an entity that lives and can die.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {

    public LivingEntity(Location location) {
        super(location);
    }
}
