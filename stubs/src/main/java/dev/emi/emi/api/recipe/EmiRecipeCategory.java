// Stand-in for EMI's API: EmiRecipeCategory.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.EmiIngredient;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

// EMI takes any renderable as the icon; the stand-in draws nothing, so an ingredient is enough.
public class EmiRecipeCategory {
    public final class_2960 id;
    public final EmiIngredient icon;

    public EmiRecipeCategory(class_2960 id, EmiIngredient icon) {
        this.id = id;
        this.icon = icon;
    }

    public class_2960 getId() {
        return id;
    }

    // EMI names a category by the translation key emi.category.<namespace>.<path>.
    public class_2561 getName() {
        return class_2561.method_43471("emi.category." + id.method_12836() + "." + id.method_12832().replace('/', '.'));
    }
}
