// Stand-in for Fabric Loader: a loaded mod.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.metadata.ModMetadata;

public interface ModContainer {
    ModMetadata getMetadata();

    // The folders or jar file systems the mod's files come from.
    List<Path> getRootPaths();
}
