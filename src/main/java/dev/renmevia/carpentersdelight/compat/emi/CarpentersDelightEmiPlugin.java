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
import net.minecraft.class_2248;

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
		// EMI applies this to every stack, added ones too, so the first creative mixed block is
		// spared here to stay visible as one entry. Nothing is spared when that list is empty.
		class_2248 firstMixed = ModBlocks.creativeMixedBlocks().stream().findFirst().orElse(null);
		// Hide the other dynamic wood items and every bench variant except the base bench
		registry.removeEmiStacks(stack -> {
			if (stack.getItemStack().method_7909() instanceof DynamicWoodBlockItem item) {
				return item.method_7711() != firstMixed;
			}

			class_1792 heldItem = stack.getItemStack().method_7909();
			if (heldItem instanceof class_1747 blockItem) {
				return ModBlocks.isCarpenterBench(blockItem.method_7711())
						&& blockItem.method_7711() != ModBlocks.CARPENTER_BENCH;
			}

			return false;
		});

		registry.addRecipe(CarpenterBenchEmiRecipe.mixedPlanks());
		registry.addRecipe(CarpenterBenchEmiRecipe.splitMixedPlanks());
		CarpenterBenchEmiRecipe.logSlabs().forEach(registry::addRecipe);
	}
}
