/*
 * Tests ConversationVisualTheme.current against the three client settings. themeFor writes all
 * three config values before reading, since the values are static and carry over between tests.
 */
package dev.selradex.mcaconversations.client.dialogue;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.selradex.mcaconversations.McaConversationsConfig;
import dev.selradex.mcaconversations.McaConversationsConfig.VisualStyle;

import org.junit.jupiter.api.Test;

class ConversationVisualThemeTest {
    private static ConversationVisualTheme themeFor(VisualStyle style, boolean enhanced, double opacity) {
        McaConversationsConfig.VISUAL_STYLE.set(style);
        McaConversationsConfig.ENHANCED_VISUALS.set(enhanced);
        McaConversationsConfig.PANEL_OPACITY.set(opacity);
        return ConversationVisualTheme.current();
    }

    @Test
    void highContrastCapsSurfacesAtOpacity() {
        ConversationVisualTheme theme = themeFor(VisualStyle.HIGH_CONTRAST, true, 0.5);
        assertEquals(0x80080808, theme.panelBackground());
        assertEquals(0xFFFFFFFF, theme.textPrimary());
    }

    @Test
    void enhancedOffIsClassicWhateverStyleAndOpacity() {
        for (VisualStyle style : VisualStyle.values()) {
            // With enhanced visuals off, every style is expected to give the same background, and
            // the 0.2 opacity is expected to leave it unchanged.
            assertEquals(0xE0181818, themeFor(style, false, 0.2).panelBackground());
        }
    }

    @Test
    void changedSettingRebuildsTheCachedTheme() {
        assertEquals(0xED151515, themeFor(VisualStyle.GOLD, true, 1.0).panelBackground());
        // Only opacity changes here; current must reflect it instead of returning the theme built
        // one line earlier.
        McaConversationsConfig.PANEL_OPACITY.set(0.5);
        assertEquals(0x80151515, ConversationVisualTheme.current().panelBackground());
    }

    @Test
    void withAlphaScalesTheAlpha() {
        // Shifting right by 24 keeps the alpha byte: 0xED is 237, and half of it is expected to
        // come out as 119.
        assertEquals(119, ConversationVisualTheme.current().withAlpha(0xED151515, 0.5f) >>> 24);
    }
}
