/*
 * Registers one block entity type under the mod's "mixed_double_slab" id, built from the
 * MixedDoubleSlabBlockEntity constructor and tied to the MIXED_DOUBLE_SLAB block.
 */
package dev.renmevia.carpentersdelight.registry;

import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.block.entity.MixedDoubleSlabBlockEntity;

import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public final class ModBlockEntities {
    public static final class_2591<MixedDoubleSlabBlockEntity> MIXED_DOUBLE_SLAB = class_2378.method_10230(
            class_7923.field_41181,
            CarpentersDelight.id("mixed_double_slab"),
            class_2591.class_2592.method_20528(MixedDoubleSlabBlockEntity::new, ModBlocks.MIXED_DOUBLE_SLAB).method_11034(null)
    );

    private ModBlockEntities() {
    }

    /**
     * The body is empty, so a call only forces this class to initialize, which runs the
     * registration above.
     */
    public static void register() {
    }
}
