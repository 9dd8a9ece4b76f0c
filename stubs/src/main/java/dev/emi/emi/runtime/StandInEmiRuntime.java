// Stand-in for EMI's runtime: runs the plugins on a recording registry and lays out every recipe.
package dev.emi.emi.runtime;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.FillingArrowWidget;
import dev.emi.emi.api.widget.SlotWidget;
import dev.emi.emi.api.widget.Widget;
import dev.emi.emi.api.widget.WidgetHolder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.class_1792;
import net.minecraft.class_7923;

public final class StandInEmiRuntime {
    // What the last run recorded, for tests to read. STACKS is the visible item list.
    public static final List<EmiRecipeCategory> CATEGORIES = new ArrayList<>();
    public static final Map<EmiRecipeCategory, List<EmiIngredient>> WORKSTATIONS = new LinkedHashMap<>();
    public static final List<EmiStack> STACKS = new ArrayList<>();
    public static final List<EmiRecipe> RECIPES = new ArrayList<>();
    public static final Map<EmiRecipe, List<Widget>> WIDGETS = new LinkedHashMap<>();

    private StandInEmiRuntime() {
    }

    public static void run(List<EmiPlugin> plugins) {
        CATEGORIES.clear();
        WORKSTATIONS.clear();
        STACKS.clear();
        RECIPES.clear();
        WIDGETS.clear();
        // The sidebar is built once every plugin has registered: one stack of every registered item
        // and the added stacks, less every stack that any removal predicate matches, whenever it
        // was given.
        for (class_1792 item : class_7923.field_41178) {
            STACKS.add(EmiStack.of(item));
        }
        List<Predicate<EmiStack>> removals = new ArrayList<>();
        EmiRegistry registry = new EmiRegistry() {
            @Override
            public void addCategory(EmiRecipeCategory category) {
                CATEGORIES.add(category);
            }

            @Override
            public void addWorkstation(EmiRecipeCategory category, EmiIngredient workstation) {
                WORKSTATIONS.computeIfAbsent(category, c -> new ArrayList<>()).add(workstation);
            }

            @Override
            public void addRecipe(EmiRecipe recipe) {
                RECIPES.add(recipe);
            }

            @Override
            public void addEmiStack(EmiStack stack) {
                STACKS.add(stack);
            }

            // Kept until the sidebar is built, so it also hides stacks added later.
            @Override
            public void removeEmiStacks(Predicate<EmiStack> predicate) {
                removals.add(predicate);
            }
        };
        plugins.forEach(plugin -> plugin.register(registry));
        removals.forEach(STACKS::removeIf);
        for (EmiRecipe recipe : RECIPES) {
            List<Widget> widgets = new ArrayList<>();
            recipe.addWidgets(new WidgetHolder() {
                @Override
                public SlotWidget addSlot(EmiIngredient stack, int x, int y) {
                    SlotWidget slot = new SlotWidget(stack, x, y);
                    widgets.add(slot);
                    return slot;
                }

                @Override
                public FillingArrowWidget addFillingArrow(int x, int y, int time) {
                    FillingArrowWidget arrow = new FillingArrowWidget(x, y, time);
                    widgets.add(arrow);
                    return arrow;
                }
            });
            WIDGETS.put(recipe, widgets);
        }
    }
}
