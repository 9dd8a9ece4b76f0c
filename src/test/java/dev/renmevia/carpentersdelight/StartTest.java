/*
 * Checks that launching the mod registers its fixed ids in six registries and logs its version and
 * automatic-registration lines. The version is read back from the mod's loaded metadata and must
 * also appear in the log.
 */
package dev.renmevia.carpentersdelight;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.StandInLaunch;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

// Job 1: the start registers the mod's fixed content and logs the version from fabric.mod.json.
class StartTest {
    @Test
    void startRegistersFixedContentAndLogsVersion() {
        StandInLaunch.launch();

        assertRegistered(class_7923.field_41175, "carpenter_bench", "carpenter_table", "palisade", "mixed_double_slab");
        assertRegistered(class_7923.field_41178, "blueprint", "fireproof_powder");
        assertRegistered(class_7923.field_41181, "mixed_double_slab");
        assertRegistered(class_7923.field_41189, "carpenter_bench", "carpenter_table", "palisade", "fireproofing");
        assertRegistered(class_7923.field_41187, "carpenter_bench");
        assertRegistered(class_7923.field_44687, "main");

        // The build fills the version into fabric.mod.json, so it is a real version, not the placeholder.
        String version = FabricLoader.getInstance().getModContainer(CarpentersDelight.MOD_ID).orElseThrow()
                .getMetadata().getVersion().getFriendlyString();
        // The pattern needs three dot-separated numbers at the start and allows anything after, so
        // "1.2.3+build" passes.
        assertTrue(version.matches("\\d+\\.\\d+\\.\\d+.*"), version);
        String log = StandInLaunch.log();
        assertTrue(log.contains("Carpenter's Delight " + version + " initialized"), log);
        assertTrue(log.contains("Prepared Carpenter's Delight automatic registrations"), log);
    }

    private static void assertRegistered(class_2378<?> registry, String... paths) {
        for (String path : paths) {
            // Ids go through CarpentersDelight.id so they carry the mod's namespace; the path is
            // the failure message, naming the missing entry.
            assertTrue(registry.method_10250(CarpentersDelight.id(path)), path);
        }
    }
}
