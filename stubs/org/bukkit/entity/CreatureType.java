// Stand-in for the Bukkit API: the kinds of creature a world can spawn.
package org.bukkit.entity;

public enum CreatureType {
    PIG
}
