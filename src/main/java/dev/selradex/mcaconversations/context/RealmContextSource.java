/*
 * Fills the eight realm keys of a conversation context snapshot from RealmBridge. When the bridge,
 * the player or the villager is missing, every key is marked unavailable and the capability is
 * reported absent. Otherwise the live context is mapped into the keys and the capability is
 * reported ready.
 */
package dev.selradex.mcaconversations.context;

import dev.selradex.mcaconversations.compat.RealmBridge;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class RealmContextSource implements ConversationContextSource {
    public static final String ID = "realm";

    /**
     * Both the unavailable path and the unknown path iterate this list, so every key contributed
     * below must appear here.
     */
    private static final List<ContextKey<?>> DECLARES = List.of(
        ContextKeys.REALM_CONTACT, ContextKeys.REALM_NAME, ContextKeys.REALM_ROLE,
        ContextKeys.REALM_RESIDENT, ContextKeys.REALM_CAN_PETITION,
        ContextKeys.REALM_CAN_AUDIENCE, ContextKeys.REALM_CAN_FAVOUR,
        ContextKeys.REALM_CAN_WORK);

    @Override
    public String id() {
        return ID;
    }

    @Override
    public List<ContextKey<?>> declares() {
        return DECLARES;
    }

    @Override
    public boolean isAvailable(ContextRequest request) {
        return RealmBridge.isAvailable() && request.player() != null && request.villager() != null;
    }

    @Override
    public void contribute(ContextSnapshotBuilder builder, ContextRequest request) {
        if (!isAvailable(request)) {
            builder.allUnavailable(DECLARES);
            builder.reportCapability(ContextCapabilities.Status.ABSENT,
                "MCA: Kingdoms political conversation contract unavailable");
            return;
        }

        Optional<Map<String, Object>> context = RealmBridge.context(request.player(), request.villager());
        contribute(builder, context.orElse(null));
        // A speaker with no context still counts as ready, and the note explains the empty result.
        builder.reportCapability(ContextCapabilities.Status.READY,
            context.isEmpty() ? "speaker serves no realm" : "");
    }

    /**
     * A null map sets contact false and leaves every other key unknown, which differs from
     * unavailable, where the bridge itself is missing.
     */
    static void contribute(ContextSnapshotBuilder builder, Map<String, Object> context) {
        if (context == null) {
            builder.put(ContextKeys.REALM_CONTACT, Boolean.FALSE);
            for (ContextKey<?> key : DECLARES) {
                if (key != ContextKeys.REALM_CONTACT) {
                    builder.unknown(key);
                }
            }
            return;
        }
        boolean outlaw = Boolean.TRUE.equals(context.get("outlaw"));
        // A missing or non-list actions entry counts as no actions, so every capability key below
        // becomes false.
        List<?> actions = context.get("actions") instanceof List<?> list ? list : List.of();
        // Contact is the inverse of the outlaw flag, and a missing flag counts as not outlaw.
        builder.put(ContextKeys.REALM_CONTACT, !outlaw);
        builder.put(ContextKeys.REALM_NAME, String.valueOf(context.getOrDefault("realmName", "")));
        // A missing role defaults to resident, and a missing realm name defaults to empty.
        builder.put(ContextKeys.REALM_ROLE, String.valueOf(context.getOrDefault("speakerRole", "resident")));
        builder.put(ContextKeys.REALM_RESIDENT, Boolean.TRUE.equals(context.get("resident")));
        // Only the relief and lower_tax petitions count; any other petition kind leaves this
        // false.
        builder.put(ContextKeys.REALM_CAN_PETITION, actions.contains("petition:relief") || actions.contains("petition:lower_tax"));
        builder.put(ContextKeys.REALM_CAN_AUDIENCE, actions.contains("audience"));
        // Any redeem_favor kind counts, and elements are compared through String.valueOf because
        // the list is untyped.
        builder.put(ContextKeys.REALM_CAN_FAVOUR, actions.stream().anyMatch(a -> String.valueOf(a).startsWith("redeem_favor:")));
        builder.put(ContextKeys.REALM_CAN_WORK, actions.contains("accept_job"));
    }
}
