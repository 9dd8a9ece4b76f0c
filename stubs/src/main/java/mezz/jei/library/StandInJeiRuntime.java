// Stand-in for JEI's runtime: runs the plugins on recording registrations and lays out every recipe.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.class_1799;
import net.minecraft.class_1856;

public final class StandInJeiRuntime {
    // What the last run recorded, for tests to read.
    public static final List<IRecipeCategory<?>> CATEGORIES = new ArrayList<>();
    public static final Map<RecipeType<?>, List<Object>> RECIPES = new LinkedHashMap<>();
    public static final Map<RecipeType<?>, List<class_1799>> CATALYSTS = new LinkedHashMap<>();
    public static final List<Layout> LAYOUTS = new ArrayList<>();

    /** One recipe as its category laid it out. */
    public record Layout(RecipeType<?> type, Object recipe, List<Slot> slots) {
    }

    /** A slot keeps its role, position and every stack put into it. */
    public static final class Slot implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x;
        public final int y;
        public final List<class_1799> stacks = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addIngredients(class_1856 ingredient) {
            stacks.addAll(Arrays.asList(ingredient.method_8105()));
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(class_1799 stack) {
            stacks.add(stack);
            return this;
        }
    }

    public record BlankDrawable(int width, int height) implements IDrawableStatic {
        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }
    }

    /** An item icon is drawn at the usual 16 by 16 item size. */
    public record ItemStackDrawable(class_1799 stack) implements IDrawable {
        @Override
        public int getWidth() {
            return 16;
        }

        @Override
        public int getHeight() {
            return 16;
        }
    }

    private static final IGuiHelper GUI_HELPER = new IGuiHelper() {
        @Override
        public IDrawableStatic createBlankDrawable(int width, int height) {
            return new BlankDrawable(width, height);
        }

        @Override
        public IDrawable createDrawableItemStack(class_1799 stack) {
            return new ItemStackDrawable(stack);
        }
    };
    private static final IJeiHelpers HELPERS = () -> GUI_HELPER;

    private StandInJeiRuntime() {
    }

    public static void run(List<IModPlugin> plugins) {
        CATEGORIES.clear();
        RECIPES.clear();
        CATALYSTS.clear();
        LAYOUTS.clear();
        IRecipeCategoryRegistration categories = new IRecipeCategoryRegistration() {
            @Override
            public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
                CATEGORIES.addAll(List.of(recipeCategories));
            }

            @Override
            public IJeiHelpers getJeiHelpers() {
                return HELPERS;
            }
        };
        IRecipeRegistration recipes = new IRecipeRegistration() {
            @Override
            public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
                RECIPES.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(list);
            }
        };
        IRecipeCatalystRegistration catalysts = (stack, types) -> {
            for (RecipeType<?> type : types) {
                CATALYSTS.computeIfAbsent(type, t -> new ArrayList<>()).add(stack);
            }
        };
        // JEI runs each phase over every plugin before the next phase starts.
        plugins.forEach(plugin -> plugin.registerCategories(categories));
        plugins.forEach(plugin -> plugin.registerRecipes(recipes));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(catalysts));
        for (IRecipeCategory<?> category : CATEGORIES) {
            layOut(category);
        }
    }

    private static <T> void layOut(IRecipeCategory<T> category) {
        RecipeType<T> type = category.getRecipeType();
        // This stub's RecipeType compares by identity, so a category's recipes are found only when
        // it returns the same RecipeType object that was given to addRecipes.
        for (Object stored : RECIPES.getOrDefault(type, List.of())) {
            T recipe = type.getRecipeClass().cast(stored);
            List<Slot> slots = new ArrayList<>();
            // Every recipe is laid out with a focus group that is always empty, unlike JEI, which
            // passes the focuses of the current lookup.
            category.setRecipe((role, x, y) -> {
                Slot slot = new Slot(role, x, y);
                slots.add(slot);
                return slot;
            }, recipe, () -> true);
            LAYOUTS.add(new Layout(type, recipe, List.copyOf(slots)));
        }
    }
}
