/*
 * Read-only accessors for the three client settings; each returns what its McaConversationsConfig
 * value's get gives at the time of the call, so a value changed through set is seen on the next
 * read.
 */
package dev.selradex.mcaconversations.client.dialogue;

import dev.selradex.mcaconversations.McaConversationsConfig;

public final class ClientChoiceController {
    private ClientChoiceController() {
    }

    public static McaConversationsConfig.VisualStyle visualStyle() {
        return McaConversationsConfig.VISUAL_STYLE.get();
    }

    public static boolean enhancedVisuals() {
        return McaConversationsConfig.ENHANCED_VISUALS.get();
    }

    public static double panelOpacity() {
        return McaConversationsConfig.PANEL_OPACITY.get();
    }
}
