package dev.renmevia.carpentersdelight.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.launch.StandInLaunch;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

// Job 5: crafting through the recipe JSONs the mod ships, matched by the game's recipe manager.
class CraftingTest {
    private static final String __ = null;

    // Bench: an iron ingot over three same logs gives that log's bench; mixed logs or a stray item do not match.
    @Test
    void benchFromIronIngotOverThreeSameLogs() {
        StandInLaunch.launch();
        assertCrafts("carpentersdelight:birch_log_carpenter_bench", 1,
                __, "iron_ingot", __,
                "birch_log", "birch_log", "birch_log",
                __, __, __);
        assertNothing(
                __, "iron_ingot", __,
                "birch_log", "oak_log", "birch_log",
                __, __, __);
        assertNothing(
                __, "iron_ingot", __,
                "birch_log", "birch_log", "birch_log",
                "oak_planks", __, __);
    }

    // Table: three planks over logs down both sides gives the plank/log table; a stray item or a filled middle does not.
    @Test
    void tableFromPlanksOverLogsDownBothSides() {
        StandInLaunch.launch();
        assertCrafts("carpentersdelight:table/minecraft__oak_planks__minecraft__birch_log", 1,
                "oak_planks", "oak_planks", "oak_planks",
                "birch_log", __, "birch_log",
                "birch_log", __, "birch_log");
        assertNothing(
                "oak_planks", "oak_planks", "oak_planks",
                "birch_log", "iron_ingot", "birch_log",
                "birch_log", __, "birch_log");
        // Planks that differ along the top row pick no single plank.
        assertNothing(
                "oak_planks", "birch_planks", "oak_planks",
                "birch_log", __, "birch_log",
                "birch_log", __, "birch_log");
        // Logs must sit under planks, not the other way round.
        assertNothing(
                "birch_log", "birch_log", "birch_log",
                "oak_planks", __, "oak_planks",
                "oak_planks", __, "oak_planks");
    }

    // Palisade: planks/log/planks rows give ten palisades of the pair; a log row among plank rows out of place does not.
    @Test
    void tenPalisadesFromPlankLogPlankRows() {
        StandInLaunch.launch();
        assertCrafts("carpentersdelight:palisade/minecraft__birch_planks__minecraft__oak_log", 10,
                "birch_planks", "birch_planks", "birch_planks",
                "oak_log", "oak_log", "oak_log",
                "birch_planks", "birch_planks", "birch_planks");
        assertNothing(
                "birch_planks", "birch_planks", "birch_planks",
                "oak_log", "spruce_log", "oak_log",
                "birch_planks", "birch_planks", "birch_planks");
        assertNothing(
                "oak_log", "oak_log", "oak_log",
                "birch_planks", "birch_planks", "birch_planks",
                "oak_log", "oak_log", "oak_log");
    }

    // Fireproofing: powder and one eligible item (anywhere, even in the 2x2 inventory grid) give one marked copy.
    @Test
    void powderMakesOneFireproofCopy() {
        StandInLaunch.launch();
        List<class_1799> grid = grid(
                __, __, "oak_planks",
                __, "carpentersdelight:fireproof_powder", __,
                __, __, __);
        grid.get(2).method_7939(5);
        class_1799 result = craft(3, grid);
        assertEquals(item("oak_planks"), result.method_7909());
        assertEquals(1, result.method_7947());
        assertTrue(result.method_57824(class_9334.field_49628).method_57461().method_10577("carpentersdelight_fireproof"));
        // The input stack in the grid is left as it was; the game consumes it, not the recipe.
        assertEquals(5, grid.get(2).method_7947());
        assertFalse(grid.get(2).method_57825(class_9334.field_49628, class_9279.field_49302)
                .method_57450("carpentersdelight_fireproof"));

        // The player's own 2x2 grid is enough for a shapeless pair.
        List<class_1799> small = grid("carpentersdelight:fireproof_powder", __, __, "oak_slab");
        assertEquals(item("oak_slab"), craft(2, small).method_7909());

        // An already fireproof plank is no longer eligible.
        List<class_1799> again = grid("carpentersdelight:fireproof_powder", __, __, __);
        again.set(1, result);
        assertTrue(craft(2, again).method_7960());
    }

    // Fireproofing rules: two powders, two items, a lone powder, unburnable wood or a non-block item give nothing.
    @Test
    void fireproofingRejectsWrongCounts() {
        StandInLaunch.launch();
        String powder = "carpentersdelight:fireproof_powder";
        assertTrue(craft(2, grid(powder, powder, "oak_planks", __)).method_7960());
        assertTrue(craft(2, grid(powder, "oak_planks", "oak_planks", __)).method_7960());
        assertTrue(craft(2, grid(powder, __, __, __)).method_7960());
        assertTrue(craft(2, grid(powder, "crimson_planks", __, __)).method_7960());
        assertTrue(craft(2, grid(powder, "iron_ingot", __, __)).method_7960());
    }

    private static void assertCrafts(String id, int count, String... cells) {
        class_1799 result = craft(3, grid(cells));
        assertEquals(class_2960.method_12829(id), class_7923.field_41178.method_10221(result.method_7909()));
        assertEquals(count, result.method_7947());
    }

    private static void assertNothing(String... cells) {
        assertTrue(craft(3, grid(cells)).method_7960());
    }

    // The game's part: a square crafting grid in a server world asks the recipe manager for its result.
    private static class_1799 craft(int size, List<class_1799> stacks) {
        return class_1863.craft(size, size, stacks, new class_3218());
    }

    private static List<class_1799> grid(String... cells) {
        List<class_1799> stacks = new ArrayList<>();
        for (String cell : cells) {
            stacks.add(cell == null ? class_1799.field_8037 : new class_1799(item(cell)));
        }
        return stacks;
    }

    private static class_1792 item(String id) {
        class_2960 key = class_2960.method_12829(id);
        assertTrue(class_7923.field_41178.method_10250(key), id);
        return class_7923.field_41178.method_10223(key);
    }
}
