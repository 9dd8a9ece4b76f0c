/*
 * Makes tool speed and tool suitability on the mod's log slabs, mixed planks, carpenter tables and
 * palisades follow a source block state rather than the block itself. Both hooks test the block
 * against these four classes in the same order. On a match, each hook cancels with the answer the
 * same stack gives for the source state. Any other block falls through to the game's own logic.
 */
package dev.renmevia.carpentersdelight.mixin;

import dev.renmevia.carpentersdelight.block.CarpenterTableBlock;
import dev.renmevia.carpentersdelight.block.LogSlabBlock;
import dev.renmevia.carpentersdelight.block.MixedPlanksBlock;
import dev.renmevia.carpentersdelight.block.PalisadeBlock;
import dev.renmevia.carpentersdelight.registry.ModBlocks;

import net.minecraft.class_1799;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {
	/**
	 * For a log slab, the source is the default state of the log that ModBlocks.sourceLog gives,
	 * so a tool that mines that log quickly mines the slab just as quickly.
	 */
	@Inject(method = "getMiningSpeedMultiplier", at = @At("HEAD"), cancellable = true)
	private void carpentersDelight$useSourceMiningSpeed(class_2680 state, CallbackInfoReturnable<Float> callback) {
		if (state.method_26204() instanceof LogSlabBlock logSlab) {
			callback.setReturnValue(((class_1799) (Object) this).method_7924(ModBlocks.sourceLog(logSlab).method_9564()));
		} else if (state.method_26204() instanceof MixedPlanksBlock mixed) {
			callback.setReturnValue(((class_1799) (Object) this).method_7924(mixed.toolSourceState()));
		} else if (state.method_26204() instanceof CarpenterTableBlock table) {
			callback.setReturnValue(((class_1799) (Object) this).method_7924(table.toolSourceState()));
		} else if (state.method_26204() instanceof PalisadeBlock palisade) {
			callback.setReturnValue(((class_1799) (Object) this).method_7924(palisade.toolSourceState()));
		}
	}

	/**
	 * Uses the same dispatch as the speed hook, but for isSuitableFor, so whether the tool counts
	 * as suitable also follows the source state.
	 */
	@Inject(method = "isSuitableFor", at = @At("HEAD"), cancellable = true)
	private void carpentersDelight$useSourceToolSuitability(class_2680 state, CallbackInfoReturnable<Boolean> callback) {
		if (state.method_26204() instanceof LogSlabBlock logSlab) {
			callback.setReturnValue(((class_1799) (Object) this).method_7951(ModBlocks.sourceLog(logSlab).method_9564()));
		} else if (state.method_26204() instanceof MixedPlanksBlock mixed) {
			callback.setReturnValue(((class_1799) (Object) this).method_7951(mixed.toolSourceState()));
		} else if (state.method_26204() instanceof CarpenterTableBlock table) {
			callback.setReturnValue(((class_1799) (Object) this).method_7951(table.toolSourceState()));
		} else if (state.method_26204() instanceof PalisadeBlock palisade) {
			callback.setReturnValue(((class_1799) (Object) this).method_7951(palisade.toolSourceState()));
		}
	}
}
