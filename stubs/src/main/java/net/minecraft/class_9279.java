// Stand-in for Minecraft 1.21.1 (intermediary names): NbtComponent (an item stack's custom data, never mutated in place).
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    // set: applies the change to a copy of the stack's data; empty data removes the component.
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> setter) {
        class_9279 updated = stack.method_57825(type, field_49302).method_57451(setter);
        if (updated.nbt.method_33133()) {
            stack.method_57381(type);
        } else {
            stack.method_57379(type, updated);
        }
    }

    public class_9279 method_57451(Consumer<class_2487> setter) {
        class_2487 copy = nbt.method_10707();
        setter.accept(copy);
        return new class_9279(copy);
    }

    public boolean method_57450(String key) {
        return nbt.method_10545(key);
    }

    public class_2487 method_57461() {
        return nbt.method_10707();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9279 component && component.nbt.equals(nbt);
    }

    @Override
    public int hashCode() {
        return nbt.hashCode();
    }
}
