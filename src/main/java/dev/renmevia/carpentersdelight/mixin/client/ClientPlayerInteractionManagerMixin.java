/*
 * Client-side Mixin that redirects the sound-group lookup inside updateBlockBreakingProgress. When
 * the state being mined is a MIXED_DOUBLE_SLAB, the sound group comes from the state that
 * MixedSlabMaterial.mostResistant picks from field_1687. Every other block keeps its own group.
 */
package dev.renmevia.carpentersdelight.mixin.client;

import dev.renmevia.carpentersdelight.data.MixedSlabMaterial;
import dev.renmevia.carpentersdelight.registry.ModBlocks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {
    /**
     * Shadowed instance whose field_1687 is read on each redirected call and passed to
     * mostResistant as the lookup source.
     */
    @Shadow @Final private class_310 field_3712;

    // Mixed double slabs play the mining sound of their most resistant half
    @Redirect(
        method = "updateBlockBreakingProgress",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/block/BlockState;getSoundGroup()Lnet/minecraft/sound/BlockSoundGroup;"),
        require = 0
    )
    private class_2498 carpentersDelight$sourceMiningSound(class_2680 original, class_2338 pos, class_2350 direction) {
        // A Redirect handler receives the original call's receiver first, then the target method's
        // arguments. The null check falls back to the state's own group when field_1687 is null.
        // require = 0 lets loading continue even if this call site is not found.
        if (original.method_27852(ModBlocks.MIXED_DOUBLE_SLAB) && field_3712.field_1687 != null) {
            return MixedSlabMaterial.mostResistant(field_3712.field_1687, pos).method_26231();
        }
        return original.method_26231();
    }
}
