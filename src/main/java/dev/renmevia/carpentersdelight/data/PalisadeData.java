/*
 * Keeps a palisade's plank and log as identifiers and resolves them back to blocks, using a
 * fallback when the registry does not return the same identifier. mostResistantState() then picks
 * whichever of the two default states is harder to break.
 */
package dev.renmevia.carpentersdelight.data;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Identifiants du couple planche/bûche d'une palissade.
 */
public record PalisadeData(class_2960 plank, class_2960 log) {
    public static final PalisadeData DEFAULT = new PalisadeData(
            class_2960.method_60656("oak_planks"),
            class_2960.method_60656("oak_log")
    );

    /**
     * Rejecting nulls here means exactBlock() always receives a non-null identifier.
     */
    public PalisadeData {
        if (plank == null || log == null) {
            throw new IllegalArgumentException("Palisade material identifiers cannot be null");
        }
    }

    public static PalisadeData of(class_2248 plank, class_2248 log) {
        return new PalisadeData(
                class_7923.field_41175.method_10221(plank),
                class_7923.field_41175.method_10221(log)
        );
    }

    public class_2248 plankBlock() {
        // exactBlock() maps the found block back to its identifier; when that differs from the
        // stored one, field_10161 is used instead (field_10431 for logBlock()).
        return exactBlock(plank, class_2246.field_10161);
    }

    public class_2248 logBlock() {
        return exactBlock(log, class_2246.field_10431);
    }

    /**
     * Sélectionne la matière la plus dure, puis, à dureté égale,
     * la plus résistante aux explosions.
     */
    public class_2680 mostResistantState() {
        class_2680 plankState = plankBlock().method_9564();
        class_2680 logState = logBlock().method_9564();
        float plankHardness = normalizedHardness(plankState);
        float logHardness = normalizedHardness(logState);

        // With equal hardness, e.g. 2.0 against 2.0, blast resistance decides, and equal
        // resistance returns the plank state.
        if (Float.compare(plankHardness, logHardness) > 0) return plankState;
        if (Float.compare(plankHardness, logHardness) < 0) return logState;

        float plankResistance = plankState.method_26204().method_9520();
        float logResistance = logState.method_26204().method_9520();
        return plankResistance >= logResistance ? plankState : logState;
    }

    private static class_2248 exactBlock(class_2960 id, class_2248 fallback) {
        class_2248 block = class_7923.field_41175.method_10223(id);
        return class_7923.field_41175.method_10221(block).equals(id) ? block : fallback;
    }

    private static float normalizedHardness(class_2680 state) {
        // Hardness is read with a null level and the origin position because the record has no
        // world context; a negative result becomes infinity so an unbreakable material wins.
        float hardness = state.method_26214(null, class_2338.field_10980);
        return hardness < 0.0F ? Float.POSITIVE_INFINITY : hardness;
    }
}
