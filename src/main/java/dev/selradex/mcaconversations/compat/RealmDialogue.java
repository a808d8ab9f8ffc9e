/*
 * Turns JSON from dialogue data into realm conditions and realm actions, and evaluates them
 * against the context that RealmBridge supplies. condition and action validate their JSON up front
 * and throw IllegalArgumentException on bad input. test reads the live context for one player and
 * speaker. perform sends an action through RealmBridge.act and records any returned commitment in
 * History.
 */
package dev.selradex.mcaconversations.compat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.selradex.mcaconversations.history.History;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class RealmDialogue {
    /**
     * A null field means that criterion is not checked.
     */
    public record Query(String action, Boolean court, String role, Boolean favour) {
    }

    private RealmDialogue() {
    }

    public static Query condition(JsonElement json) {
        if (json == null || !json.isJsonObject()) {
            throw new IllegalArgumentException("conversations_realm condition must be an object");
        }
        JsonObject o = json.getAsJsonObject();
        Query q = new Query(o.has("action") ? o.get("action").getAsString() : null,
            o.has("court") ? o.get("court").getAsBoolean() : null,
            o.has("role") ? o.get("role").getAsString() : null,
            o.has("favour") ? o.get("favour").getAsBoolean() : null);
        // At least one criterion is required, because an all-null query would pass test for any
        // speaker that has a context.
        if (q.action() == null && q.court() == null && q.role() == null && q.favour() == null) {
            throw new IllegalArgumentException("conversations_realm condition needs action, court, role or favour");
        }
        if (q.role() != null && !List.of("ruler", "official", "resident").contains(q.role())) {
            throw new IllegalArgumentException("conversations_realm role must be ruler, official or resident");
        }
        return q;
    }

    public static boolean test(Query q, ServerPlayer player, Entity speaker) {
        Map<String, Object> context = RealmBridge.context(player, speaker).orElse(null);
        // Without a context, whether the bridge is unavailable or the speaker serves no realm,
        // every query fails.
        if (context == null) {
            return false;
        }
        boolean outlaw = Boolean.TRUE.equals(context.get("outlaw"));
        if (q.action() != null && !(context.get("actions") instanceof List<?> list && list.contains(q.action()))) {
            return false;
        }
        // court true requires a non-outlaw context, and court false requires an outlaw one.
        if (q.court() != null && q.court() == outlaw) {
            return false;
        }
        if (q.role() != null) {
            // A missing speakerRole becomes the string "null", which matches no role.
            String role = String.valueOf(context.get("speakerRole"));
            // Roles nest upward: a ruler or regent satisfies both ruler and official, while
            // resident needs an exact match; for example, "official:x" passes official but not
            // ruler.
            boolean matches = switch (q.role()) {
                case "ruler" -> role.equals("ruler") || role.equals("regent");
                case "official" -> role.startsWith("official:") || role.equals("ruler") || role.equals("regent");
                default -> role.equals("resident");
            };
            if (!matches) {
                return false;
            }
        }
        // favour true needs a numeric favours value above zero, and favour false needs the
        // opposite; for example, favours 2 fails a favour false query, while a missing or
        // non-numeric favours value passes it.
        return q.favour() == null || q.favour()
            == (context.get("favours") instanceof Number n && n.intValue() > 0);
    }

    public static String action(JsonElement json) {
        // Accepts either a bare string or an object with an action field.
        String action = json != null && json.isJsonPrimitive() ? json.getAsString()
            : json != null && json.isJsonObject() && json.getAsJsonObject().has("action")
                ? json.getAsJsonObject().get("action").getAsString() : null;
        // Kinds may use only lowercase letters and underscores, so petition:lower_tax passes,
        // while petition:Tax or a redeem_favor: with an empty kind is rejected.
        if (action == null || !action.matches("audience|accept_job|(petition|redeem_favor):[a-z_]+")) {
            throw new IllegalArgumentException(
                "conversations_realm action must be audience, accept_job, petition:<kind> or redeem_favor:<kind>");
        }
        return action;
    }

    public static void perform(String action, Entity villager, ServerPlayer player) {
        long day = player.m_9236_().m_46468_() / 24000L;
        // The name-based UUID is derived from player, villager, action and day, so the same action
        // by the same pair on the same day always reuses one operation id.
        UUID operation = UUID.nameUUIDFromBytes((
            "mcaconversations:realm|" + player.m_20148_() + "|" + villager.m_20148_()
                + "|" + action + "|" + day
        ).getBytes(StandardCharsets.UTF_8));
        RealmBridge.Reply reply = RealmBridge.act(player, villager, action, operation);
        // A duplicate reply sends no message, so a repeated request stays silent.
        if (!reply.duplicate()) {
            player.m_213846_(Component.m_237115_(reply.reason()));
        }
        String commitment = reply.commitment();
        int colon = commitment.indexOf(':');
        // The commitment must read kind:uuid with a non-empty kind; for example, job:<uuid>
        // records kind job with 3 as the last argument, and any other kind records 2.
        if (reply.committed() && colon > 0) {
            try {
                String kind = commitment.substring(0, colon);
                UUID id = UUID.fromString(commitment.substring(colon + 1));
                History.promiseRealm(villager, player, kind, id, day, kind.equals("job") ? 3 : 2);
            } catch (IllegalArgumentException ignored) {
                // A malformed commitment is ignored and no promise is recorded.
            }
        }
    }
}
