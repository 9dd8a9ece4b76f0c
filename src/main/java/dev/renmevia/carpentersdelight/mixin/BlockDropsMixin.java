package dev.renmevia.carpentersdelight.mixin;

import dev.renmevia.carpentersdelight.fireproof.FireproofData;
import dev.renmevia.carpentersdelight.fireproof.FireproofWorldState;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2248.class)
public abstract class BlockDropsMixin {
	/**
	 * Claims the position's fireproof mark, so a broken fireproof block drops fireproof items. The
	 * mark is still attached when drops come before removal, and detached by WorldMixin when they
	 * come after; a detached mark is used up, so it is asked once per drop.
	 */
	@Inject(method = "getDroppedStacks(Lnet/minecraft/block/BlockState;Lnet/minecraft/server/world/ServerWorld;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/entity/BlockEntity;Lnet/minecraft/entity/Entity;Lnet/minecraft/item/ItemStack;)Ljava/util/List;", at = @At("RETURN"))
	private static void carpentersDelight$keepDropsFireproof(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool, CallbackInfoReturnable<List<class_1799>> callback) {
		if (callback.getReturnValue().isEmpty() || !FireproofWorldState.consumeDropProtection(world, pos, state.method_26204())) {
			return;
		}
		callback.getReturnValue().forEach(FireproofData::makeFireproofInPlace);
	}
}
