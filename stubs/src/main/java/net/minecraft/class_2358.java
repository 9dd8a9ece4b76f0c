// Stand-in for Minecraft 1.21.1 (intermediary names): FireBlock.
package net.minecraft;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;

// The game's fire without rain, biomes, difficulty (taken as normal), game rules or infiniburn.
// The three private methods keep the names the refmap maps the mixin targets to.
public class class_2358 extends class_2248 {
    public static final class_2758 AGE = class_2741.AGE_15;
    private static final class_265 BASE_SHAPE = method_9541(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D);

    public class_2358(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(AGE, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AGE);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return BASE_SHAPE;
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        world.method_39279(pos, this, 30);
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        world.method_39279(pos, this, 30 + random.method_43048(10));
        int age = state.method_11654(AGE);
        int newAge = Math.min(15, age + random.method_43048(3) / 2);
        if (newAge != age) {
            world.method_8652(pos, state.method_11657(AGE, newAge), 4);
        }
        // Without fuel around, fire dies unless it stands on a block and is still young.
        if (!method_10193(world, pos)) {
            if (world.method_8320(pos.method_10074()).method_26215() || age > 3) {
                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            }
            return;
        }
        if (age == 15 && random.method_43048(4) == 0 && burnChance(world.method_8320(pos.method_10074())) <= 0) {
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            return;
        }
        method_10196(world, pos.method_10078(), 300, random, age);
        method_10196(world, pos.method_10067(), 300, random, age);
        method_10196(world, pos.method_10074(), 250, random, age);
        method_10196(world, pos.method_10084(), 250, random, age);
        method_10196(world, pos.method_10095(), 300, random, age);
        method_10196(world, pos.method_10072(), 300, random, age);
        // New fire may start in the space around, up to four blocks above, fed by the blocks there.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                for (int dy = -1; dy <= 4; dy++) {
                    if (dx == 0 && dy == 0 && dz == 0) {
                        continue;
                    }
                    int bound = dy > 1 ? 100 + (dy - 1) * 100 : 100;
                    class_2338 target = pos.method_10069(dx, dy, dz);
                    int chance = method_10194(world, target);
                    if (chance > 0) {
                        int odds = (chance + 40 + 2 * 7) / (age + 30);
                        if (odds > 0 && random.method_43048(bound) <= odds) {
                            int spreadAge = Math.min(15, age + random.method_43048(5) / 4);
                            world.method_8652(target, method_9564().method_11657(AGE, spreadAge), 3);
                        }
                    }
                }
            }
        }
    }

    // trySpreadingFire: the block at pos may catch (become fire) or burn away, by its spread chance.
    private void method_10196(class_1937 world, class_2338 pos, int spreadFactor, class_5819 random, int currentAge) {
        int chance = spreadChance(world.method_8320(pos));
        if (random.method_43048(spreadFactor) < chance) {
            if (random.method_43048(currentAge + 10) < 5) {
                int age = Math.min(currentAge + random.method_43048(5) / 4, 15);
                world.method_8652(pos, method_9564().method_11657(AGE, age), 3);
            } else {
                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            }
        }
    }

    // getBurnChance: how readily fire starts in the empty space at pos, from its neighbours.
    private int method_10194(class_4538 world, class_2338 pos) {
        if (!world.method_8320(pos).method_26215()) {
            return 0;
        }
        int chance = 0;
        for (class_2350 direction : class_2350.values()) {
            chance = Math.max(chance, burnChance(world.method_8320(pos.method_10093(direction))));
        }
        return chance;
    }

    // areBlocksAroundFlammable
    private boolean method_10193(class_1922 world, class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            if (burnChance(world.method_8320(pos.method_10093(direction))) > 0) {
                return true;
            }
        }
        return false;
    }

    // Waterlogged blocks do not burn, as in the game.
    private static int burnChance(class_2680 state) {
        FlammableBlockRegistry.Entry entry = FlammableBlockRegistry.getDefaultInstance().get(state.method_26204());
        return entry == null || isWaterlogged(state) ? 0 : entry.getBurnChance();
    }

    private static int spreadChance(class_2680 state) {
        FlammableBlockRegistry.Entry entry = FlammableBlockRegistry.getDefaultInstance().get(state.method_26204());
        return entry == null || isWaterlogged(state) ? 0 : entry.getSpreadChance();
    }

    private static boolean isWaterlogged(class_2680 state) {
        return state.method_28498(class_2741.field_12508) && state.method_11654(class_2741.field_12508);
    }
}
