/*
 * The player and villager entity handed to every source during one gather.
 */
package dev.selradex.mcaconversations.context;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public record ContextRequest(ServerPlayer player, Entity villager) {
}
