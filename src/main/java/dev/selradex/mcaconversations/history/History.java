/*
 * Keeps, in one static map, the realm promises villagers hold towards players; promiseRealm stores
 * them and promises lists them for a villager and player pair.
 */
package dev.selradex.mcaconversations.history;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * What villagers remember of the players they talk to.
 */
public final class History {
    public record Promise(UUID villager, UUID player, String kind, UUID id, long day, int weight) {
    }

    /** Keyed by commitment id, so a promise is kept once. */
    private static final Map<UUID, Promise> PROMISES = new ConcurrentHashMap<>();

    private History() {
    }

    public static void promiseRealm(Entity villager, ServerPlayer player, String kind, UUID id, long day, int weight) {
        // putIfAbsent keeps the first promise for an id; a repeat with the same id changes
        // nothing, even if it carries another weight.
        PROMISES.putIfAbsent(id, new Promise(villager.m_20148_(), player.m_20148_(), kind, id, day, weight));
    }

    public static List<Promise> promises(Entity villager, ServerPlayer player) {
        // Scans every stored promise, matching both UUIDs from m_20148_; Stream.toList gives an
        // unmodifiable list in no set order.
        return PROMISES.values().stream()
            .filter(p -> p.villager().equals(villager.m_20148_()) && p.player().equals(player.m_20148_()))
            .toList();
    }
}
