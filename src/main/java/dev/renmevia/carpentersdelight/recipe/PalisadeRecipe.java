/*
 * Crafting recipe that turns a full 3x3 block into OUTPUT_COUNT palisades for one plank and log
 * pair: one plank type in the top and bottom rows, one log type in the middle row. findMaterials
 * slides a 3x3 window over the grid and returns the plank and log of the first placement matchesAt
 * accepts. craft then looks up the block with ModBlocks.palisadeFor. method_8116 and method_8115
 * cast their input and forward to craft and matches.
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
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_9694;
import net.minecraft.class_9695;

public final class PalisadeRecipe extends class_1852 {
    /**
     * Stack size used by both craft and method_8110, so the two always agree.
     */
    private static final int OUTPUT_COUNT = 10;

    public PalisadeRecipe(class_7710 category) {
        super(category);
    }

    public boolean matches(class_9694 input, class_1937 world) {
        return findMaterials(input) != null;
    }

    public class_1799 craft(class_9694 input, class_7225.class_7874 lookup) {
        Materials materials = findMaterials(input);
        if (materials == null) return class_1799.field_8037;
        var block = ModBlocks.palisadeFor(
                class_7923.field_41175.method_10221(materials.plank()), class_7923.field_41175.method_10221(materials.log()));
        // An empty lookup gives the empty stack. Otherwise, three planks, three logs and three
        // planks of one known pair yield a single stack of 10 of that pair's palisade.
        return block.map(palisade -> new class_1799(palisade, OUTPUT_COUNT)).orElse(class_1799.field_8037);
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 lookup) {
        // Fixed PALISADE stack of OUTPUT_COUNT, independent of the grid.
        return new class_1799(ModBlocks.PALISADE, OUTPUT_COUNT);
    }

    @Override
    public boolean method_8113(int width, int height) {
        return width >= 3 && height >= 3;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.PALISADE;
    }

    private static Materials findMaterials(class_9694 input) {
        // Grids smaller than 3 by 3 fail, as in method_8113. In a 3x3 grid only the placement at
        // 0,0 is tried.
        if (input.method_59991() < 3 || input.method_59992() < 3) {
            return null;
        }
        for (int y = 0; y <= input.method_59992() - 3; y++) {
            for (int x = 0; x <= input.method_59991() - 3; x++) {
                Materials materials = matchesAt(input, x, y);
                if (materials != null) {
                    return materials;
                }
            }
        }
        return null;
    }

    // Planks in the top and bottom rows, logs in the middle row
    private static Materials matchesAt(class_9694 input, int x, int y) {
        class_1799 firstPlank = input.method_59985(x, y);
        class_1799 firstLog = input.method_59985(x, y + 1);
        // Only the top-left plank and the left log go through WoodSourceResolver. All other cells
        // are compared to them by block identity.
        if (!WoodSourceResolver.isPlank(firstPlank) || !WoodSourceResolver.isLog(firstLog)) {
            return null;
        }

        class_2248 plank = blockOf(firstPlank);
        class_2248 log = blockOf(firstLog);
        if (plank == null || log == null) {
            return null;
        }

        // Each of the three columns must read plank, log, plank from top to bottom. This fixes all
        // nine window cells, so any mix of plank types or log types fails.
        for (int column = 0; column < 3; column++) {
            if (blockOf(input.method_59985(x + column, y)) != plank
                    || blockOf(input.method_59985(x + column, y + 2)) != plank
                    || blockOf(input.method_59985(x + column, y + 1)) != log) {
                return null;
            }
        }

        // The window is fully checked above, so this loop can only fail on cells outside it. Any
        // non-empty one rejects the placement.
        for (int row = 0; row < input.method_59992(); row++) {
            for (int column = 0; column < input.method_59991(); column++) {
                boolean expected = column >= x && column <= x + 2 && row >= y && row <= y + 2;
                if (!expected && !input.method_59985(column, row).method_7960()) {
                    return null;
                }
            }
        }

        // A pair with no palisade registered counts as no match, so matches returns false for it.
        if (ModBlocks.palisadeFor(class_7923.field_41175.method_10221(plank), class_7923.field_41175.method_10221(log)).isEmpty()) {
            return null;
        }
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
     * Carries the matched plank and log blocks from findMaterials to craft.
     */
    private record Materials(class_2248 plank, class_2248 log) {}
}
