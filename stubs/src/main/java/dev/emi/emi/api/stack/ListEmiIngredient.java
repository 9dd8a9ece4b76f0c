// Stand-in for EMI's API: ListEmiIngredient.
package dev.emi.emi.api.stack;

import java.util.List;

public final class ListEmiIngredient implements EmiIngredient {
    private final List<EmiStack> stacks;

    public ListEmiIngredient(List<EmiStack> stacks) {
        this.stacks = stacks;
    }

    @Override
    public List<EmiStack> getEmiStacks() {
        return stacks;
    }
}
