// Stand-in for Minecraft 1.21.1 (intermediary names): Block.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_2248 extends class_4970 implements class_1935 {
    // Every state of every block in creation order; a state's index is its raw id.
    private static final Map<class_2680, Integer> STATE_IDS = new IdentityHashMap<>();
    private static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);

    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.stateManager = builder.build(class_2680::new);
        stateManager.method_11662().forEach(state -> STATE_IDS.put(state, STATE_IDS.size()));
        this.defaultState = stateManager.method_11664();
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return stateManager;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    @Nullable
    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1297 placer, class_1799 stack) {
    }

    // Breaking shows the break effect; the returned state is the one the drops are computed from.
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // The game also emits a block-destroy game event here and angers piglins for guarded
        // blocks; this stub only shows the break effect.
        method_33614(world, player, pos, state);
        return state;
    }

    public float method_9520() {
        return settings.resistance;
    }

    @Override
    public class_1792 method_8389() {
        return class_1792.method_7867(this);
    }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_5250 method_9518() {
        return class_2561.method_43471(method_9539());
    }

    /**
     * An unknown state gives -1 here, where the game gives 0.
     */
    public static int method_9507(class_2680 state) {
        return STATE_IDS.getOrDefault(state, -1);
    }

    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    // pushEntitiesUpBeforeBlockChange: the stand-in moves no entities, so the new state stands as given.
    public static class_2680 method_9582(class_2680 from, class_2680 to, class_1936 world, class_2338 pos) {
        return to;
    }

    // getDroppedStacks: every drop path comes through here (a mixin target), and the list
    // is mutable so callers may edit it.
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos,
            @Nullable class_2586 blockEntity, @Nullable class_1297 entity, class_1799 tool) {
        // The game also sets the origin parameter to the block's centre; this builder does not.
        class_8567.class_8568 builder = new class_8567.class_8568(world)
                .method_51874(class_181.field_1229, tool)
                .method_51877(class_181.field_1226, entity)
                .method_51877(class_181.field_1228, blockEntity);
        return new ArrayList<>(state.getDroppedStacks(builder));
    }

    public static void method_9610(class_2680 state, class_1937 world, class_2338 pos,
            @Nullable class_2586 blockEntity, @Nullable class_1297 entity, class_1799 tool) {
        if (world instanceof class_3218 server) {
            // The game then calls onStacksDropped, which can drop experience; this stub skips it
            // and only records each stack in the world.
            for (class_1799 stack : method_9609(state, server, pos, blockEntity, entity, tool)) {
                world.dropStack(pos, stack);
            }
        }
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
