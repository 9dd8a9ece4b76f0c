// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): Indigo quad emitter.
package net.fabricmc.fabric.impl.client.indigo.renderer;

import java.util.Arrays;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.minecraft.class_1058;
import net.minecraft.class_2350;
import net.minecraft.class_777;

// Builds one quad at a time and hands each emitted quad to the output (a mesh under construction or a render).
public final class QuadEmitterImpl implements QuadEmitter {
    private final Consumer<class_777> output;
    private final float[] pos = new float[12];
    private final float[] uv = new float[8];
    private class_2350 cullFace;
    private class_2350 nominalFace;
    private class_1058 sprite;

    public QuadEmitterImpl(Consumer<class_777> output) {
        this.output = output;
    }

    @Override
    public float x(int vertexIndex) {
        return pos[vertexIndex * 3];
    }

    @Override
    public float y(int vertexIndex) {
        return pos[vertexIndex * 3 + 1];
    }

    @Override
    public float z(int vertexIndex) {
        return pos[vertexIndex * 3 + 2];
    }

    @Override
    public QuadEmitterImpl pos(int vertexIndex, float x, float y, float z) {
        pos[vertexIndex * 3] = x;
        pos[vertexIndex * 3 + 1] = y;
        pos[vertexIndex * 3 + 2] = z;
        return this;
    }

    @Override
    public QuadEmitterImpl uv(int vertexIndex, float u, float v) {
        uv[vertexIndex * 2] = u;
        uv[vertexIndex * 2 + 1] = v;
        return this;
    }

    @Override
    public QuadEmitterImpl spriteBake(class_1058 sprite, int bakeFlags) {
        // Only BAKE_LOCK_UV is honoured and the sprite is just stored; Fabric also applies the
        // rotate, flip and normalize flags, then maps the UVs into the sprite's atlas area.
        this.sprite = sprite;
        if ((bakeFlags & BAKE_LOCK_UV) != 0) {
            for (int i = 0; i < 4; i++) {
                float x = x(i) * 16.0F;
                float y = y(i) * 16.0F;
                float z = z(i) * 16.0F;
                switch (nominalFace) {
                    case field_11033 -> uv(i, x, 16.0F - z);
                    case field_11036 -> uv(i, x, z);
                    case field_11043 -> uv(i, 16.0F - x, 16.0F - y);
                    case field_11035 -> uv(i, x, 16.0F - y);
                    case field_11039 -> uv(i, z, 16.0F - y);
                    case field_11034 -> uv(i, 16.0F - z, 16.0F - y);
                }
            }
        }
        return this;
    }

    // Nothing is drawn, so vertex colour and material have no reader here.
    @Override
    public QuadEmitterImpl color(int c0, int c1, int c2, int c3) {
        return this;
    }

    @Override
    public QuadEmitterImpl material(RenderMaterial material) {
        return this;
    }

    @Override
    public QuadEmitterImpl cullFace(class_2350 face) {
        cullFace = face;
        if (face != null) {
            nominalFace = face;
        }
        return this;
    }

    @Override
    public QuadEmitterImpl nominalFace(class_2350 face) {
        nominalFace = face;
        return this;
    }

    @Override
    public QuadEmitterImpl square(class_2350 face, float left, float bottom, float right, float top, float depth) {
        cullFace(Math.abs(depth) < 1.0E-5F ? face : null);
        nominalFace(face);
        float[][] corners = {{left, top}, {left, bottom}, {right, bottom}, {right, top}};
        for (int i = 0; i < 4; i++) {
            float u = corners[i][0];
            float v = corners[i][1];
            switch (face) {
                case field_11033 -> pos(i, u, depth, v);
                case field_11036 -> pos(i, u, 1.0F - depth, 1.0F - v);
                case field_11043 -> pos(i, 1.0F - u, v, depth);
                case field_11035 -> pos(i, u, v, 1.0F - depth);
                case field_11039 -> pos(i, depth, v, u);
                case field_11034 -> pos(i, 1.0F - depth, v, 1.0F - u);
            }
        }
        return this;
    }

    @Override
    public QuadEmitterImpl fromVanilla(class_777 quad, RenderMaterial material, class_2350 cullFace) {
        for (int i = 0; i < 4; i++) {
            pos(i, quad.x(i), quad.y(i), quad.z(i));
            uv(i, quad.u(i), quad.v(i));
        }
        // The material argument, tint index, shading and vertex colours are dropped, where
        // Fabric's fromVanilla carries them into the quad.
        this.sprite = quad.method_35788();
        this.cullFace = cullFace;
        this.nominalFace = quad.method_3358();
        return this;
    }

    @Override
    public QuadEmitterImpl emit() {
        output.accept(new class_777(pos, uv, cullFace, nominalFace, sprite));
        Arrays.fill(pos, 0.0F);
        Arrays.fill(uv, 0.0F);
        cullFace = null;
        nominalFace = null;
        sprite = null;
        return this;
    }
}
