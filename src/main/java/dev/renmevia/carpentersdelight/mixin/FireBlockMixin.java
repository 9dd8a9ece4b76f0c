/*
 * Changes how the fire block burns and spreads, so that positions FireproofWorldState protects,
 * and mixed slabs that MixedSlabFire rates fully fireproof, neither burn nor feed fire. Every hook
 * applies the same two exclusions first. Mixed slabs then get their chance from MixedSlabFire,
 * which reads the world position. All other blocks get their chance from the Fabric flammable
 * registry. The burn-chance and flammable-neighbour hooks replace the game's answer outright for
 * class_1937 worlds and leave other views alone.
 */
package dev.renmevia.carpentersdelight.mixin;

import dev.renmevia.carpentersdelight.fireproof.FireproofWorldState;
import dev.renmevia.carpentersdelight.fireproof.MixedSlabFire;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2358;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2358.class)
public abstract class FireBlockMixin {
	@Inject(method = "trySpreadingFire", at = @At("HEAD"), cancellable = true)
	private void carpentersDelight$protectFromBurning(class_1937 world, class_2338 pos, int spreadFactor, class_5819 random, int currentAge, CallbackInfo callback) {
		class_2680 state = world.method_8320(pos);
		// Cancelling at HEAD skips the whole spread attempt at pos, so a protected or fully
		// fireproof block is neither burned nor replaced by fire.
		if (FireproofWorldState.isProtected(world, pos) || (MixedSlabFire.isMixed(state) && MixedSlabFire.isFullyFireproof(world, pos))) {
			callback.cancel();
		} else if (MixedSlabFire.isMixed(state) && MixedSlabFire.burnChance(world, pos) <= 0) {
			callback.cancel();
		}
	}

	/**
	 * In real worlds this replaces the result with the largest burn chance among the six
	 * neighbours, as the game does, but protected and fully fireproof neighbours count as 0.
	 * Example: neighbours at 5 and 20 give 20, and all protected gives 0. Other world views, and
	 * positions that are not empty (which the game answers with 0), fall through unchanged.
	 */
	@Inject(method = "getBurnChance(Lnet/minecraft/world/WorldView;Lnet/minecraft/util/math/BlockPos;)I", at = @At("HEAD"), cancellable = true)
	private void carpentersDelight$removeFireproofFuel(class_4538 world, class_2338 pos, CallbackInfoReturnable<Integer> callback) {
		if (!(world instanceof class_1937 realWorld) || !world.method_8320(pos).method_26215()) {
			return;
		}

		int chance = 0;
		for (class_2350 direction : class_2350.values()) {
			class_2338 neighbour = pos.method_10093(direction);
			class_2680 neighbourState = world.method_8320(neighbour);
			if (FireproofWorldState.isProtected(realWorld, neighbour) || (MixedSlabFire.isMixed(neighbourState) && MixedSlabFire.isFullyFireproof(world, neighbour))) {
				continue;
			}

			// Mixed slabs are rated by position through MixedSlabFire rather than by the registry
			// entry for their block.
			int neighbourChance = MixedSlabFire.isMixed(neighbourState)
				? MixedSlabFire.burnChance(world, neighbour)
				: burnChance(neighbourState);
			chance = Math.max(chance, neighbourChance);
		}
		callback.setReturnValue(chance);
	}

	/**
	 * Answers true as soon as any neighbour that is neither protected nor fully fireproof has a
	 * chance above 0, and false otherwise, replacing the game's check.
	 */
	@Inject(method = "areBlocksAroundFlammable", at = @At("HEAD"), cancellable = true)
	private void carpentersDelight$ignoreProtectedNeighbours(class_1922 world, class_2338 pos, CallbackInfoReturnable<Boolean> callback) {
		// Other world views keep the game's answer, since the protection lookup needs a
		// class_1937.
		if (!(world instanceof class_1937 realWorld)) {
			return;
		}

		for (class_2350 direction : class_2350.values()) {
			class_2338 neighbour = pos.method_10093(direction);
			class_2680 neighbourState = world.method_8320(neighbour);
			if (FireproofWorldState.isProtected(realWorld, neighbour) || (MixedSlabFire.isMixed(neighbourState) && MixedSlabFire.isFullyFireproof(world, neighbour))) {
				continue;
			}

			int chance = MixedSlabFire.isMixed(neighbourState) ? MixedSlabFire.burnChance(world, neighbour) : burnChance(neighbourState);
			if (chance > 0) {
				callback.setReturnValue(true);
				return;
			}
		}
		// Reached only when every direction was skipped or had a chance of 0.
		callback.setReturnValue(false);
	}

	/**
	 * Blocks with no entry in the Fabric default flammable registry count as 0, so they are
	 * neither fuel nor a reason to spread.
	 */
	private static int burnChance(class_2680 state) {
		FlammableBlockRegistry.Entry entry = FlammableBlockRegistry.getDefaultInstance().get(state.method_26204());
		return entry == null ? 0 : entry.getBurnChance();
	}
}
