// Stand-in for the Bukkit API: the event types and priorities a listener registers for.
package org.bukkit.event;

public class Event {

    public enum Type {
        PLAYER_INTERACT_ENTITY, ENTITY_DEATH
    }

    public enum Priority {
        Normal
    }
}
