// Stand-in for Minecraft 1.21.1 (intermediary names): VoxelShapes.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = method_1081(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);

    private class_259() {
    }

    public static class_265 method_1073() {
        return EMPTY;
    }

    public static class_265 method_1077() {
        return FULL_CUBE;
    }

    /**
     * Coordinates are not checked here; the game's cuboid throws IllegalArgumentException when a
     * minimum exceeds its maximum.
     */
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
    }

    // Union keeps every box of both shapes once, in order; boxes are not merged.
    public static class_265 method_1084(class_265 first, class_265 second) {
        return method_17786(first, second);
    }

    public static class_265 method_17786(class_265 first, class_265... others) {
        Set<class_238> boxes = new LinkedHashSet<>(first.method_1090());
        for (class_265 other : others) {
            boxes.addAll(other.method_1090());
        }
        return new class_265(List.copyOf(boxes));
    }

    public interface class_260 {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
