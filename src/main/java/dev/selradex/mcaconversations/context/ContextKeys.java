/*
 * Eight shared keys for realm context: Boolean contact and resident flags, the realm name and role
 * as Strings, and four Boolean flags named for petition, audience, favour and work.
 */
package dev.selradex.mcaconversations.context;

public final class ContextKeys {
    /**
     * Keys compare by value, so a new ContextKey with the same name and type reaches the same
     * snapshot entry as these constants.
     */
    public static final ContextKey<Boolean> REALM_CONTACT = new ContextKey<>("realm_contact", Boolean.class);
    public static final ContextKey<String> REALM_NAME = new ContextKey<>("realm_name", String.class);
    public static final ContextKey<String> REALM_ROLE = new ContextKey<>("realm_role", String.class);
    public static final ContextKey<Boolean> REALM_RESIDENT = new ContextKey<>("realm_resident", Boolean.class);
    public static final ContextKey<Boolean> REALM_CAN_PETITION = new ContextKey<>("realm_can_petition", Boolean.class);
    public static final ContextKey<Boolean> REALM_CAN_AUDIENCE = new ContextKey<>("realm_can_audience", Boolean.class);
    public static final ContextKey<Boolean> REALM_CAN_FAVOUR = new ContextKey<>("realm_can_favour", Boolean.class);
    public static final ContextKey<Boolean> REALM_CAN_WORK = new ContextKey<>("realm_can_work", Boolean.class);

    private ContextKeys() {
    }
}
