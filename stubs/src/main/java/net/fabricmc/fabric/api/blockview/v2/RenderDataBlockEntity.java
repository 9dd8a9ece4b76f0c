// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): RenderDataBlockEntity.
package net.fabricmc.fabric.api.blockview.v2;

import org.jetbrains.annotations.Nullable;

public interface RenderDataBlockEntity {
    @Nullable
    default Object getRenderData() {
        return null;
    }
}
