/*
 * Describes a mixed plank block's orientation with two values: the world face that local face
 * field_11034 points to (plankAFace) and a roll from 0 to 3 that picks local up among the four
 * directions off that face's axis. localUp() and localSouth() derive the rest of the local frame,
 * and toWorld() maps any local face onto it. rotateAround(), rotate() and mirror() transform
 * plankAFace and local up as world directions, then rebuild the roll through fromFacingAndUp().
 */
package dev.renmevia.carpentersdelight.data;

import java.util.Arrays;

import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;

public record MixedPlankOrientation(class_2350 plankAFace, int roll) {
    /**
     * floorMod keeps roll in 0..3 for any input, e.g. -1 becomes 3 and 5 becomes 1, which keeps
     * the upOptions index in localUp() in range.
     */
    public MixedPlankOrientation {
        roll = Math.floorMod(roll, 4);
    }

    public class_2350 localUp() {
        return upOptions(plankAFace)[roll];
    }

    /**
     * Every upOptions entry lies off plankAFace's axis, so this cross product is always a unit
     * direction and cross() does not throw here.
     */
    public class_2350 localSouth() {
        return cross(plankAFace, localUp());
    }

    public class_2350 toWorld(class_2350 localFace) {
        // Each pair of opposite local faces maps to plankAFace, localUp() or localSouth() and its
        // method_10153 counterpart; naming all six constants makes a default unnecessary.
        return switch (localFace) {
            case field_11034 -> plankAFace;
            case field_11039 -> plankAFace.method_10153();
            case field_11036 -> localUp();
            case field_11033 -> localUp().method_10153();
            case field_11035 -> localSouth();
            case field_11043 -> localSouth().method_10153();
        };
    }

    public static MixedPlankOrientation fromState(class_2350 plankAFace, int roll) {
        return new MixedPlankOrientation(plankAFace, roll);
    }

    public static MixedPlankOrientation fromFacingAndUp(class_2350 plankAFace, class_2350 up) {
        class_2350[] options = upOptions(plankAFace);
        // The roll is the index of up in upOptions(plankAFace); an up on plankAFace's own axis is
        // absent and falls back to roll 0 below.
        for (int roll = 0; roll < options.length; roll++) {
            if (options[roll] == up) return new MixedPlankOrientation(plankAFace, roll);
        }
        return new MixedPlankOrientation(plankAFace, 0);
    }

    public MixedPlankOrientation rotateAround(class_2350 axis) {
        // Both directions get the same quarter turn, so newUp stays perpendicular to newA and is
        // found among the options.
        class_2350 newA = rotateDirection(plankAFace, axis);
        class_2350 newUp = rotateDirection(localUp(), axis);
        return fromFacingAndUp(newA, newUp);
    }

    public static class_2350 rotateDirection(class_2350 direction, class_2350 axis) {
        class_2350.class_2351 axisType = axis.method_10166();
        // Which of an axis's two faces is given sets the turn sense: field_11034, field_11036 and
        // field_11035 take the first branch.
        boolean clockwise = axis == class_2350.field_11034
                || axis == class_2350.field_11036
                || axis == class_2350.field_11035;

        int x = direction.method_10148();
        int y = direction.method_10164();
        int z = direction.method_10165();
        int nx;
        int ny;
        int nz;

        if (clockwise) {
            // Each case keeps the coordinate along its axis and swaps the other two with one sign
            // flip, e.g. for field_11048 the vector (0, 1, 0) becomes (0, 0, 1) here and (0, 0,
            // -1) in the other branch.
            switch (axisType) {
                case field_11048 -> {
                    nx = x;
                    ny = -z;
                    nz = y;
                }
                case field_11052 -> {
                    nx = -z;
                    ny = y;
                    nz = x;
                }
                case field_11051 -> {
                    nx = -y;
                    ny = x;
                    nz = z;
                }
                // The throwing default lets the compiler see nx, ny and nz assigned on every path
                // that continues.
                default -> throw new IllegalStateException("Unexpected axis: " + axisType);
            }
        } else {
            switch (axisType) {
                case field_11048 -> {
                    nx = x;
                    ny = z;
                    nz = -y;
                }
                case field_11052 -> {
                    nx = z;
                    ny = y;
                    nz = -x;
                }
                case field_11051 -> {
                    nx = y;
                    ny = -x;
                    nz = z;
                }
                default -> throw new IllegalStateException("Unexpected axis: " + axisType);
            }
        }

        // A quarter turn of a unit axis vector is again one, so this search matches one of the six
        // directions.
        for (class_2350 candidate : class_2350.values()) {
            if (candidate.method_10148() == nx
                    && candidate.method_10164() == ny
                    && candidate.method_10165() == nz) {
                return candidate;
            }
        }

        throw new IllegalStateException("Could not rotate direction " + direction + " around " + axis);
    }

