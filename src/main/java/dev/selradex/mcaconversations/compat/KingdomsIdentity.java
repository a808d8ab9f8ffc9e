/*
 * Tells whether the Kingdoms mod is loaded and, if so, which generation: empty when the mod id is
 * not loaded, CURRENT when the class named by RealmBridge.API can be found, and LEGACY otherwise.
 */
package dev.selradex.mcaconversations.compat;

import java.util.Optional;

import net.minecraftforge.fml.ModList;

/**
 * Which Kingdoms mod is loaded, if any.
 */
public final class KingdomsIdentity {
    public static final String MOD_ID = "mcakingdoms";

    public enum Generation {
        /** Loaded without the realm conversation API. */
        LEGACY,
        CURRENT
    }

    private KingdomsIdentity() {
    }

    public static Optional<Generation> installed() {
        if (!ModList.get().isLoaded(MOD_ID)) {
            return Optional.empty();
        }
        try {
            // Passing false loads the class without running its static initializer; only its
            // presence is tested.
            Class.forName(RealmBridge.API, false, KingdomsIdentity.class.getClassLoader());
            return Optional.of(Generation.CURRENT);
        } catch (ClassNotFoundException legacy) {
            return Optional.of(Generation.LEGACY);
        }
    }
}
