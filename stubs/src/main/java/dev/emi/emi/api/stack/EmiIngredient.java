// Stand-in for EMI's API: EmiIngredient.
package dev.emi.emi.api.stack;

import java.util.Arrays;
import java.util.List;
import net.minecraft.class_1856;

public interface EmiIngredient {
    List<EmiStack> getEmiStacks();

    // Lists one stack for each stack the ingredient matches, in the ingredient's order.
    static EmiIngredient of(class_1856 ingredient) {
        return new ListEmiIngredient(Arrays.stream(ingredient.method_8105()).map(EmiStack::of).toList());
    }
}
