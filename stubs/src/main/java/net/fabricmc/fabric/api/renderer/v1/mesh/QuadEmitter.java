// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): QuadEmitter.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.minecraft.class_2350;
import net.minecraft.class_777;
import org.jetbrains.annotations.Nullable;

public interface QuadEmitter extends MutableQuadView {
    // Left, bottom, right and top as seen from outside the face; depth from the face into the block.
    // A square at depth 0 is culled with its face.
    QuadEmitter square(class_2350 nominalFace, float left, float bottom, float right, float top, float depth);

    QuadEmitter fromVanilla(class_777 quad, @Nullable RenderMaterial material, @Nullable class_2350 cullFace);

    // Outputs the quad and clears the emitter for the next one.
    QuadEmitter emit();
}
