// Stand-in for the Bukkit API: a world that holds its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;

public class World {

    private final UUID uid = UUID.randomUUID();
    private final List<Entity> entities = new ArrayList<Entity>();

    public UUID getUID() {
        return uid;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public List<LivingEntity> getLivingEntities() {
        List<LivingEntity> living = new ArrayList<LivingEntity>();
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity) {
                living.add((LivingEntity) entity);
            }
        }
        return living;
    }

    /**
     * Pigs are the only creature type there is.
     */
    public LivingEntity spawnCreature(Location location, CreatureType type) {
        // The type argument is ignored and a Pig is always made, unlike Bukkit, which spawns the
        // given creature type.
        return new Pig(location);
    }
}
