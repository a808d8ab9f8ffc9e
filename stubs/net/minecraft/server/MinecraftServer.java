// Stand-in for Minecraft's server: only passed through to the realm API.
package net.minecraft.server;

/**
 * Concrete and empty here; Minecraft's MinecraftServer is abstract.
 */
public class MinecraftServer {
}
