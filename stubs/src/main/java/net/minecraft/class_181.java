// Stand-in for Minecraft 1.21.1 (intermediary names): LootContextParameters.
package net.minecraft;

/**
 * Only three of the game's loot context parameters exist here.
 */
public final class class_181 {
    public static final class_169<class_1297> field_1226 = new class_169<>(class_2960.method_60656("this_entity"));
    public static final class_169<class_2586> field_1228 = new class_169<>(class_2960.method_60656("block_entity"));
    public static final class_169<class_1799> field_1229 = new class_169<>(class_2960.method_60656("tool"));

    private class_181() {
    }
}
