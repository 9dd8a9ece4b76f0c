/*
 * Crafting recipe that turns one top item over three identical log blocks into the bench
 * registered for that log. matches and craft share findSourceLog, which slides a 3-wide, 2-tall
 * window over the grid and returns the log of the first placement that fits. craft then maps the
 * log's registry id through ModBlocks.benchForLog. method_8116 and method_8115 cast their input
 * and forward to craft and matches, so every entry point uses the same matcher.
 */
package dev.renmevia.carpentersdelight.recipe;

import dev.renmevia.carpentersdelight.registry.ModBlocks;
import dev.renmevia.carpentersdelight.registry.ModRecipes;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_9694;
import net.minecraft.class_9695;

public final class CarpenterBenchCraftingRecipe extends class_1852 {
    public CarpenterBenchCraftingRecipe(class_7710 category) {
        super(category);
    }

    public boolean matches(class_9694 input, class_1937 world) {
        // A found log always has a bench entry, since matchesAt rejects logs for which benchForLog
        // is empty.
        return findSourceLog(input) != null;
    }

    public class_1799 craft(class_9694 input, class_7225.class_7874 lookup) {
        class_2248 source = findSourceLog(input);
        // No fitting placement gives the empty stack. The orElse below covers an empty bench
        // lookup the same way.
        if (source == null) {
            return class_1799.field_8037;
        }
        return ModBlocks.benchForLog(class_7923.field_41175.method_10221(source))
            .map(class_1799::new)
            .orElse(class_1799.field_8037);
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 lookup) {
        // Fixed CARPENTER_BENCH stack, independent of the grid, whereas craft returns the bench
        // for the placed log.
        return new class_1799(ModBlocks.CARPENTER_BENCH);
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Same 3 by 2 minimum that findSourceLog enforces.
        return width >= 3 && height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.CARPENTER_BENCH;
    }

    private static class_2248 findSourceLog(class_9694 input) {
        int width = input.method_59991();
        int height = input.method_59992();
        if (width < 3 || height < 2) {
            return null;
        }

        // The loop bounds keep the window inside the grid. In a 3x3 grid, x stays 0 and y takes 0
        // then 1, so two placements are tried top-down and the first fit wins.
        for (int y = 0; y <= height - 2; y++) {
            for (int x = 0; x <= width - 3; x++) {
                class_2248 source = matchesAt(input, x, y);
                if (source != null) {
                    return source;
                }
            }
        }
        return null;
    }

    // Iron ingot on top, three matching logs below it; everything else empty
    private static class_2248 matchesAt(class_9694 input, int x, int y) {
        // In the top row only the middle cell is tested against class_1802.field_8620. The two
        // corners beside it must be empty, which the full-grid scan below enforces.
        if (!input.method_59985(x + 1, y).method_31574(class_1802.field_8620)) {
            return null;
        }

        class_2248 source = blockOf(input.method_59985(x, y + 1));
        // The left cell must hold a block item with a bench registered for its id. The other two
        // are compared to it by identity, so all three must be the same block.
        if (source == null || ModBlocks.benchForLog(class_7923.field_41175.method_10221(source)).isEmpty()) {
            return null;
        }
        if (blockOf(input.method_59985(x + 1, y + 1)) != source || blockOf(input.method_59985(x + 2, y + 1)) != source) {
            return null;
        }

        // Every cell outside the four used ones must be empty across the whole grid, not just the
        // window, so one extra item anywhere in a 3x3 grid makes this placement fail.
        for (int row = 0; row < input.method_59992(); row++) {
            for (int column = 0; column < input.method_59991(); column++) {
                boolean expected = (column == x + 1 && row == y)
                    || (row == y + 1 && column >= x && column <= x + 2);
                class_1799 stack = input.method_59985(column, row);
                if (!expected && !stack.method_7960()) {
                    return null;
                }
            }
        }
        return source;
    }

    private static class_2248 blockOf(class_1799 stack) {
        // Returns null for any item that is not a block item, so such stacks never equal a matched
        // block.
        return stack.method_7909() instanceof class_1747 blockItem ? blockItem.method_7711() : null;
    }

    /**
     * The class_9695 overloads cast to class_9694 and delegate, keeping the matching and crafting
     * logic only in matches and craft.
     */
    public class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup) {
        return craft((class_9694) input, lookup);
    }

    public boolean method_8115(class_9695 input, class_1937 world) {
        return matches((class_9694) input, world);
    }
}
