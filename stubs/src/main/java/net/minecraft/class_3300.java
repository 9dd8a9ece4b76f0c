// Stand-in for Minecraft 1.21.1 (intermediary names): ResourceManager, over the loaded mods' roots as Fabric API packs them.
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class class_3300 {
    private class_3300() {
    }

    // The given top folder ("assets" or "data") in each loaded mod's roots; mods that share a root read it once.
    static List<Path> roots(String folder) {
        return FabricLoader.getInstance().getAllMods().stream()
                .flatMap(mod -> mod.getRootPaths().stream())
                .distinct()
                .map(root -> root.resolve(folder))
                .filter(Files::isDirectory)
                .toList();
    }
}
