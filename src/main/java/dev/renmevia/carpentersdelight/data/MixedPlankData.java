/*
 * Records which plank each half of a mixed plank block uses, as identifiers taken from two item
 * stacks; isSameWood() lets callers detect two identical halves.
 */
package dev.renmevia.carpentersdelight.data;

import java.util.Objects;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Snapshot léger des deux planches d'un bloc de planches mixtes.
 */
public record MixedPlankData(class_2960 leftPlank, class_2960 rightPlank) {
    public static final MixedPlankData DEFAULT = new MixedPlankData(
            class_2960.method_60656("oak_planks"),
            class_2960.method_60656("birch_planks")
    );

    public MixedPlankData {
        // Unlike idOf(), the constructor substitutes no defaults: a null identifier fails here.
        leftPlank = Objects.requireNonNull(leftPlank, "leftPlank");
        rightPlank = Objects.requireNonNull(rightPlank, "rightPlank");
    }

    public static MixedPlankData of(class_1799 leftStack, class_1799 rightStack) {
        return new MixedPlankData(idOf(leftStack), idOf(rightStack));
    }

    public boolean isSameWood() {
        return leftPlank.equals(rightPlank);
    }

    private static class_2960 idOf(class_1799 stack) {
        // A stack whose item is not a class_1747 yields DEFAULT.leftPlank instead of failing, so
        // two such stacks give a record where isSameWood() is true.
        if (stack.method_7909() instanceof class_1747 blockItem) {
            return class_7923.field_41175.method_10221(blockItem.method_7711());
        }
        return DEFAULT.leftPlank;
    }
}
