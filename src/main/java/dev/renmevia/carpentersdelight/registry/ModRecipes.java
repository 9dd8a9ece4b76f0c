/*
 * Registers four recipe serializers under the mod's ids, each a class_1866 wrapping the matching
 * recipe class's constructor. The id carpenter_bench is also used in ModScreenHandlers, which does
 * not clash because ids only need to be unique within one registry.
 */
package dev.renmevia.carpentersdelight.registry;

import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.recipe.CarpenterBenchCraftingRecipe;
import dev.renmevia.carpentersdelight.recipe.CarpenterTableRecipe;
import dev.renmevia.carpentersdelight.recipe.FireproofingRecipe;
import dev.renmevia.carpentersdelight.recipe.PalisadeRecipe;

import net.minecraft.class_1866;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class ModRecipes {
    public static final class_1866<CarpenterBenchCraftingRecipe> CARPENTER_BENCH = class_2378.method_10230(
            class_7923.field_41189,
            CarpentersDelight.id("carpenter_bench"),
            new class_1866<>(CarpenterBenchCraftingRecipe::new)
    );
    public static final class_1866<CarpenterTableRecipe> CARPENTER_TABLE = class_2378.method_10230(
            class_7923.field_41189,
            CarpentersDelight.id("carpenter_table"),
            new class_1866<>(CarpenterTableRecipe::new)
    );
    public static final class_1866<FireproofingRecipe> FIREPROOFING = class_2378.method_10230(
            class_7923.field_41189,
            CarpentersDelight.id("fireproofing"),
            new class_1866<>(FireproofingRecipe::new)
    );
    public static final class_1866<PalisadeRecipe> PALISADE = class_2378.method_10230(
            class_7923.field_41189,
            CarpentersDelight.id("palisade"),
            new class_1866<>(PalisadeRecipe::new)
    );

    private ModRecipes() {
    }

    /**
     * The body is empty; calling it forces class initialization, and that is when the four
     * serializers are registered.
     */
    public static void register() {
    }
}
