// Stand-in for Minecraft 1.21.1 (intermediary names): BakedModel.
package net.minecraft;

import java.util.List;

import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import org.jetbrains.annotations.Nullable;

// Fabric injects FabricBakedModel into BakedModel, so every model can be rendered through the renderer API.
public interface class_1087 extends FabricBakedModel {
    List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 face, class_5819 random);

    boolean method_4708();

    class_1058 method_4711();
}
