// Stand-in for Minecraft 1.21.1 (intermediary names): PillarBlock.
package net.minecraft;

public class class_2465 extends class_2248 {
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12496;

    public class_2465(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(AXIS, class_2350.class_2351.field_11052));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AXIS);
    }

    // The log runs along the axis of the clicked face.
    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(AXIS, context.method_8038().method_10166());
    }

    // A quarter turn swaps the horizontal axes; a half turn changes nothing.
    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        if (rotation != class_2470.field_11463 && rotation != class_2470.field_11465) {
            return state;
        }
        return switch (state.method_11654(AXIS)) {
            case field_11048 -> state.method_11657(AXIS, class_2350.class_2351.field_11051);
            case field_11051 -> state.method_11657(AXIS, class_2350.class_2351.field_11048);
            default -> state;
        };
    }
}
