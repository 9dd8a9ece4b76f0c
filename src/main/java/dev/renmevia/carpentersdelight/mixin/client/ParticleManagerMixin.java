/*
 * Client-side Mixin that takes over addBlockBreakingParticles at its head for MIXED_DOUBLE_SLAB
 * blocks. It builds one block particle from the state that MixedSlabMaterial.mostResistant picks,
 * places it just outside the struck face, and cancels the original method. For any other block it
 * returns without cancelling, so the original particle code runs unchanged.
 */
package dev.renmevia.carpentersdelight.mixin.client;

import dev.renmevia.carpentersdelight.data.MixedSlabMaterial;
import dev.renmevia.carpentersdelight.registry.ModBlocks;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_638;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_702.class)
public abstract class ParticleManagerMixin {
    /**
     * Shadowed field used both to read the state at pos and as the lookup source passed to
     * mostResistant.
     */
    @Shadow protected class_638 field_3834;

    // Mixed double slabs spawn mining particles of their most resistant half
    @Inject(
        method = {"addBlockBreakingParticles", "method_3054"},
        at = @At("HEAD"),
        cancellable = true,
        require = 0,
        remap = false
    )
    private void carpentersDelight$sourceMiningParticles(class_2338 pos, class_2350 direction, CallbackInfo callback) {
        class_2680 carrier = field_3834.method_8320(pos);
        // Returning without cancel keeps the original particles for every block that is not a
        // mixed double slab.
        if (!carrier.method_27852(ModBlocks.MIXED_DOUBLE_SLAB)) return;

        class_2680 source = MixedSlabMaterial.mostResistant(field_3834, pos);
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // Each coordinate starts at a random point in the block's inner 0.2 to 0.8 band. For
        // example, with pos x = 10 and nextDouble 0.5, x = 10 + 0.2 + 0.3 = 10.5.
        double x = pos.method_10263() + 0.2D + random.nextDouble() * 0.6D;
        double y = pos.method_10264() + 0.2D + random.nextDouble() * 0.6D;
        double z = pos.method_10260() + 0.2D + random.nextDouble() * 0.6D;
        double offset = 0.02D;

        // Only the struck face's axis is overwritten, moved 0.02 past the low side (pos - 0.02) or
        // the high side (pos + 1.02). The other two axes keep their random spread.
        switch (direction) {
            case field_11033 -> y = pos.method_10264() - offset;
            case field_11036 -> y = pos.method_10264() + 1.0D + offset;
            case field_11043 -> z = pos.method_10260() - offset;
            case field_11035 -> z = pos.method_10260() + 1.0D + offset;
            case field_11039 -> x = pos.method_10263() - offset;
            case field_11034 -> x = pos.method_10263() + 1.0D + offset;
        }

        // The three values read from direction, each scaled by 0.02, become the particle's
        // velocity arguments.
        class_703 particle = ((class_702) (Object) this).method_3056(
            new class_2388(class_2398.field_11217, source),
            x,
            y,
            z,
            direction.method_10148() * 0.02D,
            direction.method_10164() * 0.02D,
            direction.method_10165() * 0.02D
        );
        // The null check keeps method_3087 from running when method_3056 yields no particle.
        if (particle != null) {
            particle.method_3087(0.6f);
        }

        // This point is only reached for mixed double slabs, so cancelling here stops the original
        // method from adding its own particles for that block alone.
        callback.cancel();
    }
}
