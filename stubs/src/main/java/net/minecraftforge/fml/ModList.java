// Stand-in for Forge's ModList: which mods the host loaded; not Forge's code.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new LinkedHashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** The host names the loaded mods when it starts. */
    public Set<String> getModIds() {
        return loaded;
    }
}
