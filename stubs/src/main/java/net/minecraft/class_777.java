// Stand-in for Minecraft 1.21.1 (intermediary names): BakedQuad.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

// Keeps what a test needs to read: the four corners, their UVs (0..16 within the sprite), the sprite and both faces.
public final class class_777 {
    private final float[] pos;
    private final float[] uv;
    private final class_2350 cullFace;
    private final class_2350 face;
    private final class_1058 sprite;

    public class_777(float[] pos, float[] uv, @Nullable class_2350 cullFace, class_2350 face, class_1058 sprite) {
        this.pos = pos.clone();
        this.uv = uv.clone();
        this.cullFace = cullFace;
        this.face = face;
        this.sprite = sprite;
    }

    public class_1058 method_35788() {
        return sprite;
    }

    public class_2350 method_3358() {
        return face;
    }

    @Nullable
    public class_2350 cullFace() {
        return cullFace;
    }

    public float x(int vertex) {
        return pos[vertex * 3];
    }

    public float y(int vertex) {
        return pos[vertex * 3 + 1];
    }

    public float z(int vertex) {
        return pos[vertex * 3 + 2];
    }

    public float u(int vertex) {
        return uv[vertex * 2];
    }

    public float v(int vertex) {
        return uv[vertex * 2 + 1];
    }
}
