// Stand-in for Minecraft 1.21.1 (intermediary names): SimpleInventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1277 implements class_1263 {
    private final List<class_1799> stacks;
    private final List<class_1265> listeners = new ArrayList<>();

    public class_1277(int size) {
        this.stacks = new ArrayList<>(Collections.nCopies(size, class_1799.field_8037));
    }

    public void method_5489(class_1265 listener) {
        listeners.add(listener);
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 taken = amount > 0 ? stacks.get(slot).method_7971(amount) : class_1799.field_8037;
        if (!taken.method_7960()) {
            method_5431();
        }
        return taken;
    }

    // Takes the whole stack without telling the listeners, as the game does.
    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = stacks.get(slot);
        stacks.set(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        // Caps at the inventory limit only; the game also caps at the stack's own maximum count.
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    @Override
    public void method_5431() {
        // Iterates a copy, so a listener may add listeners while being told; the game iterates its
        // list directly.
        for (class_1265 listener : List.copyOf(listeners)) {
            listener.method_5453(this);
        }
    }
}
