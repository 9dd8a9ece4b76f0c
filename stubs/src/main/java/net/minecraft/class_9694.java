// Stand-in for Minecraft 1.21.1 (intermediary names): CraftingRecipeInput.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the trimmed grid; Minecraft's class also counts its non-empty stacks and fills a
 * recipe matcher.
 */
public final class class_9694 implements class_9695 {
    private final int width;
    private final int height;
    private final List<class_1799> stacks;

    private class_9694(int width, int height, List<class_1799> stacks) {
        this.width = width;
        this.height = height;
        this.stacks = stacks;
    }

    // create: as in the game, the grid is cut down to the smallest box holding every non-empty stack
    // (row by row, width * height stacks).
    public static class_9694 method_59986(int width, int height, List<class_1799> stacks) {
        int left = width, right = -1, top = height, bottom = -1;
        for (int i = 0; i < width * height; i++) {
            if (!stacks.get(i).method_7960()) {
                left = Math.min(left, i % width);
                right = Math.max(right, i % width);
                top = Math.min(top, i / width);
                bottom = Math.max(bottom, i / width);
            }
        }
        if (right < 0) {
            return new class_9694(0, 0, List.of());
        }
        List<class_1799> kept = new ArrayList<>();
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                kept.add(stacks.get(x + y * width));
            }
        }
        return new class_9694(right - left + 1, bottom - top + 1, kept);
    }

    @Override
    public class_1799 method_59984(int slot) {
        return stacks.get(slot);
    }

    @Override
    public int method_59983() {
        return stacks.size();
    }

    public class_1799 method_59985(int x, int y) {
        return stacks.get(x + y * width);
    }

    public int method_59991() {
        return width;
    }

    public int method_59992() {
        return height;
    }
}
