/*
 * Watches block changes made through setBlockState on server worlds so that a fireproof mark on a
 * replaced block is handed to FireproofWorldState.detachForDrop. The HEAD hook pushes one record
 * per call: the position, the old block, and whether that block was marked and is being swapped
 * for a different block. The RETURN hook pops the record and detaches the mark only if the call
 * succeeded and the old block is gone.
 */
package dev.renmevia.carpentersdelight.mixin;

import dev.renmevia.carpentersdelight.fireproof.FireproofWorldState;

import java.util.ArrayDeque;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public abstract class WorldMixin {
	// Stack so nested setBlockState calls pair HEAD and RETURN correctly
	private static final ThreadLocal<ArrayDeque<PendingReplacement>> CARPENTERS_DELIGHT_REPLACEMENTS =
		ThreadLocal.withInitial(ArrayDeque::new);

	@Inject(method = "setBlockState(Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/BlockState;II)Z", at = @At("HEAD"))
	private void carpentersDelight$captureFireproofReplacement(
		class_2338 pos,
		class_2680 newState,
		int flags,
		int maxUpdateDepth,
		CallbackInfoReturnable<Boolean> callback
	) {
		class_1937 world = (class_1937) (Object) this;
		// Non-server worlds push nothing, and the RETURN hook skips them the same way, keeping
		// pushes and pops balanced.
		if (!(world instanceof class_3218 serverWorld)) {
			return;
		}

		class_2680 oldState = world.method_8320(pos);
		// A change that keeps the same block, such as a different property value, is never
		// recorded as marked.
		boolean marked = oldState.method_26204() != newState.method_26204()
			&& FireproofWorldState.isMarked(serverWorld, pos, oldState.method_26204());
		// A record is pushed even when nothing is marked, so every server call has one to pop at
		// RETURN.
		CARPENTERS_DELIGHT_REPLACEMENTS.get().push(new PendingReplacement(pos.method_10062(), oldState.method_26204(), marked));
	}

	@Inject(method = "setBlockState(Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/BlockState;II)Z", at = @At("RETURN"))
	private void carpentersDelight$preserveFireproofMarkerForDrops(
		class_2338 pos,
		class_2680 newState,
		int flags,
		int maxUpdateDepth,
		CallbackInfoReturnable<Boolean> callback
	) {
		class_1937 world = (class_1937) (Object) this;
		if (!(world instanceof class_3218 serverWorld)) {
			return;
		}

		ArrayDeque<PendingReplacement> replacements = CARPENTERS_DELIGHT_REPLACEMENTS.get();
		// Pops the record from the innermost HEAD, so nested calls pair in last-in first-out
		// order. An empty stack gives null and skips the rest.
		PendingReplacement replacement = replacements.isEmpty() ? null : replacements.pop();
		// Once the outermost call returns, the thread-local is dropped so no deque lingers on the
		// thread.
		if (replacements.isEmpty()) {
			CARPENTERS_DELIGHT_REPLACEMENTS.remove();
		}

		// Nothing is detached unless the old block was marked, the call returned true, and a
		// different block now stands at the position.
		if (replacement == null
			|| !replacement.marked()
			|| !callback.getReturnValue()
			|| world.method_8320(replacement.pos()).method_27852(replacement.oldBlock())) {
			return;
		}

		FireproofWorldState.detachForDrop(serverWorld, replacement.pos(), replacement.oldBlock());
	}

	private record PendingReplacement(class_2338 pos, class_2248 oldBlock, boolean marked) {
	}
}
