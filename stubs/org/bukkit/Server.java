// Stand-in for the Bukkit server: holds the worlds, loads one plug-in from plugin.yml and drives it.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;

public class Server {

    private final File folder;
    private final List<World> worlds = new ArrayList<World>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
        new File(folder, "plugins").mkdir();
    }

    public World createWorld() {
        World world = new World();
        worlds.add(world);
        return world;
    }

    public World getWorld(UUID uid) {
        for (World world : worlds) {
            if (world.getUID().equals(uid)) {
                return world;
            }
        }
        return null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public JavaPlugin load() throws Exception {
        // The descriptor's plain "key: value" lines read as properties.
        Properties description = new Properties();
        description.load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.initialize(this, new File(folder, "plugins/" + description.getProperty("name")));
        return plugin;
    }

    public void enable() {
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
        // This stub leaves the plug-in's scheduled tasks running after disable, unlike Bukkit,
        // whose plug-in manager cancels them when a plug-in is disabled.
        pluginManager.removeListeners(plugin);
    }

    public JavaPlugin reload() throws Exception {
        disable();
        load();
        enable();
        return plugin;
    }

    /**
     * Entities come to rest at the start of each tick, then the tasks due run.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (World world : worlds) {
                for (Entity entity : world.getEntities()) {
                    entity.setVelocity(new Vector(0, 0, 0));
                }
            }
            scheduler.tick();
        }
    }

    public void click(Player player, Entity entity) {
        PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, entity);
        for (Object listener : pluginManager.getListeners(Event.Type.PLAYER_INTERACT_ENTITY)) {
            ((PlayerListener) listener).onPlayerInteractEntity(event);
        }
    }

    public void kill(Entity entity) {
        if (entity.getWorld().getEntities().remove(entity)) {
            EntityDeathEvent event = new EntityDeathEvent(entity);
            for (Object listener : pluginManager.getListeners(Event.Type.ENTITY_DEATH)) {
                ((EntityListener) listener).onEntityDeath(event);
            }
        }
    }
}
