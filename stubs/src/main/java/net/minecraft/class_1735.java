// Stand-in for Minecraft 1.21.1 (intermediary names): Slot.
package net.minecraft;

import java.util.Optional;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    public final int field_7873;
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_7673(class_1799 stack) {
        method_53512(stack);
    }

    // setStackNoCallbacks
    public void method_53512(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() {
        field_7871.method_5431();
    }

    public int method_7676(class_1799 stack) {
        return Math.min(field_7871.method_5444(), stack.method_7914());
    }

    public class_1799 method_7671(int amount) {
        return field_7871.method_5434(index, amount);
    }

    public void method_7667(class_1657 player, class_1799 stack) {
        method_7668();
    }

    public boolean method_7674(class_1657 player) {
        return true;
    }

    // canTakePartial: whether a click may take less than the whole stack.
    public boolean method_32754(class_1657 player) {
        return method_7674(player);
    }

    // onQuickTransfer: the game only counts crafted items for statistics here, which the stand-in
    // does not keep.
    public void method_7670(class_1799 newItem, class_1799 original) {
    }

    // tryTakeStackRange: takes min(min, max) items when the slot allows it.
    public Optional<class_1799> method_34264(int min, int max, class_1657 player) {
        if (!method_7674(player) || (!method_32754(player) && max < method_7677().method_7947())) {
            return Optional.empty();
        }
        class_1799 taken = method_7671(Math.min(min, max));
        if (taken.method_7960()) {
            return Optional.empty();
        }
        if (method_7677().method_7960()) {
            method_7673(class_1799.field_8037);
        }
        return Optional.of(taken);
    }

    // insertStack: moves up to count items of stack into this slot; returns what is left.
    public class_1799 method_32756(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) {
            return stack;
        }
        class_1799 current = method_7677();
        int moved = Math.min(Math.min(count, stack.method_7947()), method_7676(stack) - current.method_7947());
        if (moved <= 0) {
            return stack;
        }
        if (current.method_7960()) {
            method_7673(stack.method_7971(moved));
        } else if (class_1799.method_7984(current, stack)) {
            stack.method_7934(moved);
            current.method_7933(moved);
            method_7673(current);
        }
        return stack;
    }
}
