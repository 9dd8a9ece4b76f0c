// Stand-in for Minecraft 1.21.1 (intermediary names): Registries.
package net.minecraft;

import java.util.Map;

/**
 * Holds only six registries, unlike the game's Registries class, which has many more.
 */
public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254, class_2960.method_60656("air"));
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197, class_2960.method_60656("air"));
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(class_7924.field_41255, null);
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(class_7924.field_41207, null);
    public static final class_2378<class_1865<?>> field_41189 = new class_2378<>(class_7924.field_41216, null);
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688, null);

    // The registries by key, for registry wrapper lookups.
    static final Map<class_5321<?>, class_2378<?>> BY_KEY = Map.of(
            class_7924.field_41254, field_41175,
            class_7924.field_41197, field_41178,
            class_7924.field_41255, field_41181,
            class_7924.field_41207, field_41187,
            class_7924.field_41216, field_41189,
            class_7924.field_44688, field_44687);

    private class_7923() {
    }
}
