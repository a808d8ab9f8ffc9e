// Stand-in for Forge's AddReloadListenerEvent: collects the listeners of the next reload.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

/**
 * Has a no-argument constructor here; Forge's constructor takes the server's reloadable resources.
 */
public class AddReloadListenerEvent {
    private final List<ResourceManagerReloadListener> listeners = new ArrayList<>();

    public void addListener(ResourceManagerReloadListener listener) {
        listeners.add(listener);
    }

    public List<ResourceManagerReloadListener> getListeners() {
        return listeners;
    }
}
