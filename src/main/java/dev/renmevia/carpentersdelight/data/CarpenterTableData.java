/*
 * Holds a carpenter table's plank and log as registry identifiers: of() turns blocks into
 * identifiers, and plankBlock() and logBlock() turn them back into blocks after checking that the
 * lookup really resolved.
 */
package dev.renmevia.carpentersdelight.data;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Paramètres matériaux (planche et bûche) d'une table de charpentier.
 * Les blocs sont stockés par identifiant et retombent sur le chêne s'ils sont introuvables.
 */
public record CarpenterTableData(class_2960 plank, class_2960 log) {
    public static final CarpenterTableData DEFAULT = new CarpenterTableData(
            class_2960.method_60656("oak_planks"),
            class_2960.method_60656("oak_log")
    );

    /**
     * Null identifiers are rejected here, so every accessor below can rely on both fields.
     */
    public CarpenterTableData {
        if (plank == null || log == null) {
            throw new IllegalArgumentException("Carpenter table material identifiers cannot be null");
        }
    }

    public static CarpenterTableData of(class_2248 plank, class_2248 log) {
        return new CarpenterTableData(
                class_7923.field_41175.method_10221(plank),
                class_7923.field_41175.method_10221(log)
        );
    }

    public class_2248 plankBlock() {
        class_2248 block = class_7923.field_41175.method_10223(plank);
        // The lookup is checked by mapping the returned block back to its identifier; any
        // identifier that does not round-trip to itself selects the fallback block field_10161.
        return class_7923.field_41175.method_10221(block).equals(plank)
                ? block
                : class_2246.field_10161;
    }

    public class_2248 logBlock() {
        class_2248 block = class_7923.field_41175.method_10223(log);
        // Same round-trip check as plankBlock(), with field_10431 as the fallback.
        return class_7923.field_41175.method_10221(block).equals(log)
                ? block
                : class_2246.field_10431;
    }
}
