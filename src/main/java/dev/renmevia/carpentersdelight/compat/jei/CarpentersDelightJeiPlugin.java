/*
 * Registers the carpenter bench with JEI, which finds the class through @JeiPlugin and calls its
 * register methods. All three methods key their work to CarpenterBenchJeiCategory.TYPE, which
 * keeps the category, its examples and its catalysts linked.
 */
package dev.renmevia.carpentersdelight.compat.jei;

import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.registry.ModBlocks;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
@JeiPlugin
public final class CarpentersDelightJeiPlugin implements IModPlugin {
	@Override
	public class_2960 getPluginUid() {
		return CarpentersDelight.id("jei_plugin");
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		registration.addRecipeCategories(new CarpenterBenchJeiCategory(registration.getJeiHelpers().getGuiHelper()));
	}

	@Override
	public void registerRecipes(IRecipeRegistration registration) {
		registration.addRecipes(CarpenterBenchJeiCategory.TYPE, CarpenterBenchJeiRecipe.examples());
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
		// Every bench from carpenterBenches becomes a catalyst, while the EMI plugin adds only the
		// base bench as a workstation.
		ModBlocks.carpenterBenches().forEach(bench ->
				registration.addRecipeCatalyst(new class_1799(bench), CarpenterBenchJeiCategory.TYPE));
	}
}
