// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): ModelModifier.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2960;
import org.jetbrains.annotations.Nullable;

public final class ModelModifier {
    private ModelModifier() {
    }

    @FunctionalInterface
    public interface AfterBake {
        @Nullable
        class_1087 modifyModelAfterBake(@Nullable class_1087 model, Context context);

        // Exactly one id is set: the top-level id for a block state or item model, the resource id for a model file.
        interface Context {
            @Nullable
            class_1091 topLevelId();

            @Nullable
            class_2960 resourceId();
        }
    }
}
