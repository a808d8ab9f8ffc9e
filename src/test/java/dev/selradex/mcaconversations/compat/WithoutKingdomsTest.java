/*
 * Checks behaviour when Kingdoms is not marked loaded. RealmBridge reports itself unavailable, its
 * act calls are blocked and its context is empty, and the realm source marks its keys unavailable
 * and files an ABSENT capability.
 */
package dev.selradex.mcaconversations.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.selradex.mcakingdoms.api.realms.RealmConversationApi;
import dev.selradex.mcaconversations.McaConversations;
import dev.selradex.mcaconversations.context.ContextCapabilities;
import dev.selradex.mcaconversations.context.ContextSnapshotBuilder;
import dev.selradex.mcaconversations.context.ContextSources;
import dev.selradex.mcaconversations.context.RealmContextSource;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

class WithoutKingdomsTest {
    private final ServerPlayer player = new ServerPlayer(new Level());
    private final Entity ruler = new Entity(player.m_9236_());

    @Test
    void bridgeIsUnavailableAndStaysSo() {
        // The ruler is appointed first, so the block comes from the unloaded mod and not from a
        // speaker serving no realm.
        RealmConversationApi.appoint("Avel", ruler, "ruler");
        assertFalse(RealmBridge.isAvailable());
        // The expected reply is BLOCKED, with RealmBridge.UNAVAILABLE as the reason, an empty
        // commitment and no duplicate flag.
        assertEquals(new RealmBridge.Reply("BLOCKED", RealmBridge.UNAVAILABLE, "", false),
            RealmBridge.act(player, ruler, "audience", UUID.randomUUID()));
        assertTrue(RealmBridge.context(player, ruler).isEmpty());
        // The probe is cached, so Kingdoms loading later is not picked up.
        ModList.get().setLoaded(KingdomsIdentity.MOD_ID);
        assertFalse(RealmBridge.isAvailable());
    }

    @Test
    void realmKeysAreUnavailableAndAbsent() {
        // Constructing the mod registers the realm source that gather then runs.
        new McaConversations();
        ContextSnapshotBuilder snapshot = ContextSources.gather(player, ruler);
        // Every declared key is expected to be unavailable, not unknown.
        new RealmContextSource().declares().forEach(key -> assertTrue(snapshot.isUnavailable(key)));
        assertEquals(ContextCapabilities.Status.ABSENT, snapshot.capability(RealmContextSource.ID).status());
    }
}
