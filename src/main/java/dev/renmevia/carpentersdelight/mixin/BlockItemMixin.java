/*
 * Records whether each block placement through the mixed-in item class was fireproof, then updates
 * FireproofWorldState for the placed position once the placement returns. The HEAD hook stores the
 * FireproofData result for the context in a thread-local flag, and the RETURN hook reads and
 * clears it. The two hooks must therefore run as a pair on the same thread. Only placements whose
 * result passes method_23665, in a class_3218 world, mark or unmark anything.
 */
package dev.renmevia.carpentersdelight.mixin;

import dev.renmevia.carpentersdelight.fireproof.FireproofData;
import dev.renmevia.carpentersdelight.fireproof.FireproofWorldState;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
public abstract class BlockItemMixin {
	/**
	 * Kept per thread so placements on different threads never share the flag; reads false when
	 * nothing was captured.
	 */
	private static final ThreadLocal<Boolean> CARPENTERS_DELIGHT_FIREPROOF_PLACEMENT = ThreadLocal.withInitial(() -> false);

	@Inject(method = "place(Lnet/minecraft/item/ItemPlacementContext;)Lnet/minecraft/util/ActionResult;", at = @At("HEAD"))
	private void carpentersDelight$captureFireproofPlacement(class_1750 context, CallbackInfoReturnable<class_1269> callback) {
		// Captured before the placement runs so the RETURN hook knows how the context was rated at
		// the start.
		CARPENTERS_DELIGHT_FIREPROOF_PLACEMENT.set(FireproofData.isFireproof(context.method_8041()));
	}

	@Inject(method = "place(Lnet/minecraft/item/ItemPlacementContext;)Lnet/minecraft/util/ActionResult;", at = @At("RETURN"))
	private void carpentersDelight$rememberFireproofPlacement(class_1750 context, CallbackInfoReturnable<class_1269> callback) {
		boolean fireproof = CARPENTERS_DELIGHT_FIREPROOF_PLACEMENT.get();
		// Removed at once, before the early return below, so the flag never leaks into a later
		// placement on this thread.
		CARPENTERS_DELIGHT_FIREPROOF_PLACEMENT.remove();

		if (!callback.getReturnValue().method_23665() || !(context.method_8045() instanceof class_3218 world)) {
			return;
		}

		class_2248 block = ((class_1747) (Object) this).method_7711();
		class_2338 pos = context.method_8037();
		// Marks only where the block now at pos is the item's block, so a placement that left
		// something else there is not marked.
		if (fireproof) {
			markIfMatching(world, pos, block);
			// Two-block-tall blocks: mark the other half as well
			if (block instanceof class_2323) {
				// Both neighbouring positions are tried, and markIfMatching skips whichever one
				// does not hold the same block.
				markIfMatching(world, pos.method_10084(), block);
				markIfMatching(world, pos.method_10074(), block);
			}
		} else {
			// A placement that is not fireproof clears any mark at pos, so an older mark does not
			// carry over to the new block.
			FireproofWorldState.unmark(world, pos);
		}
	}

	private static void markIfMatching(class_3218 world, class_2338 pos, class_2248 block) {
		if (world.method_8320(pos).method_27852(block)) {
			FireproofWorldState.mark(world, pos, block);
		}
	}
}
