package dev.renmevia.carpentersdelight.compat.emi;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiStack;
import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.item.DynamicWoodBlockItem;
import dev.renmevia.carpentersdelight.registry.ModBlocks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1792;

@Environment(EnvType.CLIENT)
public final class CarpentersDelightEmiPlugin implements EmiPlugin {
	public static final EmiRecipeCategory CATEGORY = new EmiRecipeCategory(
			CarpentersDelight.id("carpenter_bench"),
			EmiStack.of(ModBlocks.CARPENTER_BENCH)
	);

	@Override
	public void register(EmiRegistry registry) {
		registry.addCategory(CATEGORY);
		// Only the base bench is a workstation. Its variants are hidden below, while JEI lists
		// every bench as a catalyst.
		registry.addWorkstation(CATEGORY, EmiStack.of(ModBlocks.CARPENTER_BENCH));
		// Hide dynamic wood items and every bench variant except the base bench
		registry.removeEmiStacks(stack -> {
			if (stack.getItemStack().method_7909() instanceof DynamicWoodBlockItem) {
				return true;
			}

			class_1792 heldItem = stack.getItemStack().method_7909();
			if (heldItem instanceof class_1747 blockItem) {
				return ModBlocks.isCarpenterBench(blockItem.method_7711())
						&& blockItem.method_7711() != ModBlocks.CARPENTER_BENCH;
			}

			return false;
		});

		// Adds only the first creative mixed block as a visible entry. Nothing is added when that
		// list is empty.
		ModBlocks.creativeMixedBlocks().stream()
				.findFirst()
				.ifPresent(block -> registry.addEmiStack(EmiStack.of(block)));

		registry.addRecipe(CarpenterBenchEmiRecipe.mixedPlanks());
		registry.addRecipe(CarpenterBenchEmiRecipe.splitMixedPlanks());
		CarpenterBenchEmiRecipe.logSlabs().forEach(registry::addRecipe);
	}
}
