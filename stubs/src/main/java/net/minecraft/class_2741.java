// Stand-in for Minecraft 1.21.1 (intermediary names): Properties.
package net.minecraft;

public final class class_2741 {
    /**
     * Values run north, south, west, east here, while the game's horizontal facing runs north,
     * east, south, west.
     */
    public static final class_2753 field_12481 = class_2753.of("facing",
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static final class_2754<class_2350.class_2351> field_12496 = class_2754.of("axis", class_2350.class_2351.class);
    public static final class_2754<class_2771> SLAB_TYPE = class_2754.of("type", class_2771.class);
    public static final class_2754<class_2756> DOUBLE_BLOCK_HALF = class_2754.of("half", class_2756.class);
    public static final class_2758 AGE_15 = class_2758.method_11867("age", 0, 15);

    private class_2741() {
    }
}
