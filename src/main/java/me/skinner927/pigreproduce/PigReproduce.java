/*
 * Plugin entry point that wires the two listeners to the server and drives the breeding loop.
 * onEnable registers the interact and death listeners, creates the data folder and loads the saved
 * pigs. It then schedules two repeating tasks on the server's main thread: a bump of every watched
 * pig each 100 ticks, and the breeding pass each 200 ticks. onDisable cancels all tasks this
 * plugin scheduled.
 */
package me.skinner927.pigreproduce;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.entity.Pig;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class PigReproduce extends JavaPlugin {

    public final Logger log = Logger.getLogger("Minecraft");
    /**
     * Built during field initialisation with this plugin. Each listener keeps the plugin in a
     * static field, and the death listener reaches this listener through it.
     */
    public final PigPlayerListener pigPlayerListener = new PigPlayerListener(this);
    public final PigEntityListener pigEntityListener = new PigEntityListener(this);

    public void onDisable() {

        log.info("Pig Reproduce has been disabled.");
        this.getServer().getScheduler().cancelTasks(this);
    }

    public void onEnable() {
        log.info("Pig Reproduce has been enabled!");

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvent(Event.Type.PLAYER_INTERACT_ENTITY, pigPlayerListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.ENTITY_DEATH, pigEntityListener, Event.Priority.Normal, this);
        

        File rootFolder = new File(this.getDataFolder().toString());
        // The folder must exist before loadPigs and savePigs use files in it; mkdir creates only
        // the last folder level.
        rootFolder.mkdir();

        pigPlayerListener.loadPigs();

        //Bump the watched pigs every 100 ticks
        this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

            @Override
            public void run() {
                for (Pig pig : pigPlayerListener.pigsToWatch) {
                    //Bump the pig into the air to show that it is watched.
                    pig.setVelocity(new Vector(0, 0.3, 0));
                }
            }
        }, 100, 100);

        //Schedule our breeding checks every 200 ticks
        this.getServer().getScheduler().scheduleSyncRepeatingTask(this, pigPlayerListener, 200, 200);


    }
}
