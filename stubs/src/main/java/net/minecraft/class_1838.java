// Stand-in for Minecraft 1.21.1 (intermediary names): ItemUsageContext.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1838 {
    private final class_1937 world;
    @Nullable
    private final class_1657 player;
    /**
     * The game keeps hand and hit private, with a public getHand and a protected getHitResult;
     * here they are package fields and neither getter exists.
     */
    final class_1268 hand;
    final class_3965 hit;
    private final class_1799 stack;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hit);
    }

    public class_1838(class_1937 world, @Nullable class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.world = world;
        this.player = player;
        this.hand = hand;
        this.hit = hit;
        this.stack = stack;
    }

    public class_2338 method_8037() {
        return hit.method_17777();
    }

    public class_2350 method_8038() {
        return hit.method_17780();
    }

    public class_243 method_17698() {
        return hit.method_17784();
    }

    public class_1799 method_8041() {
        return stack;
    }

    @Nullable
    public class_1657 method_8036() {
        return player;
    }

    public class_1937 method_8045() {
        return world;
    }

    // The horizontal direction the player faces: yaw 0 looks south, 90 west, 180 north, 270 east
    // (north without a player).
    public class_2350 method_8042() {
        if (player == null) {
            return class_2350.field_11043;
        }
        class_2350[] byQuarter = {class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034};
        return byQuarter[(int) Math.floor(player.method_36454() / 90.0F + 0.5F) & 3];
    }
}
