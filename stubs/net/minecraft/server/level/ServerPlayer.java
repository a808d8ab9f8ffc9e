// Stand-in for Minecraft's ServerPlayer: keeps the system messages it was sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Extends Entity directly here; Minecraft's ServerPlayer derives from Player.
 */
public class ServerPlayer extends Entity {
    private final List<Component> messages = new ArrayList<>();

    public ServerPlayer(Level level) {
        super(level);
    }

    public void m_213846_(Component message) {
        messages.add(message);
    }

    public List<Component> messages() {
        return messages;
    }
}
