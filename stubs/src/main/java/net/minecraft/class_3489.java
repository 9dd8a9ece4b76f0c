// Stand-in for Minecraft 1.21.1 (intermediary names): ItemTags.
package net.minecraft;

/**
 * Only two of the game's item tags.
 */
public final class class_3489 {
    public static final class_6862<class_1792> field_15537 = of("planks");
    public static final class_6862<class_1792> field_15539 = of("logs");

    private class_3489() {
    }

    private static class_6862<class_1792> of(String path) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(path));
    }
}
