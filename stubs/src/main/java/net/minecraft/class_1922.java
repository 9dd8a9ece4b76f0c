// Stand-in for Minecraft 1.21.1 (intermediary names): BlockView.
package net.minecraft;

import net.fabricmc.fabric.api.blockview.v2.FabricBlockView;
import org.jetbrains.annotations.Nullable;

/**
 * Unlike the game's view, this one has no height limits and no raycasts.
 */
public interface class_1922 extends FabricBlockView {
    class_2680 method_8320(class_2338 pos);

    @Nullable
    class_2586 method_8321(class_2338 pos);

    class_3610 method_8316(class_2338 pos);
}
