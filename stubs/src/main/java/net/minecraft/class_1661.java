// Stand-in for Minecraft 1.21.1 (intermediary names): PlayerInventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 implements class_1263 {
    // Slots 0-8 are the hotbar and 9-35 the rest of the main inventory; slot 36 is the off hand
    // (the stand-in keeps no armour).
    private static final int MAIN_SIZE = 36;
    public final class_1657 field_7546;
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(MAIN_SIZE, class_1799.field_8037));
    public final List<class_1799> field_7544 = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    // getMainHandStack: the selected hotbar slot.
    public class_1799 method_7391() {
        return field_7547.get(field_7545);
    }

    // The list holding a slot and the slot's place in it.
    private List<class_1799> listOf(int slot) {
        return slot < MAIN_SIZE ? field_7547 : field_7544;
    }

    private static int indexOf(int slot) {
        return slot < MAIN_SIZE ? slot : slot - MAIN_SIZE;
    }

    @Override
    public int method_5439() {
        return MAIN_SIZE + 1;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return listOf(slot).get(indexOf(slot));
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return method_5438(slot).method_7971(amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        listOf(slot).set(indexOf(slot), stack);
    }

    // markDirty: nothing in the stand-in watches a player's inventory.
    @Override
    public void method_5431() {
    }

    // insertStack: tops up matching stacks (held ones first), then fills empty main slots; the stack
    // keeps what did not fit. True when anything went in.
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        List<Integer> order = new ArrayList<>(List.of(field_7545, MAIN_SIZE));
        for (int slot = 0; slot < MAIN_SIZE; slot++) {
            order.add(slot);
        }
        for (int slot : order) {
            class_1799 target = method_5438(slot);
            if (!stack.method_7960() && !target.method_7960() && class_1799.method_7984(stack, target)) {
                int amount = Math.min(stack.method_7947(), Math.min(method_5444(), target.method_7914()) - target.method_7947());
                if (amount > 0) {
                    target.method_7933(amount);
                    stack.method_7934(amount);
                }
            }
        }
        for (int slot = 0; slot < MAIN_SIZE && !stack.method_7960(); slot++) {
            if (field_7547.get(slot).method_7960()) {
                field_7547.set(slot, stack.method_7971(Math.min(method_5444(), stack.method_7914())));
            }
        }
        return stack.method_7947() < before;
    }

    // offerOrDrop: what does not fit drops at the player's feet.
    public void method_7398(class_1799 stack) {
        method_7394(stack);
        if (!stack.method_7960()) {
            field_7546.method_37908().dropStack(field_7546.method_24515(), stack);
        }
    }
}
