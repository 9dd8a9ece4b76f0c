// Stand-in for Minecraft 1.21.1 (intermediary names): SoundEvents.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_17481 = class_3414.method_47908(class_2960.method_60656("item.book.page_turn"));

    private class_3417() {
    }
}
