// Stand-in for Forge's ModList: which mods are loaded, as the host sets them.
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private volatile Set<String> loaded = Set.of();

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * Not in Forge, whose loader fills this list.
     */
    public void setLoaded(String... modIds) {
        loaded = Set.of(modIds);
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }
}
