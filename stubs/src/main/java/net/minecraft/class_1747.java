// Stand-in for Minecraft 1.21.1 (intermediary names): BlockItem.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.putIfAbsent(block, this);
    }

    public class_2248 method_7711() {
        return block;
    }

    // A block item is named like its block.
    @Override
    public String method_7876() {
        return translationKey("block", class_7923.field_41175.method_10221(block));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    // place: the game's placement of the held block, a mixin target.
    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) {
            return class_1269.field_5814;
        }
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        class_2680 state = block.method_9605(context);
        // Unlike the game, the new state's own canPlaceAt rule (support, surroundings) is not
        // checked here; only the world's collision test and setBlockState can refuse the
        // placement.
        if (state == null || !world.method_8628(state, pos, class_3726.method_16195(player))
                || !world.method_8652(pos, state, 11)) {
            return class_1269.field_5814;
        }
        class_1799 stack = context.method_8041();
        class_2680 placed = world.method_8320(pos);
        // A block that replaced itself while being set (rare) gets no placement callback.
        if (placed.method_27852(block)) {
            // Unlike the game, no block-entity data or components are copied from the stack to the
            // placed block.
            block.method_9567(world, pos, placed, player, stack);
        }
        class_2498 sound = placed.method_26231();
        world.method_8396(player, pos, sound.method_10598(), class_3419.field_15245,
                (sound.method_10597() + 1.0F) / 2.0F, sound.method_10599() * 0.8F);
        world.method_33596(player, class_5712.field_28164, pos);
        if (player == null || !player.method_31549().field_7477) {
            stack.method_7934(1);
        }
        return class_1269.method_29236(world.field_9236);
    }
}
