// Stand-in for Minecraft 1.21.1 (intermediary names): ItemPlacementContext.
package net.minecraft;

import java.util.Arrays;
import java.util.Comparator;
import org.jetbrains.annotations.Nullable;

public class class_1750 extends class_1838 {
    private final class_2338 besidePos;
    // True while the constructor asks the clicked state, so that state sees its own position.
    private boolean canReplaceExisting = true;

    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this(player.method_37908(), player, hand, stack, hit);
    }

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.hand, context.method_8041(), context.hit);
    }

    public class_1750(class_1937 world, @Nullable class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        this.besidePos = hit.method_17777().method_10093(hit.method_17780());
        this.canReplaceExisting = world.method_8320(hit.method_17777()).method_26166(this);
    }

    // The clicked position when its block gives way (air, water, a slab's empty half), else the one beside it.
    @Override
    public class_2338 method_8037() {
        return canReplaceExisting ? super.method_8037() : besidePos;
    }

    public boolean method_7717() {
        return canReplaceExisting;
    }

    // canPlace: the target position must hold something the new block may replace.
    public boolean method_7716() {
        return canReplaceExisting || method_8045().method_8320(method_8037()).method_26166(this);
    }

    // getPlacementDirections: the player's look directions, nearest first; when placing against a
    // face, the direction into that face leads.
    public class_2350[] method_7718() {
        class_2350[] order = lookOrder();
        if (canReplaceExisting) {
            return order;
        }
        class_2350 into = method_8038().method_10153();
        int index = Arrays.asList(order).indexOf(into);
        System.arraycopy(order, 0, order, 1, index);
        order[0] = into;
        return order;
    }

    // The three axis directions of the look vector sorted by weight, then their opposites in reverse.
    private class_2350[] lookOrder() {
        class_1657 player = method_8036();
        double yaw = Math.toRadians(player == null ? 0.0F : player.method_36454());
        double pitch = Math.toRadians(player == null ? 0.0F : player.method_36455());
        double x = -Math.sin(yaw) * Math.cos(pitch);
        double y = -Math.sin(pitch);
        double z = Math.cos(yaw) * Math.cos(pitch);
        double[][] axes = {{Math.abs(x), x > 0 ? 0 : 1}, {Math.abs(y), y > 0 ? 2 : 3}, {Math.abs(z), z > 0 ? 4 : 5}};
        class_2350[] named = {class_2350.field_11034, class_2350.field_11039, class_2350.field_11036,
                class_2350.field_11033, class_2350.field_11035, class_2350.field_11043};
        Arrays.sort(axes, Comparator.comparingDouble((double[] axis) -> -axis[0]));
        class_2350[] order = new class_2350[6];
        for (int i = 0; i < 3; i++) {
            order[i] = named[(int) axes[i][1]];
            order[5 - i] = order[i].method_10153();
        }
        return order;
    }
}
