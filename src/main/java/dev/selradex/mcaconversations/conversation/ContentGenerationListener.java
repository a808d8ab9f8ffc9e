/*
 * On each resource manager reload, advances the conversation content generation and logs the value
 * that ContentGeneration.advance returns.
 */
package dev.selradex.mcaconversations.conversation;

import dev.selradex.mcaconversations.McaConversations;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

public final class ContentGenerationListener implements ResourceManagerReloadListener {
    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        // The advance call sits inside the log arguments, so it runs on every reload even when
        // info logging is disabled.
        McaConversations.LOGGER.info("Conversation content generation {} published.",
                ContentGeneration.advance());
    }
}
