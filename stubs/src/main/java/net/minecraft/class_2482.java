// Stand-in for Minecraft 1.21.1 (intermediary names): SlabBlock.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.List;

public class class_2482 extends class_2248 implements class_3737 {
    public static final class_2754<class_2771> field_11501 = class_2741.SLAB_TYPE;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    private static final MapCodec<class_2482> CODEC = method_54094(class_2482::new);
    private static final class_265 BOTTOM_SHAPE = method_9541(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D);
    private static final class_265 TOP_SHAPE = method_9541(0.0D, 8.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    public class_2482(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11501, class_2771.field_12681).method_11657(WATERLOGGED, false));
    }

    @Override
    public MapCodec<? extends class_2482> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11501, WATERLOGGED);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(field_11501)) {
            case field_12679 -> TOP_SHAPE;
            case field_12681 -> BOTTOM_SHAPE;
            case field_12682 -> class_259.method_1077();
        };
    }

    // Into a slab of this block it makes a double slab; otherwise the clicked half decides top or bottom.
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        class_2680 existing = context.method_8045().method_8320(pos);
        if (existing.method_27852(this)) {
            return existing.method_11657(field_11501, class_2771.field_12682).method_11657(WATERLOGGED, false);
        }
        boolean water = context.method_8045().method_8316(pos).method_15772() == class_3612.field_15910;
        class_2680 bottom = method_9564().method_11657(field_11501, class_2771.field_12681).method_11657(WATERLOGGED, water);
        class_2350 side = context.method_8038();
        boolean upperHalf = context.method_17698().field_1351 - pos.method_10264() > 0.5D;
        return side != class_2350.field_11033 && (side == class_2350.field_11036 || !upperHalf)
                ? bottom : bottom.method_11657(field_11501, class_2771.field_12679);
    }

    // A single slab gives way to the same slab aimed at its empty half.
    @Override
    protected boolean method_9616(class_2680 state, class_1750 context) {
        class_2771 type = state.method_11654(field_11501);
        if (type == class_2771.field_12682 || !context.method_8041().method_31574(method_8389())) {
            return false;
        }
        if (!context.method_7717()) {
            return true;
        }
        boolean upperHalf = context.method_17698().field_1351 - context.method_8037().method_10264() > 0.5D;
        class_2350 side = context.method_8038();
        return type == class_2771.field_12681
                ? side == class_2350.field_11036 || upperHalf && side.method_10166().method_10179()
                : side == class_2350.field_11033 || !upperHalf && side.method_10166().method_10179();
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
            class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return state;
    }

    /**
     * Drops are fixed here, one item or two for a double slab, and the builder is ignored; the
     * game takes slab drops from the block's loot table.
     */
    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        return List.of(new class_1799(this, state.method_11654(field_11501) == class_2771.field_12682 ? 2 : 1));
    }
}
