// Stand-in for Minecraft 1.21.1 (intermediary names): DoorBlock (two halves; no opening or hinges).
package net.minecraft;

import java.util.List;
import org.jetbrains.annotations.Nullable;

public class class_2323 extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2754<class_2756> HALF = class_2741.DOUBLE_BLOCK_HALF;

    public class_2323(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(FACING, class_2350.field_11043).method_11657(HALF, class_2756.LOWER));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, HALF);
    }

    // The lower half is placed where clicked, and only when the block above can take the upper half.
    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        class_2338 above = context.method_8037().method_10084();
        if (!context.method_8045().method_8320(above).method_26166(context)) {
            return null;
        }
        return method_9564().method_11657(FACING, context.method_8042()).method_11657(HALF, class_2756.LOWER);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1297 placer, class_1799 stack) {
        world.method_8652(pos.method_10084(), state.method_11657(HALF, class_2756.UPPER), 3);
    }

    // A half whose partner above or below is gone turns to air too.
    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
            class_1936 world, class_2338 pos, class_2338 neighborPos) {
        class_2756 half = state.method_11654(HALF);
        if (direction.method_10166().method_10178() && (half == class_2756.LOWER) == (direction == class_2350.field_11036)) {
            return neighborState.method_27852(this) && neighborState.method_11654(HALF) != half
                    ? state : class_2246.field_10124.method_9564();
        }
        return state;
    }

    // Only the lower half drops the door.
    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        return state.method_11654(HALF) == class_2756.LOWER ? super.method_9560(state, builder) : List.of();
    }
}
