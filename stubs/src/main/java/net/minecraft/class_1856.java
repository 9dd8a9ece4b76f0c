// Stand-in for Minecraft 1.21.1 (intermediary names): Ingredient.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public final class class_1856 implements Predicate<class_1799> {
    // Asked each time, so a tag ingredient also sees items registered after it was made.
    private final Supplier<List<class_1799>> stacks;

    private class_1856(Supplier<List<class_1799>> stacks) {
        this.stacks = stacks;
    }

    public static class_1856 method_8106(class_6862<class_1792> tag) {
        return new class_1856(() -> {
            List<class_1799> members = new ArrayList<>();
            for (class_1792 item : class_7923.field_41178) {
                if (tag.isMember(class_7923.field_41178.method_10221(item))) {
                    members.add(new class_1799(item));
                }
            }
            return members;
        });
    }

    public static class_1856 method_8091(class_1935... items) {
        List<class_1799> list = Arrays.stream(items).map(class_1799::new).toList();
        return new class_1856(() -> list);
    }

    // ofStacks: the matching stacks are the stacks given, counts included; matching asks the item only.
    public static class_1856 method_8101(class_1799... stacks) {
        List<class_1799> list = Arrays.stream(stacks).filter(stack -> !stack.method_7960()).toList();
        return new class_1856(() -> list);
    }

    public class_1799[] method_8105() {
        return stacks.get().stream().map(class_1799::method_7972).toArray(class_1799[]::new);
    }

    @Override
    public boolean test(class_1799 stack) {
        return !stack.method_7960() && stacks.get().stream().anyMatch(match -> match.method_31574(stack.method_7909()));
    }
}
