// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): ModelResolver.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1100;
import net.minecraft.class_2960;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface ModelResolver {
    // Null leaves the id to the next resolver, then to its model file.
    @Nullable
    class_1100 resolveModel(Context context);

    @FunctionalInterface
    interface Context {
        class_2960 id();
    }
}
