/*
 * Picks which half of a mixed double slab governs mining: mostResistant() compares the two halves
 * from MixedSlabData and canHarvest() checks the tool against the chosen state.
 */
package dev.renmevia.carpentersdelight.data;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Choisit la moitie la plus resistante d'une double dalle mixte,
 * puis qualifie le minage avec cette matiere exacte.
 */
public final class MixedSlabMaterial {
    private MixedSlabMaterial() {
    }

    public static class_2680 mostResistant(class_1922 level, class_2338 pos) {
        return mostResistant(MixedSlabData.at(level, pos), level, pos);
    }

    public static class_2680 mostResistant(MixedSlabData data, class_1922 level, class_2338 pos) {
        class_2680 lower = data.lower();
        class_2680 upper = data.upper();
        float lowerHardness = normalizedHardness(lower, level, pos);
        float upperHardness = normalizedHardness(upper, level, pos);

        // Ties in hardness, including two unbreakable halves, go to blast resistance
        // (method_9520), and an exact tie keeps the lower half.
        int hardnessComparison = Float.compare(lowerHardness, upperHardness);
        if (hardnessComparison > 0) return lower;
        if (hardnessComparison < 0) return upper;

        float lowerResistance = lower.method_26204().method_9520();
        float upperResistance = upper.method_26204().method_9520();
        return lowerResistance >= upperResistance ? lower : upper;
    }

    public static boolean canHarvest(MixedSlabData data, class_1922 level, class_2338 pos, class_1799 tool) {
        class_2680 source = mostResistant(data, level, pos);
        // A state without the method_29291 flag can be harvested with any stack; otherwise the
        // tool's method_7951 test decides.
        return !source.method_29291() || tool.method_7951(source);
    }

    private static float normalizedHardness(class_2680 state, class_1922 level, class_2338 pos) {
        float hardness = state.method_26214(level, pos);
        // Negative hardness becomes infinity so an unbreakable half, e.g. -1 against 2.0, beats
        // any breakable one.
        return hardness < 0.0F ? Float.POSITIVE_INFINITY : hardness;
    }
}
