// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): FabricBlockView.
package net.fabricmc.fabric.api.blockview.v2;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import org.jetbrains.annotations.Nullable;

// Injected into BlockView (class_1922), so every world and render view has these.
public interface FabricBlockView {
    @Nullable
    default Object getBlockEntityRenderData(class_2338 pos) {
        class_2586 blockEntity = ((class_1922) this).method_8321(pos);
        return blockEntity instanceof RenderDataBlockEntity data ? data.getRenderData() : null;
    }
}