    public MixedPlankOrientation rotate(class_2470 rotation) {
        class_2350 newA = rotation.method_10503(plankAFace);
        class_2350 newUp = rotation.method_10503(localUp());
        return fromFacingAndUp(newA, newUp);
    }

    public MixedPlankOrientation mirror(class_2415 mirror) {
        // Local south is not mirrored itself; cross() recomputes it from the mirrored pair.
        class_2350 newA = mirror.method_10343(plankAFace);
        class_2350 newUp = mirror.method_10343(localUp());
        return fromFacingAndUp(newA, newUp);
    }

    public static class_2350 bestPerpendicularUp(class_2350 plankA, class_2350[] hits) {
        // The first hit off plankA's axis wins; an empty array, or one holding only plankA's axis,
        // falls back to field_11043 when plankA's axis is field_11052, otherwise field_11036.
        return Arrays.stream(hits)
                .filter(direction -> direction.method_10166() != plankA.method_10166())
                .findFirst()
                .orElseGet(() -> plankA.method_10166() == class_2350.class_2351.field_11052
                        ? class_2350.field_11043
                        : class_2350.field_11036);
    }

    private static class_2350[] upOptions(class_2350 plankA) {
        // Each array lists the four directions off plankA's axis with opposites two indices apart,
        // so adding 2 to the roll flips local up.
        return switch (plankA) {
            case field_11034 -> new class_2350[]{
                    class_2350.field_11036,
                    class_2350.field_11043,
                    class_2350.field_11033,
                    class_2350.field_11035
            };
            case field_11039 -> new class_2350[]{
                    class_2350.field_11036,
                    class_2350.field_11035,
                    class_2350.field_11033,
                    class_2350.field_11043
            };
            case field_11036 -> new class_2350[]{
                    class_2350.field_11043,
                    class_2350.field_11034,
                    class_2350.field_11035,
                    class_2350.field_11039
            };
            case field_11033 -> new class_2350[]{
                    class_2350.field_11043,
                    class_2350.field_11039,
                    class_2350.field_11035,
                    class_2350.field_11034
            };
            case field_11035 -> new class_2350[]{
                    class_2350.field_11036,
                    class_2350.field_11034,
                    class_2350.field_11033,
                    class_2350.field_11039
            };
            case field_11043 -> new class_2350[]{
                    class_2350.field_11036,
                    class_2350.field_11039,
                    class_2350.field_11033,
                    class_2350.field_11034
            };
        };
    }

    private static class_2350 cross(class_2350 first, class_2350 second) {
        // Integer cross product of two unit vectors: perpendicular inputs give a unit vector
        // matched below, parallel ones give zero and reach the exception.
        int x = first.method_10164() * second.method_10165() - first.method_10165() * second.method_10164();
        int y = first.method_10165() * second.method_10148() - first.method_10148() * second.method_10165();
        int z = first.method_10148() * second.method_10164() - first.method_10164() * second.method_10148();
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_10148() == x
                    && direction.method_10164() == y
                    && direction.method_10165() == z) {
                return direction;
            }
        }

        throw new IllegalArgumentException("Directions are not perpendicular: " + first + " and " + second);
    }
}
