/*
 * Registers the mod's main creative item group, with the carpenter bench as its icon and a
 * translated title, and fills it with the mod's blocks and items.
 */
package dev.renmevia.carpentersdelight.registry;

import dev.renmevia.carpentersdelight.CarpentersDelight;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public final class ModItemGroups {
    public static final class_1761 MAIN = class_2378.method_10230(
            class_7923.field_44687,
            CarpentersDelight.id("main"),
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(ModBlocks.CARPENTER_BENCH))
                    .method_47321(class_2561.method_43471("itemGroup.carpentersdelight.main"))
                    .method_47317((displayContext, entries) -> {
                        // Entries appear in this order: the three blocks, the two items, then
                        // every block from creativeMixedBlocks, then every block from logSlabs,
                        // each added as one stack.
                        entries.method_45421(ModBlocks.CARPENTER_BENCH);
                        entries.method_45421(ModBlocks.CARPENTER_TABLE);
                        entries.method_45421(ModBlocks.PALISADE);
                        entries.method_45421(ModItems.BLUEPRINT);
                        entries.method_45421(ModItems.FIREPROOF_POWDER);
                        ModBlocks.creativeMixedBlocks().forEach(entries::method_45421);
                        ModBlocks.logSlabs().forEach(entries::method_45421);
                    })
                    .method_47324()
    );

    private ModItemGroups() {
    }

    /**
     * The body is empty; calling it forces class initialization, which is what registers MAIN.
     */
    public static void register() {
    }
}
