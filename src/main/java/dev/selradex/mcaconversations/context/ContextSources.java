/*
 * Keeps a global registry of context sources. gather builds a snapshot by running each source in
 * registration order against one shared request, so a later source writing the same key overwrites
 * an earlier one; gather itself never calls isAvailable.
 */
package dev.selradex.mcaconversations.context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * The mod's conversation context sources, and the gathering of a context through them.
 */
public final class ContextSources {
    /**
     * Copy-on-write, so a register during gather never disturbs the iteration in progress.
     */
    private static final List<ConversationContextSource> SOURCES = new CopyOnWriteArrayList<>();

    private ContextSources() {
    }

    public static void register(ConversationContextSource source) {
        SOURCES.add(source);
    }

    public static ContextSnapshotBuilder gather(ServerPlayer player, Entity villager) {
        ContextSnapshotBuilder builder = new ContextSnapshotBuilder();
        ContextRequest request = new ContextRequest(player, villager);
        for (ConversationContextSource source : SOURCES) {
            // Set before contribute so that reportCapability files under this source's id.
            builder.source = source.id();
            source.contribute(builder, request);
        }
        return builder;
    }
}
