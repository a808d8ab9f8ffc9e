// Stand-in for the Kingdoms mod's realm conversation API, written from RealmBridge's calls: realms
// live in memory, set up through appoint, settle, outlaw, openPetition and oweFavour.
package dev.selradex.mcakingdoms.api.realms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class RealmConversationApi {
    private static final class Realm {
        final String name;
        final Set<UUID> residents = new HashSet<>();
        final Set<UUID> outlaws = new HashSet<>();
        final List<String> petitions = new ArrayList<>();
        final Map<UUID, List<String>> favours = new HashMap<>();

        Realm(String name) {
            this.name = name;
        }
    }

    private record Post(Realm realm, String role) {
    }

    private static final Map<String, Realm> REALMS = new HashMap<>();
    private static final Map<UUID, Post> SERVANTS = new HashMap<>();
    private static final Map<UUID, Map<String, Object>> ANSWERS = new HashMap<>();
    private static final Map<String, String> COMMITMENTS = new HashMap<>();

    private RealmConversationApi() {
    }

    private static Realm realm(String name) {
        return REALMS.computeIfAbsent(name, Realm::new);
    }

    /** The speaker serves the realm as "ruler", "regent", "official:<office>" or "resident". */
    public static synchronized void appoint(String realm, Entity speaker, String role) {
        SERVANTS.put(speaker.m_20148_(), new Post(realm(realm), role));
    }

    public static synchronized void settle(String realm, ServerPlayer player) {
        realm(realm).residents.add(player.m_20148_());
    }

    public static synchronized void outlaw(String realm, ServerPlayer player) {
        realm(realm).outlaws.add(player.m_20148_());
    }

    public static synchronized void openPetition(String realm, String kind) {
        realm(realm).petitions.add(kind);
    }

    public static synchronized void oweFavour(String realm, ServerPlayer player, String kind) {
        realm(realm).favours.computeIfAbsent(player.m_20148_(), p -> new ArrayList<>()).add(kind);
    }

    public static int contractVersion() {
        return 1;
    }

    /** Outlaws ask nothing; rulers and regents give audience, officials jobs; residents petition. */
    public static synchronized Optional<Map<String, Object>> context(ServerPlayer viewer, Entity speaker) {
        Post post = SERVANTS.get(speaker.m_20148_());
        if (post == null) {
            return Optional.empty();
        }
        Realm realm = post.realm();
        UUID player = viewer.m_20148_();
        boolean outlaw = realm.outlaws.contains(player);
        boolean resident = realm.residents.contains(player);
        List<String> favours = realm.favours.getOrDefault(player, List.of());
        List<String> actions = new ArrayList<>();
        if (!outlaw) {
            if (post.role().equals("ruler") || post.role().equals("regent")) {
                actions.add("audience");
            }
            if (post.role().startsWith("official:")) {
                actions.add("accept_job");
            }
            if (resident) {
                realm.petitions.forEach(kind -> actions.add("petition:" + kind));
            }
            favours.forEach(kind -> actions.add("redeem_favor:" + kind));
        }
        return Optional.of(Map.of("realmName", realm.name, "speakerRole", post.role(),
            "resident", resident, "outlaw", outlaw, "favours", favours.size(), "actions", actions));
    }

    /** Petitions wait for the ruler's acknowledgement; other offered actions commit at once. */
    public static synchronized Map<String, Object> act(ServerPlayer viewer, Entity speaker, String action,
                                                       UUID operation) {
        Map<String, Object> first = ANSWERS.get(operation);
        if (first != null) {
            Map<String, Object> again = new HashMap<>(first);
            again.put("duplicate", true);
            return again;
        }
        Map<String, Object> answer = new HashMap<>(Map.of("state", "BLOCKED",
            "reason", "mcakingdoms.realm.not_offered", "commitment", "", "duplicate", false));
        if (context(viewer, speaker).map(c -> ((List<?>) c.get("actions")).contains(action)).orElse(false)) {
            String kind = action.equals("accept_job") ? "job" : action.split(":")[0];
            if (kind.equals("redeem_favor")) {
                Realm realm = SERVANTS.get(speaker.m_20148_()).realm();
                realm.favours.get(viewer.m_20148_()).remove(action.substring("redeem_favor:".length()));
            }
            String state = kind.equals("petition") ? "PENDING_ACKNOWLEDGEMENT" : "COMMITTED";
            String commitment = kind + ":" + UUID.randomUUID();
            COMMITMENTS.put(commitment, state);
            answer.put("state", state);
            answer.put("reason", "mcakingdoms.realm." + state.toLowerCase(Locale.ROOT));
            answer.put("commitment", commitment);
        }
        ANSWERS.put(operation, answer);
        return answer;
    }

    public static synchronized String commitment(MinecraftServer server, String reference) {
        return COMMITMENTS.getOrDefault(reference, "UNKNOWN");
    }
}
