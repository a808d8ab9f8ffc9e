/*
 * Builds the color palette for the conversation dialogue from the client's visual style,
 * enhanced-visuals flag and panel opacity. current() folds those three settings into an int
 * signature and returns the cached theme while it is unchanged; otherwise it picks a base palette
 * and caps the alpha of its surface colors by the opacity. Colors are packed ARGB ints with alpha
 * in the top byte. The cache lives in static fields shared by every caller.
 */
package dev.selradex.mcaconversations.client.dialogue;

import dev.selradex.mcaconversations.McaConversationsConfig;

public record ConversationVisualTheme(
        int panelBackground,
        int headerBackground,
        int panelShadow,
        int borderDark,
        int borderMid,
        int accent,
        int accentSoft,
        int rowRest,
        int rowHover,
        int rowLocked,
        int textPrimary,
        int textSecondary,
        int textDisabled,
        boolean enhanced,
        boolean highContrast
) {
    /**
     * Both GOLD and HIGH_CONTRAST are marked enhanced, so they take the panel opacity; CLASSIC is
     * not and has no shadow.
     */
    private static final ConversationVisualTheme GOLD = new ConversationVisualTheme(
            0xED151515, 0xF0211D16, 0x78000000, 0xFF3A3226, 0xFF8C6A2B, 0xFFFFC34D, 0xFFC99438,
            0xC9252525, 0xED39352E, 0xF2493820, 0xFFF2EEE8, 0xFFB7B1A6, 0xFF857C6F,
            true, false
    );
    private static final ConversationVisualTheme HIGH_CONTRAST = new ConversationVisualTheme(
            0xFA080808, 0xFA16130E, 0xA0000000, 0xFFFFFFFF, 0xFFFFFFFF,
            0xFFFFD75A, 0xFFFFD75A, 0xF0181818, 0xFF303030, 0xFF493820,
            0xFFFFFFFF, 0xFFE8E8E8, 0xFFB8B8B8, true, true
    );
    private static final ConversationVisualTheme CLASSIC = new ConversationVisualTheme(
            0xE0181818, 0xE0181818, 0, 0xFF777777, 0xFF777777, 0xFFFFC34D, 0xFF696969,
            0xB0262626, 0xE03A3A3A, 0xE0443521, 0xFFF2F2F2, 0xFFAAAAAA, 0xFF777777,
            false, false
    );
    /**
     * Starts at Integer.MIN_VALUE as a marker that no theme has been built yet.
     */
    private static int cachedSignature = Integer.MIN_VALUE;
    private static ConversationVisualTheme cached = GOLD;

    public static ConversationVisualTheme current() {
        McaConversationsConfig.VisualStyle style = ClientChoiceController.visualStyle();
        boolean enhanced = ClientChoiceController.enhancedVisuals();
        double opacity = ClientChoiceController.panelOpacity();
        // Uses the usual 31-multiplier hash so the cache check is one int comparison.
        int signature = 31 * (31 * style.hashCode() + Boolean.hashCode(enhanced)) + Double.hashCode(opacity);
        if (signature == cachedSignature) {
            return cached;
        }

        // Disabling enhanced visuals forces CLASSIC whatever the style; any style other than
        // HIGH_CONTRAST gets GOLD.
        ConversationVisualTheme base = !enhanced || style == McaConversationsConfig.VisualStyle.CLASSIC_1_4
                ? CLASSIC
                : style == McaConversationsConfig.VisualStyle.HIGH_CONTRAST ? HIGH_CONTRAST : GOLD;
        cached = base.withSurfaceOpacity(opacity);
        cachedSignature = signature;
        return cached;
    }

    /**
     * Rows at rest take 0.84 of the opacity, so at 0.5 their cap is round(0.42*255)=107.
     */
    private ConversationVisualTheme withSurfaceOpacity(double opacity) {
        if (!enhanced) {
            return this;
        }
        return new ConversationVisualTheme(
                alpha(panelBackground, opacity),
                alpha(headerBackground, opacity),
                panelShadow,
                borderDark,
                borderMid,
                accent,
                accentSoft,
                alpha(rowRest, opacity * 0.84),
                alpha(rowHover, opacity),
                alpha(rowLocked, opacity),
                textPrimary,
                textSecondary,
                textDisabled,
                enhanced,
                highContrast
        );
    }

    // Caps the color's alpha at the clamped opacity, never raising it.
    private static int alpha(int color, double opacity) {
        int original = color >>> 24;
        // At opacity 0.9 the cap is round(229.5)=230, so GOLD's panel alpha 0xED (237) drops to
        // 230.
        int scaled = (int) Math.round(Math.max(0.0, Math.min(1.0, opacity)) * 255.0);
        return (Math.min(original, scaled) << 24) | (color & 0xFFFFFF);
    }

    /**
     * Scales the existing alpha instead of capping it: 0xFF at 0.5 gives round(127.5)=128.
     */
    public int withAlpha(int color, float alpha) {
        int original = color >>> 24;
        int scaled = Math.round(original * Math.max(0.0f, Math.min(1.0f, alpha)));
        return (scaled << 24) | (color & 0xFFFFFF);
    }
}
