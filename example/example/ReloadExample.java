/*
 * Drives one mod start and two resource reloads by hand: the mod id is marked loaded and the mod
 * constructed, an AddReloadListenerEvent is posted so the mod's handler adds its listener, then
 * every collected listener is called twice with one empty ResourceManager.
 */
package example;

import dev.selradex.mcaconversations.McaConversations;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.fml.ModList;

/**
 * The host's part: constructs the mod as Forge would, then reloads resources twice.
 */
public final class ReloadExample {
    public static void main(String[] args) {
        // Marked loaded before the constructor runs, the order Forge itself keeps.
        ModList.get().setLoaded(McaConversations.MOD_ID);
        new McaConversations();
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        ResourceManager resources = new ResourceManager() {
        };
        for (int reload = 0; reload < 2; reload++) {
            event.getListeners().forEach(listener -> listener.onResourceManagerReload(resources));
        }
    }
}
