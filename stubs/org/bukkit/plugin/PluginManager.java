// Stand-in for the Bukkit API: records which plug-in's listener hears which event type.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    /**
     * Each registration is {type, listener, plugin}.
     */
    private final List<Object[]> registered = new ArrayList<Object[]>();

    public void registerEvent(Event.Type type, Object listener, Event.Priority priority, JavaPlugin plugin) {
        registered.add(new Object[] {type, listener, plugin});
    }

    public List<Object> getListeners(Event.Type type) {
        List<Object> listeners = new ArrayList<Object>();
        for (Object[] registration : registered) {
            if (registration[0] == type) {
                listeners.add(registration[1]);
            }
        }
        return listeners;
    }

    public void removeListeners(JavaPlugin plugin) {
        registered.removeIf(registration -> registration[2] == plugin);
    }
}
