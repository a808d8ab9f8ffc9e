// Stand-in for Forge's ModConfig: the side a config belongs to.
package net.minecraftforge.fml.config;

public class ModConfig {
    /**
     * Lacks Forge's COMMON and SERVER.
     */
    public enum Type {
        CLIENT
    }
}
