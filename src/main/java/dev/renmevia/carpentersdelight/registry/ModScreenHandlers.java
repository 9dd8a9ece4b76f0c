/*
 * Registers the carpenter bench screen handler type, whose factory is the two-argument
 * CarpenterBenchScreenHandler constructor, so handlers built through it get class_3914.field_17304
 * as their context.
 */
package dev.renmevia.carpentersdelight.registry;

import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.screen.CarpenterBenchScreenHandler;

import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_7699;
import net.minecraft.class_7923;

public final class ModScreenHandlers {
    public static final class_3917<CarpenterBenchScreenHandler> CARPENTER_BENCH = class_2378.method_10230(
            class_7923.field_41187,
            CarpentersDelight.id("carpenter_bench"),
            new class_3917<>(CarpenterBenchScreenHandler::new, class_7699.method_45397())
    );

    private ModScreenHandlers() {
    }

    public static void register() {
    }
}
