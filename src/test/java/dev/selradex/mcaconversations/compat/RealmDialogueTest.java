/*
 * Tests RealmDialogue's condition and action parsing and its perform against an in-memory realm
 * named Avel. The constructor runs for every test: it appoints four speakers of different roles,
 * settles one player, outlaws another and opens a relief petition. Realm state is static, so every
 * instance adds to the same Avel realm, while its entities are new each time.
 */
package dev.selradex.mcaconversations.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import dev.selradex.mcakingdoms.api.realms.RealmConversationApi;
import dev.selradex.mcaconversations.history.History;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

class RealmDialogueTest {
    private final ServerPlayer player = new ServerPlayer(new Level());
    private final ServerPlayer outlaw = new ServerPlayer(player.m_9236_());
    private final Entity ruler = new Entity(player.m_9236_());
    private final Entity regent = new Entity(player.m_9236_());
    private final Entity official = new Entity(player.m_9236_());
    private final Entity resident = new Entity(player.m_9236_());

    RealmDialogueTest() {
        ModList.get().setLoaded(KingdomsIdentity.MOD_ID);
        RealmConversationApi.appoint("Avel", ruler, "ruler");
        RealmConversationApi.appoint("Avel", regent, "regent");
        RealmConversationApi.appoint("Avel", official, "official:steward");
        RealmConversationApi.appoint("Avel", resident, "resident");
        RealmConversationApi.settle("Avel", player);
        RealmConversationApi.outlaw("Avel", outlaw);
        RealmConversationApi.openPetition("Avel", "relief");
    }

    /**
     * Gson's JsonParser.parseString reads leniently, which lets the conditions use unquoted names
     * and single-quoted strings.
     */
    private static boolean holds(String condition, ServerPlayer player, Entity speaker) {
        return RealmDialogue.test(RealmDialogue.condition(JsonParser.parseString(condition)), player, speaker);
    }

    @Test
    void conditionHoldsEachCriterion() {
        // The ruler is offered audience with the settled player; the official is offered
        // accept_job instead, so the audience condition fails for it.
        assertTrue(holds("{action:'audience'}", player, ruler));
        assertFalse(holds("{action:'audience'}", player, official));
        // The outlaw is offered no actions, so court is expected to be false even with a resident
        // speaker.
        assertFalse(holds("{court:true}", outlaw, resident));
        assertTrue(holds("{court:false}", outlaw, resident));
        // role:'ruler' is expected to hold for a regent too, and role:'official' to hold for
        // rulers, regents and officials alike.
        assertTrue(holds("{role:'ruler'}", player, regent));
        assertFalse(holds("{role:'ruler'}", player, official));
        for (Entity speaker : List.of(ruler, regent, official)) {
            assertTrue(holds("{role:'official'}", player, speaker));
        }
        assertFalse(holds("{role:'official'}", player, resident));
        assertTrue(holds("{favour:false}", player, ruler));
        // Owing a favour adds a redeem_favor action, after which favour:true holds.
        RealmConversationApi.oweFavour("Avel", player, "grain");
        assertTrue(holds("{favour:true}", player, ruler));
        // A fresh entity serves no realm, so court cannot hold.
        assertFalse(holds("{court:true}", player, new Entity(player.m_9236_())));
    }

    @Test
    void malformedConditionsAndActionsAreRejected() {
        // A JSON array, an empty object and an unknown role are each expected to be rejected.
        for (String condition : List.of("['court']", "{}", "{role:'king'}")) {
            assertThrows(IllegalArgumentException.class, () -> RealmDialogue.condition(JsonParser.parseString(condition)));
        }
        // An unknown action name, a petition with no kind and a petition kind in another letter
        // case are each expected to throw.
        for (String action : List.of("'trade'", "'petition'", "'petition:Relief'")) {
            assertThrows(IllegalArgumentException.class, () -> RealmDialogue.action(JsonParser.parseString(action)));
        }
    }

    @Test
    void performTellsTheReasonAndPromisesOnce() {
        MinecraftServer server = new MinecraftServer();
        RealmDialogue.perform("accept_job", official, player);
        // A second perform of the same action is expected to leave one message and one promise.
        RealmDialogue.perform("accept_job", official, player);
        assertEquals(List.of(Component.m_237115_("mcakingdoms.realm.committed")), player.messages());
        List<History.Promise> promises = History.promises(official, player);
        assertEquals(1, promises.size());
        assertEquals(3, promises.get(0).weight());
        // The promise id is expected to be the UUID part of the job commitment that the realm API
        // recorded as COMMITTED.
        assertEquals("COMMITTED", RealmBridge.commitment(server, "job:" + promises.get(0).id()));

        RealmDialogue.perform("petition:relief", ruler, player);
        // A petition to the ruler is expected to be promised with weight 2, against 3 for a job.
        assertEquals(2, History.promises(ruler, player).get(0).weight());
        RealmDialogue.perform("audience", ruler, outlaw);
        assertEquals(List.of(Component.m_237115_("mcakingdoms.realm.not_offered")), outlaw.messages());
        assertTrue(History.promises(ruler, outlaw).isEmpty());
        // No commitment was made under the ruler's UUID, so the realm API answers UNKNOWN.
        assertEquals("UNKNOWN", RealmBridge.commitment(server, "job:" + ruler.m_20148_()));
    }
}
