// Stand-in for Minecraft 1.21.1 (intermediary names): BlockWithEntity.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2237 extends class_2248 {
    protected class_2237(class_4970.class_2251 settings) {
        super(settings);
    }

    // The world creates the block entity through this when the block is set.
    @Nullable
    public abstract class_2586 method_10123(class_2338 pos, class_2680 state);
}
