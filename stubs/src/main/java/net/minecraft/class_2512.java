// Stand-in for Minecraft 1.21.1 (intermediary names): NbtHelper (block states only).
package net.minecraft;

import java.util.Map;

public final class class_2512 {
    private class_2512() {
    }

    // fromBlockState: {Name: "ns:path", Properties: {name: value}}, property values as their names.
    public static class_2487 method_10686(class_2680 state) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
        if (!state.method_28501().isEmpty()) {
            class_2487 properties = new class_2487();
            for (class_2769<?> property : state.method_28501()) {
                properties.method_10582(property.method_11899(), valueName(state, property));
            }
            nbt.method_10566("Properties", properties);
        }
        return nbt;
    }

    // toBlockState: an unknown block reads as air; unknown properties or values are left at default.
    public static class_2680 method_10681(class_7225<class_2248> blocks, class_2487 nbt) {
        // A malformed name parses to null and reads as air here, where the game's parsing of the
        // name throws.
        class_2960 id = class_2960.method_12829(nbt.method_10558("Name"));
        class_2680 state = class_2246.field_10124.method_9564();
        if (id != null) {
            state = blocks.method_46746(class_5321.method_29179(class_7924.field_41254, id))
                    .map(entry -> entry.comp_349().method_9564()).orElse(state);
        }
        for (Map.Entry<String, Object> entry : nbt.method_10562("Properties").entries.entrySet()) {
            for (class_2769<?> property : state.method_28501()) {
                if (property.method_11899().equals(entry.getKey()) && entry.getValue() instanceof String value) {
                    state = withValue(state, property, value);
                }
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> String valueName(class_2680 state, class_2769<T> property) {
        return property.method_11901(state.method_11654(property));
    }

    private static <T extends Comparable<T>> class_2680 withValue(class_2680 state, class_2769<T> property, String name) {
        // A value that does not parse leaves the state silently here, where the game logs a
        // warning.
        return property.method_11900(name).map(value -> state.method_11657(property, value)).orElse(state);
    }
}
