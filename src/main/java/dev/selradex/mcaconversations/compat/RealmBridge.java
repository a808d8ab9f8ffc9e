/*
 * Reaches an external realm conversation API through reflection alone, so this code loads and runs
 * without it. isAvailable decides once whether the API can be used and caches the verdict.
 * context, act and commitment each check that verdict, look up a static method by name and invoke
 * it, turning any failure into an empty or blocked result. Only the first failure is logged.
 */
package dev.selradex.mcaconversations.compat;

import dev.selradex.mcaconversations.McaConversations;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class RealmBridge {
    static final String API = "dev.selradex.mcakingdoms.api.realms.RealmConversationApi";
    public static final int CONTRACT = 1;
    static final String UNAVAILABLE = "mcaconversations.realm.unavailable";

    /**
     * Null until the first isAvailable call, then holds the verdict for the rest of the run, so a
     * false result is never rechecked.
     */
    private static volatile Boolean available;
    /**
     * Set by the first report, so later failures are not logged again.
     */
    private static boolean reported;

    private RealmBridge() {
    }

    public record Reply(String state, String reason, String commitment, boolean duplicate) {
        /**
         * Both committed and pending acknowledgement count as committed; any other state,
         * including the BLOCKED fallback, does not.
         */
        public boolean committed() {
            return "COMMITTED".equals(state) || "PENDING_ACKNOWLEDGEMENT".equals(state);
        }
    }

    public static boolean isAvailable() {
        Boolean known = available;
        if (known != null) {
            return known;
        }
        // The API is probed only when the installed generation is CURRENT; otherwise the verdict
        // is false and the class is never loaded.
        boolean ok = false;
        if (KingdomsIdentity.installed().filter(g -> g == KingdomsIdentity.Generation.CURRENT).isPresent()) {
            try {
                // The static contractVersion must return exactly CONTRACT; a missing class or
                // method, a null or non-Integer result, or any other throwable makes the bridge
                // unavailable.
                ok = ((Integer) Class.forName(API).getMethod("contractVersion").invoke(null)) == CONTRACT;
            } catch (Throwable absent) {
                ok = false;
            }
        }
        available = ok;
        return ok;
    }

    /**
     * Matches on name alone and returns the first public method found, so parameter types are not
     * checked before invoke.
     */
    static Method method(String name) throws ReflectiveOperationException {
        for (Method m : Class.forName(API).getMethods()) {
            if (m.getName().equals(name)) {
                return m;
            }
        }
        throw new NoSuchMethodException(name);
    }

    @SuppressWarnings("unchecked")
    public static Optional<Map<String, Object>> context(ServerPlayer viewer, Entity speaker) {
        if (!isAvailable() || viewer == null || speaker == null) {
            return Optional.empty();
        }
        try {
            return (Optional<Map<String, Object>>) method("context").invoke(null, viewer, speaker);
        } catch (Throwable failure) {
            report(failure);
            return Optional.empty();
        }
    }

    @SuppressWarnings("unchecked")
    public static Reply act(ServerPlayer viewer, Entity speaker, String action, UUID operation) {
        if (!isAvailable() || viewer == null || speaker == null || action == null) {
            return new Reply("BLOCKED", UNAVAILABLE, "", false);
        }
        try {
            Map<String, Object> answer = (Map<String, Object>) method("act")
                .invoke(null, viewer, speaker, action, operation);
            // A null answer throws and lands in the catch; missing keys fall back to BLOCKED, the
            // unavailable reason and an empty commitment, and duplicate is true only for a Boolean
            // TRUE.
            return new Reply(String.valueOf(answer.getOrDefault("state", "BLOCKED")),
                String.valueOf(answer.getOrDefault("reason", UNAVAILABLE)),
                String.valueOf(answer.getOrDefault("commitment", "")),
                Boolean.TRUE.equals(answer.get("duplicate")));
        } catch (Throwable failure) {
            report(failure);
            return new Reply("BLOCKED", UNAVAILABLE, "", false);
        }
    }

    public static String commitment(MinecraftServer server, String reference) {
        if (!isAvailable() || server == null || reference == null) {
            return "UNKNOWN";
        }
        try {
            return String.valueOf(method("commitment").invoke(null, server, reference));
        } catch (Throwable failure) {
            report(failure);
            return "UNKNOWN";
        }
    }

    public static boolean offers(ServerPlayer viewer, Entity speaker, String action) {
        // True only when a context exists and its actions entry is a List containing the exact
        // action string.
        return context(viewer, speaker)
            .map(c -> c.get("actions") instanceof List<?> list && list.contains(action))
            .orElse(false);
    }

    static void report(Throwable failure) {
        if (!reported) {
            reported = true;
            McaConversations.LOGGER.warn(
                "MCA: Kingdoms' political conversation contract failed; realm dialogue is unavailable: {}",
                failure.toString());
        }
    }
}
