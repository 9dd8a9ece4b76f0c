// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): MaterialFinder.
package net.fabricmc.fabric.api.renderer.v1.material;

import net.fabricmc.fabric.api.util.TriState;

public interface MaterialFinder {
    MaterialFinder ambientOcclusion(TriState mode);

    RenderMaterial find();
}
