/*
 * Declares the client settings for the conversation screens in a static block: visual style
 * (default GOLD), enhanced visuals (default on) and panel opacity (default 1.0, range 0.0 to 1.0).
 * It then builds the spec that McaConversations registers as the client config.
 */
package dev.selradex.mcaconversations;

import net.minecraftforge.common.ForgeConfigSpec;

public final class McaConversationsConfig {
    public enum VisualStyle {
        GOLD,
        HIGH_CONTRAST,
        CLASSIC_1_4
    }

    public static final ForgeConfigSpec.ConfigValue<VisualStyle> VISUAL_STYLE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENHANCED_VISUALS;
    public static final ForgeConfigSpec.ConfigValue<Double> PANEL_OPACITY;
    public static final ForgeConfigSpec CLIENT_SPEC;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        VISUAL_STYLE = builder.defineEnum("visualStyle", VisualStyle.GOLD);
        ENHANCED_VISUALS = builder.define("enhancedVisuals", true);
        PANEL_OPACITY = builder.defineInRange("panelOpacity", 1.0, 0.0, 1.0);
        // Built last, after every value is defined on the builder.
        CLIENT_SPEC = builder.build();
    }

    private McaConversationsConfig() {
    }
}
