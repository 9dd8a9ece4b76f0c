/*
 * Registers the mod's two items: the blueprint, a BlueprintItem whose settings cap its stack size
 * at 1, and fireproof powder, a plain item with default settings.
 */
package dev.renmevia.carpentersdelight.registry;

import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.item.BlueprintItem;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class ModItems {
    public static final class_1792 BLUEPRINT = class_2378.method_10230(
            class_7923.field_41178,
            CarpentersDelight.id("blueprint"),
            new BlueprintItem(new class_1792.class_1793().method_7889(1))
    );
    public static final class_1792 FIREPROOF_POWDER = class_2378.method_10230(
            class_7923.field_41178,
            CarpentersDelight.id("fireproof_powder"),
            new class_1792(new class_1792.class_1793())
    );

    private ModItems() {
    }

    /**
     * The body is empty; a call only makes the class initialize and run both registrations.
     */
    public static void register() {
    }
}
