// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): BlockStateResolver.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1100;
import net.minecraft.class_2680;

@FunctionalInterface
public interface BlockStateResolver {
    // Must set a model for every state of the block.
    void resolveBlockStates(Context context);

    @FunctionalInterface
    interface Context {
        void setModel(class_2680 state, class_1100 model);
    }
}
