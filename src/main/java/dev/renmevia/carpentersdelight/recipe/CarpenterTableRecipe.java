/*
 * Crafting recipe for a table made from one plank type and one log type. Three identical planks go
 * across the top, a log sits at each side of the two rows below, and the cells under the middle
 * plank stay empty. findMaterials slides a 3x3 window over the grid and returns the plank and log
 * of the first placement matchesAt accepts. craft then passes their registry ids to
 * ModBlocks.tableFor. method_8116 and method_8115 cast their input and forward to craft and
 * matches.
 */
package dev.renmevia.carpentersdelight.recipe;

import dev.renmevia.carpentersdelight.registry.ModBlocks;
import dev.renmevia.carpentersdelight.registry.ModRecipes;
import dev.renmevia.carpentersdelight.util.WoodSourceResolver;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_9694;
import net.minecraft.class_9695;

public final class CarpenterTableRecipe extends class_1852 {
    public CarpenterTableRecipe(class_7710 category) {
        super(category);
    }

    public boolean matches(class_9694 input, class_1937 world) {
        return findMaterials(input) != null;
    }

    public class_1799 craft(class_9694 input, class_7225.class_7874 lookup) {
        Materials materials = findMaterials(input);
        // No fitting placement gives the empty stack. matchesAt has already checked tableFor, so
        // the second check below repeats that lookup.
        if (materials == null) return class_1799.field_8037;
        var tableOpt = ModBlocks.tableFor(
                class_7923.field_41175.method_10221(materials.plank()), class_7923.field_41175.method_10221(materials.log()));
        if (tableOpt.isEmpty()) return class_1799.field_8037;

        return new class_1799(tableOpt.get());
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 lookup) {
        // Fixed CARPENTER_TABLE stack, independent of the grid, whereas craft returns the table
        // for the placed plank and log pair.
        return new class_1799(ModBlocks.CARPENTER_TABLE);
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Same 3 by 3 minimum that findMaterials enforces.
        return width >= 3 && height >= 3;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.CARPENTER_TABLE;
    }

    private static Materials findMaterials(class_9694 input) {
        int width = input.method_59991();
        int height = input.method_59992();
        if (width < 3 || height < 3) {
            return null;
        }

        // In a 3x3 grid both loops run once, so only the placement at 0,0 is tried. Larger grids
        // try each top-left corner row by row.
        for (int y = 0; y <= height - 3; y++) {
            for (int x = 0; x <= width - 3; x++) {
                Materials materials = matchesAt(input, x, y);
                if (materials != null) {
                    return materials;
                }
            }
        }
        return null;
    }

    // Row of planks on top, logs down both sides, empty middle column below the planks
    private static Materials matchesAt(class_9694 input, int x, int y) {
        class_1799 firstPlankStack = input.method_59985(x, y);
        // Only the first plank goes through WoodSourceResolver.isPlank. The other two must be the
        // identical block, so a mix of two plank types fails.
        if (!WoodSourceResolver.isPlank(firstPlankStack)) return null;
        class_2248 plank = blockOf(firstPlankStack);
        if (plank == null
                || blockOf(input.method_59985(x + 1, y)) != plank
                || blockOf(input.method_59985(x + 2, y)) != plank) {
            return null;
        }

        class_1799 firstLogStack = input.method_59985(x, y + 1);
        // Logs follow the same rule: the first passes isLog, and the other three side cells must
        // be the same block as it.
        if (!WoodSourceResolver.isLog(firstLogStack)) return null;
        class_2248 log = blockOf(firstLogStack);
        if (log == null
                || blockOf(input.method_59985(x + 2, y + 1)) != log
                || blockOf(input.method_59985(x, y + 2)) != log
                || blockOf(input.method_59985(x + 2, y + 2)) != log) {
            return null;
        }
        // The two cells under the middle plank must be empty. The full-grid scan below would also
        // reject them, since they are not in its expected set.
        if (!input.method_59985(x + 1, y + 1).method_7960() || !input.method_59985(x + 1, y + 2).method_7960()) {
            return null;
        }

        // Everything outside the seven expected cells must be empty across the whole grid, so one
        // stray item anywhere rejects the placement.
        for (int row = 0; row < input.method_59992(); row++) {
            for (int col = 0; col < input.method_59991(); col++) {
                boolean expected = (row == y && col >= x && col <= x + 2)
                        || ((col == x || col == x + 2) && (row == y + 1 || row == y + 2));
                if (!expected && !input.method_59985(col, row).method_7960()) {
                    return null;
                }
            }
        }

        class_2960 plankId = class_7923.field_41175.method_10221(plank);
        class_2960 logId = class_7923.field_41175.method_10221(log);
        // A valid shape whose plank and log pair has no table counts as no match, so matches
        // returns false for it.
        if (ModBlocks.tableFor(plankId, logId).isEmpty()) return null;
        return new Materials(plank, log);
    }

    private static class_2248 blockOf(class_1799 stack) {
        return stack.method_7909() instanceof class_1747 blockItem ? blockItem.method_7711() : null;
    }

    public class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup) {
        return craft((class_9694) input, lookup);
    }

    public boolean method_8115(class_9695 input, class_1937 world) {
        return matches((class_9694) input, world);
    }

    /**
     * Carries the plank and log blocks of the accepted placement from findMaterials to craft.
     */
    private record Materials(class_2248 plank, class_2248 log) {}
}
