// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): FabricBakedModel.
package net.fabricmc.fabric.api.renderer.v1.model;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;

public interface FabricBakedModel {
    default boolean isVanillaAdapter() {
        return true;
    }

    default void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos, Supplier<class_5819> randomSupplier, RenderContext context) {
        emitVanillaQuads(state, randomSupplier, context);
    }

    default void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
        emitVanillaQuads(null, randomSupplier, context);
    }

    // A vanilla model's quads, face by face and then the unculled ones, go through the emitter unchanged.
    private void emitVanillaQuads(class_2680 state, Supplier<class_5819> randomSupplier, RenderContext context) {
        QuadEmitter emitter = context.getEmitter();
        for (int i = 0; i <= 6; i++) {
            class_2350 face = i < 6 ? class_2350.values()[i] : null;
            for (class_777 quad : ((class_1087) this).method_4707(state, face, randomSupplier.get())) {
                // Each quad goes out with no material, where Fabric's encoder passes a default
                // one, without ambient occlusion when the model turns it off.
                emitter.fromVanilla(quad, null, face).emit();
            }
        }
    }
}
