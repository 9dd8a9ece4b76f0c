// Stand-in for Minecraft 1.21.1 (intermediary names): Items (the vanilla items the stand-in needs).
package net.minecraft;

import java.util.Set;

public final class class_1802 {
    // Vanilla blocks that have no item of their own.
    private static final Set<String> BLOCKS_WITHOUT_ITEM = Set.of("fire", "water");

    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));

    // Every other vanilla block gets its block item under the block's id, in block order. Naming
    // class_2246 first makes sure the vanilla blocks are registered before the walk.
    static {
        class_2248 air = class_2246.field_10124;
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            if (block != air && !BLOCKS_WITHOUT_ITEM.contains(id.method_12832())) {
                class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
            }
        }
    }

    public static final class_1792 field_8118 = class_2246.field_10161.method_8389();
    public static final class_1792 field_8191 = class_2246.field_10148.method_8389();
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8475 = register("iron_axe", new class_1766(mineable("axe"), 6.0F, new class_1792.class_1793()));
    public static final class_1792 field_8403 = register("iron_pickaxe", new class_1766(mineable("pickaxe"), 6.0F, new class_1792.class_1793()));

    private class_1802() {
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(path), item);
    }

    private static class_6862<class_2248> mineable(String tool) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("mineable/" + tool));
    }
}
