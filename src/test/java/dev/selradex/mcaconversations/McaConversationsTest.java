/*
 * Checks that the mod's reload listener is wired up, driving it through ReloadExample.
 */
package dev.selradex.mcaconversations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.selradex.mcaconversations.conversation.ContentGeneration;

import example.ReloadExample;
import org.junit.jupiter.api.Test;

class McaConversationsTest {
    @Test
    void startRegistersTheContentReloadListener() {
        // The host's part: constructs the mod, collects its reload listeners and reloads twice.
        ReloadExample.main(new String[0]);
        // The two reloads should have advanced the static counter to 2, so this call returns 3;
        // any earlier advance in the same JVM would shift it.
        assertEquals(3, ContentGeneration.advance());
    }
}
