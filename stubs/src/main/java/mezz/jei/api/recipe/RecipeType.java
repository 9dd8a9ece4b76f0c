// Stand-in for JEI's API: RecipeType.
package mezz.jei.api.recipe;

import net.minecraft.class_2960;

/**
 * Unlike JEI's, has no equals or hashCode; equal ids stay unequal.
 */
public final class RecipeType<T> {
    private final class_2960 uid;
    private final Class<? extends T> recipeClass;

    public RecipeType(class_2960 uid, Class<? extends T> recipeClass) {
        this.uid = uid;
        this.recipeClass = recipeClass;
    }

    public static <T> RecipeType<T> create(String nameSpace, String path, Class<? extends T> recipeClass) {
        return new RecipeType<>(class_2960.method_60655(nameSpace, path), recipeClass);
    }

    public class_2960 getUid() {
        return uid;
    }

    public Class<? extends T> getRecipeClass() {
        return recipeClass;
    }
}
