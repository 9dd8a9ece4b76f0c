/*
 * Entry point run once by the mod loader. It calls each registry and both mixed-slab interaction
 * handlers in a fixed sequence, then logs the mod's version. The static id helper builds
 * identifiers in the mod's own namespace for the rest of the code.
 */
package dev.renmevia.carpentersdelight;

import dev.renmevia.carpentersdelight.interaction.MixedSlabFireproofing;
import dev.renmevia.carpentersdelight.interaction.MixedSlabPlacement;
import dev.renmevia.carpentersdelight.registry.ModBlockEntities;
import dev.renmevia.carpentersdelight.registry.ModBlocks;
import dev.renmevia.carpentersdelight.registry.ModItemGroups;
import dev.renmevia.carpentersdelight.registry.ModItems;
import dev.renmevia.carpentersdelight.registry.ModRecipes;
import dev.renmevia.carpentersdelight.registry.ModScreenHandlers;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CarpentersDelight implements ModInitializer {
    public static final String MOD_ID = "carpentersdelight";
    public static final Logger LOGGER = LoggerFactory.getLogger("Carpenter's Delight");

    /**
     * Pairs MOD_ID with the given path as namespace and path, so id("carpenter_bench") yields an
     * identifier in the carpentersdelight namespace.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Blocks are registered first and item groups last; the calls run in exactly this sequence
        // on each start-up.
        ModBlocks.register();
        ModItems.register();
        ModBlockEntities.register();
        MixedSlabPlacement.register();
        MixedSlabFireproofing.register();
        ModRecipes.register();
        ModScreenHandlers.register();
        ModItemGroups.register();

        // Reads the version from the mod's own metadata; when no container with MOD_ID is found,
        // the log line shows "development" instead.
        String version = FabricLoader.getInstance()
                .getModContainer(MOD_ID)
                .map(container -> container.getMetadata().getVersion().getFriendlyString())
                .orElse("development");
        LOGGER.info("Carpenter's Delight {} initialized", version);
    }
}
