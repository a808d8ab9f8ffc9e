// Stand-in for Minecraft's Entity: an id and the level it stands in.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final Level level;

    /**
     * Takes only a level here; Minecraft's Entity also takes its EntityType.
     */
    public Entity(Level level) {
        this.level = level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }
}
