// Stand-in for Minecraft's ResourceManager: the reloaded resources, not read here.
package net.minecraft.server.packs.resources;

/**
 * Declares no methods here, unlike Minecraft's, so an empty anonymous class implements it.
 */
public interface ResourceManager {
}
