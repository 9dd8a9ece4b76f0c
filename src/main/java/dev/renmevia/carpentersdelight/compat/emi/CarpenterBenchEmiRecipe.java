/*
 * Builds the carpenter bench example recipes that EMI shows and lays out their slots. Three static
 * factories make a fused mixed-plank recipe, a split recipe and one slab recipe per log slab, and
 * each factory tags its recipe with a Mode. addWidgets picks a layout from that Mode and reads
 * inputs and outputs by index, so each factory's list sizes must fit its Mode.
 */
package dev.renmevia.carpentersdelight.compat.emi;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;
import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.data.MixedPlankData;
import dev.renmevia.carpentersdelight.registry.ModBlocks;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class CarpenterBenchEmiRecipe implements EmiRecipe {
	private final class_2960 id;
	/**
	 * addWidgets reads these lists by position: FUSE takes two inputs, SLAB and SPLIT take one,
	 * and only SPLIT has two outputs.
	 */
	private final List<EmiIngredient> inputs;
	private final List<EmiStack> outputs;
	private final Mode mode;

	private CarpenterBenchEmiRecipe(
			class_2960 id,
			List<EmiIngredient> inputs,
			List<EmiStack> outputs,
			Mode mode
	) {
		this.id = id;
		this.inputs = inputs;
		this.outputs = outputs;
		this.mode = mode;
	}

	static CarpenterBenchEmiRecipe mixedPlanks() {
		EmiIngredient planks = EmiIngredient.of(class_1856.method_8106(class_3489.field_15537));
		// If mixedPlanksFor returns an empty Optional for the oak_planks and birch_planks pair,
		// orElseThrow throws and no recipe is built.
		class_1799 result = new class_1799(
				ModBlocks.mixedPlanksFor(new MixedPlankData(
						class_2960.method_60656("oak_planks"),
						class_2960.method_60656("birch_planks")
				)).orElseThrow(),
				2
		);

		return new CarpenterBenchEmiRecipe(
				CarpentersDelight.id("emi/mixed_planks"),
				List.of(planks, planks),
				List.of(EmiStack.of(result)),
				Mode.FUSE
		);
	}

	static CarpenterBenchEmiRecipe splitMixedPlanks() {
		class_1799 mixed = new class_1799(
				ModBlocks.mixedPlanksFor(new MixedPlankData(
						class_2960.method_60656("oak_planks"),
						class_2960.method_60656("birch_planks")
				)).orElseThrow(),
				2
		);

		// This reverses mixedPlanks: the mixed block built with count argument 2 is the single
		// input, and the two fixed items are the outputs, drawn left then right.
		return new CarpenterBenchEmiRecipe(
				CarpentersDelight.id("emi/split_mixed_planks"),
				List.of(EmiStack.of(mixed)),
				List.of(EmiStack.of(class_1802.field_8118), EmiStack.of(class_1802.field_8191)),
				Mode.SPLIT
		);
	}

	static List<CarpenterBenchEmiRecipe> logSlabs() {
		// Slabs whose source log's item is class_1802.field_8162 get no recipe, and map calls
		// sourceLog again for the slabs that are kept.
		return ModBlocks.logSlabs().stream()
				.filter(slab -> ModBlocks.sourceLog(slab).method_8389() != class_1802.field_8162)
				.map(slab -> {
					class_1799 source = new class_1799(ModBlocks.sourceLog(slab));
					class_1799 result = new class_1799(slab, 2);
					// Only the registry path goes into the id, so a slab at path oak_log_slab
					// gives emi/log_slab/oak_log_slab.
					class_2960 slabId = class_7923.field_41175.method_10221(slab);
					return new CarpenterBenchEmiRecipe(
							CarpentersDelight.id("emi/log_slab/" + slabId.method_12832()),
							List.of(EmiStack.of(source)),
							List.of(EmiStack.of(result)),
							Mode.SLAB
					);
				})
				.toList();
	}

	@Override
	public EmiRecipeCategory getCategory() {
		return CarpentersDelightEmiPlugin.CATEGORY;
	}

	@Override
	@Nullable
	public class_2960 getId() {
		return id;
	}

	@Override
	public List<EmiIngredient> getInputs() {
		return inputs;
	}

	@Override
	public List<EmiStack> getOutputs() {
		return outputs;
	}

	@Override
	public int getDisplayWidth() {
		// Matches the 124 by 58 blank background of the JEI category.
		return 124;
	}

	@Override
	public int getDisplayHeight() {
		return 58;
	}

	@Override
	public void addWidgets(WidgetHolder widgets) {
		// The arrow stays at (54, 8) with time 1000 in every mode and only the slots shift; for
		// example, SPLIT lowers its input to y 34 and puts its outputs 18 pixels apart at x 88 and
		// 106.
		switch (mode) {
			case FUSE -> {
				widgets.addSlot(inputs.get(0), 4, 8);
				widgets.addSlot(inputs.get(1), 27, 8);
				widgets.addFillingArrow(54, 8, 1000);
				widgets.addSlot(outputs.getFirst(), 99, 8).recipeContext(this);
			}
			case SLAB -> {
				widgets.addSlot(inputs.getFirst(), 16, 8);
				widgets.addFillingArrow(54, 8, 1000);
				widgets.addSlot(outputs.getFirst(), 99, 8).recipeContext(this);
			}
			case SPLIT -> {
				widgets.addSlot(inputs.getFirst(), 39, 34);
				widgets.addFillingArrow(54, 8, 1000);
				widgets.addSlot(outputs.get(0), 88, 8).recipeContext(this);
				widgets.addSlot(outputs.get(1), 106, 8).recipeContext(this);
			}
		}
	}

	@Environment(EnvType.CLIENT)
	private enum Mode {
		FUSE,
		SLAB,
		SPLIT
	}
}
