// Stand-in for EMI's API: EmiStack.
package dev.emi.emi.api.stack;

import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

// EMI has one subclass per stack kind; items are the only kind the mod shows.
public final class EmiStack implements EmiIngredient {
    private final class_1799 stack;

    private EmiStack(class_1799 stack) {
        this.stack = stack;
    }

    public static EmiStack of(class_1935 item) {
        return new EmiStack(new class_1799(item));
    }

    // Copied so later changes to the caller's stack don't change the entry.
    public static EmiStack of(class_1799 stack) {
        return new EmiStack(stack.method_7972());
    }

    public class_1799 getItemStack() {
        return stack;
    }

    @Override
    public List<EmiStack> getEmiStacks() {
        return List.of(this);
    }
}
