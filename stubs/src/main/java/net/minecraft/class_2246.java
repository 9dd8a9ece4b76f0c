// Stand-in for Minecraft 1.21.1 (intermediary names): Blocks (the vanilla blocks the stand-in needs).
package net.minecraft;

import java.util.function.Function;

// Strength, sounds, colours and tool needs are the game's; the order follows the game's registration.
// Fields the mod never names carry plain names. Flammability comes from Bootstrap.
public final class class_2246 {
    /**
     * Only these blocks exist, so the raw state ids counted in class_2248 differ from the game's,
     * which numbers its full block list.
     */
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637()
            .noCollision().replaceable().air()) {
        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return class_259.method_1073();
        }
    });
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637()
            .method_31710(class_3620.STONE_GRAY).method_29292().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10161 = register("oak_planks", planks(class_3620.OAK_TAN));
    public static final class_2248 SPRUCE_PLANKS = register("spruce_planks", planks(class_3620.SPRUCE_BROWN));
    public static final class_2248 field_10148 = register("birch_planks", planks(class_3620.PALE_YELLOW));
    /**
     * Here water is a plain block with no level property, and its fluid state is always still
     * water; the game uses a fluid block whose fluid state follows its level.
     */
    public static final class_2248 field_10382 = register("water", new class_2248(class_4970.class_2251.method_9637()
            .method_31710(class_3620.WATER_BLUE).noCollision().replaceable().method_9632(100.0F)) {
        @Override
        protected class_3610 method_9545(class_2680 state) {
            return class_3612.field_15910.method_15785();
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return class_259.method_1073();
        }
    });
    public static final class_2248 field_10431 = register("oak_log", log(class_3620.OAK_TAN, class_3620.SPRUCE_BROWN));
    public static final class_2248 SPRUCE_LOG = register("spruce_log", log(class_3620.SPRUCE_BROWN, class_3620.BROWN));
    public static final class_2248 BIRCH_LOG = register("birch_log", log(class_3620.PALE_YELLOW, class_3620.OFF_WHITE));
    public static final class_2248 STRIPPED_OAK_LOG = register("stripped_oak_log", log(class_3620.OAK_TAN, class_3620.OAK_TAN));
    public static final class_2248 field_10036 = register("fire", new class_2358(class_4970.class_2251.method_9637()
            .method_31710(class_3620.BRIGHT_RED).replaceable().noCollision().method_9632(0.0F).method_9626(class_2498.field_11543)));
    /**
     * A plain block here; the game's crafting table is its own class, which opens the crafting
     * screen on use.
     */
    public static final class_2248 field_16335 = register("crafting_table", new class_2248(wood(class_3620.OAK_TAN)
            .method_9632(2.5F)));
    /**
     * The game's door also takes the oak block set type, which gives its open and close sounds;
     * none is passed here.
     */
    public static final class_2248 OAK_DOOR = register("oak_door", new class_2323(wood(class_3620.OAK_TAN)
            .method_9632(3.0F).method_22488()));
    public static final class_2248 field_10620 = register("oak_fence", new class_2354(wood(class_3620.OAK_TAN)
            .method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10119 = register("oak_slab", new class_2482(wood(class_3620.OAK_TAN).method_9629(2.0F, 3.0F)));
    public static final class_2248 SPRUCE_SLAB = register("spruce_slab", new class_2482(wood(class_3620.SPRUCE_BROWN).method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10257 = register("birch_slab", new class_2482(wood(class_3620.PALE_YELLOW).method_9629(2.0F, 3.0F)));
    public static final class_2248 STONE_SLAB = register("stone_slab", new class_2482(class_4970.class_2251.method_9637()
            .method_31710(class_3620.STONE_GRAY).method_29292().method_9629(2.0F, 6.0F)));
    public static final class_2248 CRIMSON_STEM = register("crimson_stem", new class_2465(class_4970.class_2251.method_9637()
            .method_31710(class_3620.DULL_PINK).method_9632(2.0F).method_9626(class_2498.NETHER_STEM)));
    public static final class_2248 CRIMSON_PLANKS = register("crimson_planks", new class_2248(class_4970.class_2251.method_9637()
            .method_31710(class_3620.DULL_PINK).method_9629(2.0F, 3.0F).method_9626(class_2498.NETHER_WOOD)));

    private class_2246() {
    }

    private static class_4970.class_2251 wood(class_3620 color) {
        return class_4970.class_2251.method_9637().method_31710(color).method_9626(class_2498.field_11547).method_50013();
    }

    private static class_2248 planks(class_3620 color) {
        return new class_2248(wood(color).method_9629(2.0F, 3.0F));
    }

    // A log shows its end colour when standing upright and its bark colour when lying down.
    private static class_2248 log(class_3620 end, class_3620 side) {
        Function<class_2680, class_3620> color = state ->
                state.method_11654(class_2465.AXIS) == class_2350.class_2351.field_11052 ? end : side;
        return new class_2465(wood(end).mapColor(color).method_9632(2.0F));
    }

    private static <T extends class_2248> T register(String path, T block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(path), block);
    }
}
