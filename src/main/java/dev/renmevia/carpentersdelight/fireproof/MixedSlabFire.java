/*
 * Derives fire values for the mixed double slab from its two halves. MixedSlabData.at supplies the
 * lower and upper states. Each chance is the higher of the two halves' registry values, so one
 * flammable half makes the whole block as flammable as that half. isFullyFireproof defers to the
 * block entity.
 */
package dev.renmevia.carpentersdelight.fireproof;

import dev.renmevia.carpentersdelight.block.entity.MixedDoubleSlabBlockEntity;
import dev.renmevia.carpentersdelight.data.MixedSlabData;
import dev.renmevia.carpentersdelight.registry.ModBlocks;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public final class MixedSlabFire {
    private MixedSlabFire() {}

    public static boolean isMixed(class_2680 state) {
        return state.method_27852(ModBlocks.MIXED_DOUBLE_SLAB);
    }

    public static boolean isFullyFireproof(class_1922 level, class_2338 pos) {
        // False when the block entity is missing or of another type.
        return level.method_8321(pos) instanceof MixedDoubleSlabBlockEntity slab && slab.isFullyFireproof();
    }

    public static int burnChance(class_1922 level, class_2338 pos) {
        MixedSlabData data = MixedSlabData.at(level, pos);
        // Example: a lower half with burn chance 5 and an upper half with no registry entry (0)
        // give 5.
        return Math.max(burnChance(data.lower()), burnChance(data.upper()));
    }

    public static int spreadChance(class_1922 level, class_2338 pos) {
        MixedSlabData data = MixedSlabData.at(level, pos);
        return Math.max(spreadChance(data.lower()), spreadChance(data.upper()));
    }

    private static int burnChance(class_2680 state) {
        FlammableBlockRegistry.Entry entry = FlammableBlockRegistry.getDefaultInstance().get(state.method_26204());
        // Blocks absent from the registry count as 0.
        return entry == null ? 0 : entry.getBurnChance();
    }

    private static int spreadChance(class_2680 state) {
        FlammableBlockRegistry.Entry entry = FlammableBlockRegistry.getDefaultInstance().get(state.method_26204());
        return entry == null ? 0 : entry.getSpreadChance();
    }
}
