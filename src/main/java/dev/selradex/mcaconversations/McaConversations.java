/*
 * Starts the mod. Its constructor registers the client config, subscribes the instance to the
 * Forge game event bus and adds the realm context source. The bus then calls onAddReloadListener
 * on each AddReloadListenerEvent, which hands the reload a content listener.
 */
package dev.selradex.mcaconversations;

import dev.selradex.mcaconversations.context.ContextSources;
import dev.selradex.mcaconversations.context.RealmContextSource;
import dev.selradex.mcaconversations.conversation.ContentGenerationListener;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(McaConversations.MOD_ID)
public final class McaConversations {
    public static final String MOD_ID = "mcaconversations";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Each construction registers another bus subscriber and another RealmContextSource, so
     * constructing twice makes gather run the realm source twice.
     */
    public McaConversations() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, McaConversationsConfig.CLIENT_SPEC);
        MinecraftForge.EVENT_BUS.register(this);
        ContextSources.register(new RealmContextSource());
    }

    @SubscribeEvent
    public void onAddReloadListener(AddReloadListenerEvent event) {
        event.addListener(new ContentGenerationListener());
    }
}
