/*
 * Verifies how the carpenter bench appears in JEI and EMI by reading what each viewer recorded
 * after launch: categories, icons, catalysts or workstations, listed stacks, recipe ids, slot
 * positions and widget contents. Each JEI layout is flattened into one text line, so whole recipe
 * lists compare as strings. EMI ingredients are turned into the same "id xcount" text, so the two
 * viewers can be compared slot by slot. Recipe order matters: fuse, then split, then one slab
 * recipe per log slab whose log has an item. The last test registers new logs after launch and
 * runs both viewers' plugins again before it checks.
 */
package dev.renmevia.carpentersdelight.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.FillingArrowWidget;
import dev.emi.emi.api.widget.SlotWidget;
import dev.emi.emi.api.widget.Widget;
import dev.emi.emi.runtime.StandInEmiRuntime;
import dev.renmevia.carpentersdelight.item.DynamicWoodBlockItem;
import dev.renmevia.carpentersdelight.registry.ModBlocks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.StandInJeiRuntime;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.StandInLaunch;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_2248;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2465;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class RecipeViewersTest {
    /**
     * Item id of the mixed block made from oak and birch planks; the fuse recipe makes two of them
     * and the split recipe takes two.
     */
    private static final String MIXED = "carpentersdelight:mixed/minecraft__oak_planks__minecraft__birch_planks";

    // Job 17: JEI gets one bench category, the fuse, split and log-slab recipes laid out in slots, and every bench as catalyst.
    @Test
    void jeiShowsBenchCategoryRecipesAndCatalysts() {
        StandInLaunch.launch();

        // Exactly one JEI category is registered.
        assertEquals(1, StandInJeiRuntime.CATEGORIES.size());
        IRecipeCategory<?> category = StandInJeiRuntime.CATEGORIES.getFirst();
        assertEquals("carpentersdelight:carpenter_bench", category.getRecipeType().getUid().toString());
        assertEquals("Carpenter Bench", category.getTitle().method_10851());
        // The display frame is 124 by 58, the same size the EMI recipes use below.
        assertEquals(124, category.getWidth());
        assertEquals(58, category.getHeight());
        assertEquals(ModBlocks.CARPENTER_BENCH.method_8389(),
                ((StandInJeiRuntime.ItemStackDrawable) category.getIcon()).stack().method_7909());

        // Each fuse input lists every item in the planks tag, written as the text of their stacks.
        String planks = ids(class_1856.method_8106(class_3489.field_15537).method_8105());
        // Fuse puts two plank inputs at 5,9 and 28,9 and two mixed blocks out at 100,9. Split
        // takes two mixed blocks in at 40,35 and puts one oak and one birch plank out at 89,9 and
        // 107,9.
        List<String> expected = new ArrayList<>(List.of(
                "INPUT 5,9 " + planks + " | INPUT 28,9 " + planks + " | OUTPUT 100,9 [" + MIXED + " x2]",
                "INPUT 40,35 [" + MIXED + " x2] | OUTPUT 89,9 [minecraft:oak_planks x1] | OUTPUT 107,9 [minecraft:birch_planks x1]"));
        // Then one recipe per item-bearing log slab, with the log x1 at 17,9 and two slabs at
        // 100,9.
        for (class_2248 slab : itemLogSlabs()) {
            expected.add("INPUT 17,9 [" + id(ModBlocks.sourceLog(slab).method_8389()) + " x1] | OUTPUT 100,9 ["
                    + id(slab.method_8389()) + " x2]");
        }
        assertEquals(expected, jeiLayouts());

        // Both sides are sorted, so catalyst order does not matter, but each bench item must
        // appear as often as it does in carpenterBenches().
        assertEquals(ModBlocks.carpenterBenches().stream().map(bench -> id(bench.method_8389())).sorted().toList(),
                StandInJeiRuntime.CATALYSTS.get(category.getRecipeType()).stream()
                        .map(s -> id(s.method_7909())).sorted().toList());
    }

    // Job 18: EMI gets the named category, only the base bench as workstation, hides dynamic wood and bench variants but
    // shows the first vanilla mixed block once, and lays out each recipe with its slots and a filling arrow.
    @Test
    void emiShowsCategoryWorkstationFilteredStacksAndWidgets() {
        StandInLaunch.launch();

        assertEquals(1, StandInEmiRuntime.CATEGORIES.size());
        EmiRecipeCategory category = StandInEmiRuntime.CATEGORIES.getFirst();
        assertEquals("carpentersdelight:carpenter_bench", category.getId().toString());
        assertEquals("Carpenter Bench", category.getName().method_10851());
        // Icon and workstation are both a single stack of the base bench.
        assertEquals(List.of("carpentersdelight:carpenter_bench x1"), stackIds(List.of(category.icon)));
        assertEquals(List.of("carpentersdelight:carpenter_bench x1"), stackIds(StandInEmiRuntime.WORKSTATIONS.get(category)));

        // The first creative mixed block is the one mixed item expected among the listed stacks.
        class_1792 firstMixed = ModBlocks.creativeMixedBlocks().iterator().next().method_8389();
        List<class_1792> shown = StandInEmiRuntime.STACKS.stream().map(s -> s.getItemStack().method_7909()).toList();
        // Of all listed stacks, only that one item is a DynamicWoodBlockItem.
        assertEquals(List.of(firstMixed), shown.stream().filter(item -> item instanceof DynamicWoodBlockItem).toList());
        // The base bench is the only bench item listed.
        assertEquals(List.of(ModBlocks.CARPENTER_BENCH.method_8389()), shown.stream()
                .filter(item -> item instanceof class_1747 block && ModBlocks.isCarpenterBench(block.method_7711())).toList());
        // Checks that variants exist, so the bench filter above is not met by default.
        assertTrue(ModBlocks.carpenterBenches().size() > 1, "there are bench variants to hide");
        // Items of every other kind stay listed.
        assertTrue(shown.contains(class_1802.field_8118));
        assertTrue(shown.contains(ModBlocks.logSlabs().iterator().next().method_8389()));

        // Recipe ids follow the JEI order, with each slab recipe named by the slab block's path.
        List<String> expected = new ArrayList<>(List.of("carpentersdelight:emi/mixed_planks",
                "carpentersdelight:emi/split_mixed_planks"));
        itemLogSlabs().forEach(slab -> expected.add("carpentersdelight:emi/log_slab/"
                + class_7923.field_41175.method_10221(slab).method_12832()));
        assertEquals(expected, StandInEmiRuntime.RECIPES.stream().map(r -> r.getId().toString()).toList());
        for (EmiRecipe recipe : StandInEmiRuntime.RECIPES) {
            assertSame(category, recipe.getCategory());
            assertEquals(124, recipe.getDisplayWidth());
            assertEquals(58, recipe.getDisplayHeight());
            List<Widget> widgets = StandInEmiRuntime.WIDGETS.get(recipe);
            List<FillingArrowWidget> arrows = widgets.stream().filter(w -> w instanceof FillingArrowWidget)
                    .map(w -> (FillingArrowWidget) w).toList();
            assertEquals(1, arrows.size(), recipe.getId().toString());
            // Each arrow sits at 54,8 with a fill time of 1000.
            assertEquals(List.of(54, 8, 1000), List.of(arrows.getFirst().x, arrows.getFirst().y, arrows.getFirst().time));
            // Output slots point back at their recipe; input slots do not.
            List<SlotWidget> slots = slots(widgets);
            // There is one slot widget per input plus one per output.
            assertEquals(recipe.getInputs().size() + recipe.getOutputs().size(), slots.size());
            for (int i = 0; i < slots.size(); i++) {
                // Inputs come first, so slot i at or past the input count is output i minus that
                // count; with two inputs, slot 2 is output 0.
                boolean output = i >= recipe.getInputs().size();
                assertEquals(output ? recipe : null, slots.get(i).recipe);
                // The widget must hold the recipe's own ingredient object, checked by identity.
                assertSame(output ? recipe.getOutputs().get(i - recipe.getInputs().size()) : recipe.getInputs().get(i),
                        slots.get(i).stack);
            }
        }
    }

    // Rule: both viewers draw the same recipes in the same frame, each JEI slot one pixel right and down of the EMI slot
    // showing the same items in the same counts.
    @Test
    void jeiAndEmiLayOutTheSameSlots() {
        StandInLaunch.launch();

        // The lists pair up by index, so JEI layout r must be the same recipe as EMI recipe r.
        assertEquals(StandInJeiRuntime.LAYOUTS.size(), StandInEmiRuntime.RECIPES.size());
        for (int r = 0; r < StandInEmiRuntime.RECIPES.size(); r++) {
            List<StandInJeiRuntime.Slot> jei = StandInJeiRuntime.LAYOUTS.get(r).slots();
            List<SlotWidget> emi = slots(StandInEmiRuntime.WIDGETS.get(StandInEmiRuntime.RECIPES.get(r)));
            assertEquals(jei.size(), emi.size());
            for (int i = 0; i < jei.size(); i++) {
                // The offset is one pixel on both axes, so the JEI output at 100,9 matches an EMI
                // slot at 99,8.
                assertEquals(emi.get(i).x + 1, jei.get(i).x);
                assertEquals(emi.get(i).y + 1, jei.get(i).y);
                // Both sides become "[id xcount, ...]" text and are compared as strings.
                assertEquals(ids(jei.get(i).stacks.toArray(class_1799[]::new)), stackIds(List.of(emi.get(i).stack)).toString());
            }
        }
    }

    // Rule: a log another mod registers later gets its slab recipe in both viewers on their next reload, except a log
    // that has no item, whose slab is left out; its bench is still a JEI catalyst and stays hidden in EMI.
    @Test
    void laterLogsJoinAfterReloadButItemlessLogsGetNoSlabRecipe() {
        StandInLaunch.launch();
        // Two logs in another namespace: ash_log gets a block item and bare_log gets none.
        class_2248 log = class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("t9viewer", "ash_log"),
                new class_2465(class_4970.class_2251.method_9630(class_2246.field_10431)));
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("t9viewer", "bare_log"),
                new class_2465(class_4970.class_2251.method_9630(class_2246.field_10431)));
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("t9viewer", "ash_log"),
                new class_1747(log, new class_1792.class_1793()));
        // A slab and a bench still exist for the itemless log; orElseThrow fails the test if
        // either is absent.
        class_2248 bareSlab = ModBlocks.slabForLog(class_2960.method_60655("t9viewer", "bare_log")).orElseThrow();
        class_2248 bareBench = ModBlocks.benchForLog(class_2960.method_60655("t9viewer", "bare_log")).orElseThrow();

        // JEI and EMI run their plugins again when the game reloads.
        StandInJeiRuntime.run(FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class));
        StandInEmiRuntime.run(FabricLoader.getInstance().getEntrypoints("emi", EmiPlugin.class));

        // The ash log's slab recipe appears in JEI with the generated slab id.
        assertTrue(jeiLayouts().contains("INPUT 17,9 [t9viewer:ash_log x1] | OUTPUT 100,9 "
                + "[carpentersdelight:generated/t9viewer/ash_log_slab x2]"), jeiLayouts().toString());
        // No JEI layout mentions the bare log's slab.
        assertFalse(jeiLayouts().stream().anyMatch(l -> l.contains(id(bareSlab.method_8389()))));
        List<String> emiIds = StandInEmiRuntime.RECIPES.stream().map(r -> r.getId().toString()).toList();
        assertTrue(emiIds.contains("carpentersdelight:emi/log_slab/generated/t9viewer/ash_log_slab"), emiIds.toString());
        assertFalse(emiIds.contains("carpentersdelight:emi/log_slab/generated/t9viewer/bare_log_slab"));
        // The catalysts of the only category include the bare log's bench.
        assertTrue(StandInJeiRuntime.CATALYSTS.values().iterator().next().stream()
                .anyMatch(s -> s.method_7909() == bareBench.method_8389()));
        // EMI keeps the bare log's bench out of its listed stacks.
        assertFalse(StandInEmiRuntime.STACKS.stream().anyMatch(s -> s.getItemStack().method_7909() == bareBench.method_8389()));
    }

    private static List<class_2248> itemLogSlabs() {
        // Keeps slabs whose source log has an item; a log block without one gives air from its
        // item lookup.
        return ModBlocks.logSlabs().stream()
                .filter(slab -> ModBlocks.sourceLog(slab).method_8389() != class_1802.field_8162)
                .map(slab -> (class_2248) slab).toList();
    }

    private static List<String> jeiLayouts() {
        // Each slot becomes "ROLE x,y [stacks]" and a recipe's slots are joined with " | ", for
        // example "INPUT 17,9 [t9viewer:ash_log x1] | OUTPUT 100,9 [...]".
        return StandInJeiRuntime.LAYOUTS.stream().map(layout -> String.join(" | ", layout.slots().stream()
                .map(s -> s.role + " " + s.x + "," + s.y + " " + ids(s.stacks.toArray(class_1799[]::new))).toList())).toList();
    }

    private static List<SlotWidget> slots(List<Widget> widgets) {
        return widgets.stream().filter(w -> w instanceof SlotWidget).map(w -> (SlotWidget) w).toList();
    }

    private static List<String> stackIds(List<? extends EmiIngredient> ingredients) {
        // Expands each ingredient into all its stacks in order, each written as "id xcount".
        return ingredients.stream().flatMap(i -> i.getEmiStacks().stream()).map(EmiStack::getItemStack)
                .map(s -> id(s.method_7909()) + " x" + s.method_7947()).toList();
    }

    private static String ids(class_1799[] stacks) {
        // The same "id xcount" text as stackIds, wrapped by List.toString into the form "[a x1, b
        // x2]".
        return Arrays.stream(stacks).map(s -> id(s.method_7909()) + " x" + s.method_7947()).toList().toString();
    }

    private static String id(class_1792 item) {
        // Registry id of the item, as a namespace:path string.
        return class_7923.field_41178.method_10221(item).toString();
    }
}
