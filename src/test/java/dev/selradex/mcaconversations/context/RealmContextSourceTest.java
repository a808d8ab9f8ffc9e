/*
 * Tests RealmContextSource through ContextSources.gather. The static block marks Kingdoms loaded
 * and constructs the mod once per class load. Each test uses a new speaker, whose fresh UUID
 * serves no realm until it is appointed.
 */
package dev.selradex.mcaconversations.context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.selradex.mcakingdoms.api.realms.RealmConversationApi;
import dev.selradex.mcaconversations.McaConversations;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

class RealmContextSourceTest {
    private final ServerPlayer player = new ServerPlayer(new Level());
    private final Entity speaker = new Entity(player.m_9236_());
    private final List<ContextKey<?>> keys = new RealmContextSource().declares();

    static {
        ModList.get().setLoaded("mcakingdoms");
        new McaConversations();
    }

    private List<Object> values(ServerPlayer viewer) {
        ContextSnapshotBuilder snapshot = ContextSources.gather(viewer, speaker);
        // value gives null for unknown or unavailable keys; the cast to Object lets Boolean and
        // String values share one list.
        return keys.stream().map(key -> (Object) snapshot.value(key)).toList();
    }

    @Test
    void speakerOfNoRealmHasNoContactAndUnknownRest() {
        ContextSnapshotBuilder snapshot = ContextSources.gather(player, speaker);
        assertEquals(Boolean.FALSE, snapshot.value(ContextKeys.REALM_CONTACT));
        // Skips the contact key, the first in declares order, and expects every other key to be
        // unknown.
        keys.stream().skip(1).forEach(key -> assertTrue(snapshot.isUnknown(key)));
        assertEquals(new ContextCapabilities(ContextCapabilities.Status.READY, "speaker serves no realm"),
            snapshot.capability(RealmContextSource.ID));
    }

    @Test
    void realmValuesFollowTheOfferedActions() {
        RealmConversationApi.appoint("Avel", speaker, "ruler");
        RealmConversationApi.settle("Avel", player);
        RealmConversationApi.openPetition("Avel", "festival");
        RealmConversationApi.oweFavour("Avel", player, "grain");
        // Contact, name, role, resident, petition, audience, favour, work.
        assertEquals(List.of(true, "Avel", "ruler", true, false, true, true, false), values(player));
        RealmConversationApi.openPetition("Avel", "lower_tax");
        // With only festival open, petition was false; opening lower_tax is expected to make it
        // true.
        assertEquals(true, values(player).get(4));
        ServerPlayer outlaw = new ServerPlayer(player.m_9236_());
        RealmConversationApi.outlaw("Avel", outlaw);
        // For an outlaw the realm name and role are still reported, while contact, residence and
        // every action flag are expected to be false.
        assertEquals(List.of(false, "Avel", "ruler", false, false, false, false, false), values(outlaw));
    }
}
