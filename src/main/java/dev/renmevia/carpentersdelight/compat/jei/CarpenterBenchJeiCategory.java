/*
 * Defines the JEI category for carpenter bench recipes and places each recipe's slots. TYPE is the
 * shared key the plugin uses to register the category, the examples and the catalysts. setRecipe
 * switches on the recipe's Mode and reads inputs and outputs by index, so their sizes must fit
 * that Mode.
 */
package dev.renmevia.carpentersdelight.compat.jei;

import dev.renmevia.carpentersdelight.registry.ModBlocks;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public final class CarpenterBenchJeiCategory implements IRecipeCategory<CarpenterBenchJeiRecipe> {
	/**
	 * Resolves to the id carpentersdelight:carpenter_bench, with CarpenterBenchJeiRecipe as the
	 * recipe class.
	 */
	public static final RecipeType<CarpenterBenchJeiRecipe> TYPE = RecipeType.create(
			"carpentersdelight",
			"carpenter_bench",
			CarpenterBenchJeiRecipe.class
	);

	private final IDrawableStatic background;
	private final IDrawable icon;

	public CarpenterBenchJeiCategory(IGuiHelper guiHelper) {
		// A blank 124 by 58 area, the same size as the EMI display, so only the slots are drawn.
		this.background = guiHelper.createBlankDrawable(124, 58);
		this.icon = guiHelper.createDrawableItemStack(new class_1799(ModBlocks.CARPENTER_BENCH));
	}

	@Override
	public RecipeType<CarpenterBenchJeiRecipe> getRecipeType() {
		return TYPE;
	}

	@Override
	public class_2561 getTitle() {
		return class_2561.method_43471("container.carpentersdelight.carpenter_bench");
	}

	@Override
	public IDrawable getBackground() {
		return background;
	}

	@Override
	public IDrawable getIcon() {
		return icon;
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, CarpenterBenchJeiRecipe recipe, IFocusGroup focuses) {
		// Each slot sits one pixel right of and below the matching EMI slot; for example, the FUSE
		// inputs are at x 5 and 28 here against 4 and 27 there.
		switch (recipe.mode()) {
			case FUSE -> {
				builder.addSlot(RecipeIngredientRole.INPUT, 5, 9)
						.addIngredients(recipe.inputs().get(0));
				builder.addSlot(RecipeIngredientRole.INPUT, 28, 9)
						.addIngredients(recipe.inputs().get(1));
				builder.addSlot(RecipeIngredientRole.OUTPUT, 100, 9)
						.addItemStack(recipe.outputs().getFirst());
			}
			case SLAB -> {
				builder.addSlot(RecipeIngredientRole.INPUT, 17, 9)
						.addIngredients(recipe.inputs().getFirst());
				builder.addSlot(RecipeIngredientRole.OUTPUT, 100, 9)
						.addItemStack(recipe.outputs().getFirst());
			}
			case SPLIT -> {
				// SPLIT drops its single input to y 35, below the two outputs, which sit 18 pixels
				// apart at x 89 and 107.
				builder.addSlot(RecipeIngredientRole.INPUT, 40, 35)
						.addIngredients(recipe.inputs().getFirst());
				builder.addSlot(RecipeIngredientRole.OUTPUT, 89, 9)
						.addItemStack(recipe.outputs().get(0));
				builder.addSlot(RecipeIngredientRole.OUTPUT, 107, 9)
						.addItemStack(recipe.outputs().get(1));
			}
		}
	}
}
