/*
 * Stores the two slab states of a mixed double slab, forcing the lower one to half field_12681 and
 * the upper one to field_12679, and clearing field_12508 where the state has it. at() reads the
 * record from a MixedDoubleSlabBlockEntity at a position, and the static lower() and upper()
 * helpers apply the same normalization to single states.
 */
package dev.renmevia.carpentersdelight.data;

import dev.renmevia.carpentersdelight.block.entity.MixedDoubleSlabBlockEntity;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2771;

/**
 * Snapshot des deux demi-dalles d'une double dalle mixte.
 * Chaque moitie est normalisee sur sa position (bas ou haut) et sans eau ;
 * un etat qui n'est pas une dalle est remplace par une dalle par defaut.
 */
public record MixedSlabData(class_2680 lower, class_2680 upper) {
    /**
     * These states go through normalizeUnchecked() here and again through the compact constructor,
     * which leaves them unchanged the second time.
     */
    public static final MixedSlabData DEFAULT = new MixedSlabData(
            normalizeUnchecked(class_2246.field_10119.method_9564(), class_2771.field_12681),
            normalizeUnchecked(class_2246.field_10257.method_9564(), class_2771.field_12679)
    );

    public MixedSlabData {
        // A null or non-slab argument is replaced by the fallback block's default state before the
        // half is forced, so no record holds an unsupported state.
        lower = normalize(lower, class_2771.field_12681, class_2246.field_10119.method_9564());
        upper = normalize(upper, class_2771.field_12679, class_2246.field_10257.method_9564());
    }

    public static boolean isSupportedSlab(class_2680 state) {
        // A null state counts as unsupported, so normalize() swaps it for the fallback instead of
        // failing.
        return state != null && state.method_26204() instanceof class_2482;
    }

    public static MixedSlabData at(class_1922 level, class_2338 pos) {
        // Any position without a MixedDoubleSlabBlockEntity, including one holding another block
        // entity, yields DEFAULT.
        return level.method_8321(pos) instanceof MixedDoubleSlabBlockEntity mixed
                ? mixed.slabs()
                : DEFAULT;
    }

    public static class_2680 lower(class_2680 state) {
        return normalize(state, class_2771.field_12681, class_2246.field_10119.method_9564());
    }

    public static class_2680 upper(class_2680 state) {
        return normalize(state, class_2771.field_12679, class_2246.field_10257.method_9564());
    }

    private static class_2680 normalize(class_2680 state, class_2771 half, class_2680 fallback) {
        class_2680 sanitized = isSupportedSlab(state) ? state : fallback;
        return normalizeUnchecked(sanitized, half);
    }

    private static class_2680 normalizeUnchecked(class_2680 state, class_2771 half) {
        class_2680 normalized = state.method_11657(class_2482.field_11501, half);
        if (normalized.method_28498(class_2741.field_12508)) {
            normalized = normalized.method_11657(class_2741.field_12508, false);
        }
        return normalized;
    }
}
