// Stand-in for Minecraft 1.21.1 (intermediary names): ServerPlayerInteractionManager (use and break flow).
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import org.jetbrains.annotations.Nullable;

public class class_3225 {
    private final class_1657 player;
    private final class_1937 world;

    public class_3225(class_1657 player) {
        this.player = player;
        this.world = player.method_37908();
    }

    // A right click as the client runs it: per hand, use on the block hit (when any), then the
    // item in air, until one is accepted.
    public class_1269 use(@Nullable class_3965 hit) {
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (hit != null) {
                class_1269 result = method_14262(player, world, stack, hand, hit);
                if (result.method_23665() || result == class_1269.field_5814) {
                    return result;
                }
            }
            if (!stack.method_7960()) {
                class_1269 result = method_14256(player, world, stack, hand);
                if (result.method_23665()) {
                    return result;
                }
            }
        }
        return class_1269.field_5811;
    }

    // interactBlock: Fabric's UseBlockCallback first, then the block's own use (skipped when a
    // sneaking player holds something), then the held item on the block.
    public class_1269 method_14262(class_1657 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_1269 callback = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (callback != class_1269.field_5811) {
            return callback;
        }
        if (player.method_7325()) {
            return class_1269.field_5811;
        }
        boolean holding = !player.method_5998(class_1268.field_5808).method_7960() || !player.method_5998(class_1268.field_5810).method_7960();
        if (!(player.method_5715() && holding) && hand == class_1268.field_5808) {
            class_2680 state = world.method_8320(hit.method_17777());
            class_1269 result = state.method_26204().method_55766(state, world, hit.method_17777(), player, hit);
            if (result.method_23665()) {
                return result;
            }
        }
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }
        // Creative players keep their count, as in the game.
        int count = stack.method_7947();
        class_1269 result = stack.method_7909().method_7884(new class_1838(player, hand, hit));
        if (player.method_7337()) {
            stack.method_7939(count);
        }
        return result;
    }

    // interactItem: the held item used in air; a changed stack replaces the one in hand.
    public class_1269 method_14256(class_1657 player, class_1937 world, class_1799 stack, class_1268 hand) {
        if (player.method_7325()) {
            return class_1269.field_5811;
        }
        int count = stack.method_7947();
        class_1271<class_1799> result = stack.method_7909().method_7836(world, player, hand);
        class_1799 held = result.method_5466();
        if (held != stack) {
            player.method_6122(hand, held);
        }
        if (player.method_7337() && !held.method_7960()) {
            held.method_7939(count);
        }
        return result.method_5467();
    }

    // Holds the attack button on the block until it breaks: the progress added each tick is the
    // state's break delta. Returns the ticks taken (0 in creative), or -1 when it never breaks.
    public int mine(class_2338 pos) {
        int ticks = 0;
        if (!player.method_7337()) {
            class_2680 state = world.method_8320(pos);
            float delta = state.method_26165(player, world, pos);
            if (delta <= 0.0F) {
                return -1;
            }
            for (float progress = 0.0F; progress < 1.0F; progress += delta) {
                ticks++;
            }
        }
        return method_14266(pos) ? ticks : -1;
    }

    // tryBreakBlock: onBreak (break particles), removal, then the drops when the player can harvest.
    public boolean method_14266(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state.method_26215() || !player.method_36971(world, pos)) {
            return false;
        }
        class_2586 blockEntity = world.method_8321(pos);
        class_2248 block = state.method_26204();
        class_2680 broken = block.method_9576(world, pos, state, player);
        boolean removed = world.method_8650(pos, false);
        if (player.method_7337()) {
            return true;
        }
        if (removed && player.method_7305(broken)) {
            class_2248.method_9610(broken, world, pos, blockEntity, player, player.method_5998(class_1268.field_5808).method_7972());
        }
        return true;
    }
}
