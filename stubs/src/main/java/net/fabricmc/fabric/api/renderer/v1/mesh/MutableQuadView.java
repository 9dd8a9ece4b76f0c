// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): MutableQuadView (with QuadView's position getters).
package net.fabricmc.fabric.api.renderer.v1.mesh;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.minecraft.class_1058;
import net.minecraft.class_2350;
import org.jetbrains.annotations.Nullable;

public interface MutableQuadView {
    // UVs follow from the vertex positions on the nominal face, as a full block face would map them.
    int BAKE_LOCK_UV = 4;

    float x(int vertexIndex);

    float y(int vertexIndex);

    float z(int vertexIndex);

    MutableQuadView pos(int vertexIndex, float x, float y, float z);

    // Without BAKE_LOCK_UV the UVs set here are kept, on the sprite's 0..16 scale.
    MutableQuadView uv(int vertexIndex, float u, float v);

    MutableQuadView spriteBake(class_1058 sprite, int bakeFlags);

    MutableQuadView color(int c0, int c1, int c2, int c3);

    // A non-null cull face also becomes the nominal face.
    MutableQuadView cullFace(@Nullable class_2350 face);

    MutableQuadView nominalFace(@Nullable class_2350 face);

    MutableQuadView material(RenderMaterial material);
}
