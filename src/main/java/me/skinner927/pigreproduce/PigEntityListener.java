/*
 * Drops each pig that dies from the breeding listener's watched list. The removal also rewrites
 * the saved list of watched pigs.
 */
package me.skinner927.pigreproduce;

import org.bukkit.entity.Pig;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityListener;

public class PigEntityListener extends EntityListener {

    public static PigReproduce plugin;

    public PigEntityListener(PigReproduce instance) {
        plugin = instance;
    }

    @Override
    public void onEntityDeath(EntityDeathEvent event) {

        if (event.getEntity() instanceof Pig) {
            //dead pigs are no longer watched for breeding
            plugin.pigPlayerListener.removePig((Pig)event.getEntity());
        }
    }
}
