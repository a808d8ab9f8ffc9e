// Stand-in for Minecraft's ResourceManagerReloadListener: called on each resource reload.
package net.minecraft.server.packs.resources;

/**
 * Only this one method here; Minecraft's also extends PreparableReloadListener.
 */
public interface ResourceManagerReloadListener {
    void onResourceManagerReload(ResourceManager resourceManager);
}
