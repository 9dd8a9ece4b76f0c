/*
 * Holds one carpenter bench example for JEI as inputs, outputs and a Mode. examples builds the
 * full list in order: the fuse recipe, the split recipe, then one slab recipe per log slab.
 */
package dev.renmevia.carpentersdelight.compat.jei;

import dev.renmevia.carpentersdelight.data.MixedPlankData;
import dev.renmevia.carpentersdelight.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3489;

@Environment(EnvType.CLIENT)
public record CarpenterBenchJeiRecipe(
		List<class_1856> inputs,
		List<class_1799> outputs,
		Mode mode
) {
	public static List<CarpenterBenchJeiRecipe> examples() {
		class_1856 planks = class_1856.method_8106(class_3489.field_15537);
		List<CarpenterBenchJeiRecipe> recipes = new ArrayList<>();

		// orElseThrow throws if no mixed block exists for the oak and birch pair, so examples
		// fails instead of returning a partial list.
		class_1799 exampleMixed = new class_1799(ModBlocks.mixedPlanksFor(new MixedPlankData(
				class_2960.method_60656("oak_planks"),
				class_2960.method_60656("birch_planks")
		)).orElseThrow(), 2);
		recipes.add(new CarpenterBenchJeiRecipe(
				List.of(planks, planks),
				List.of(exampleMixed.method_7972()),
				Mode.FUSE
		));
		// The split input is built from exampleMixed's stack, so it shows the two mixed planks a
		// split takes.
		recipes.add(new CarpenterBenchJeiRecipe(
				List.of(class_1856.method_8101(exampleMixed)),
				List.of(new class_1799(class_1802.field_8118), new class_1799(class_1802.field_8191)),
				Mode.SPLIT
		));

		// Uses the same filter as the EMI side: slabs whose source log's item is
		// class_1802.field_8162 get no recipe.
		ModBlocks.logSlabs().stream()
				.filter(slab -> ModBlocks.sourceLog(slab).method_8389() != class_1802.field_8162)
				.forEach(slab -> recipes.add(new CarpenterBenchJeiRecipe(
						List.of(class_1856.method_8091(ModBlocks.sourceLog(slab).method_8389())),
						List.of(new class_1799(slab, 2)),
						Mode.SLAB
				)));

		// List.copyOf returns an unmodifiable list, so callers cannot add to the built examples.
		return List.copyOf(recipes);
	}

	@Environment(EnvType.CLIENT)
	public enum Mode {
		FUSE,
		SLAB,
		SPLIT
	}
}
