/*
 * Writes single quads into a QuadEmitter, emitting each one as soon as it is built and colouring
 * it plain white. square places an axis-aligned quad directly in block space. The localRect
 * methods lay a rectangle on a face of an unrotated local cube and set its UVs there. They then
 * turn the four corners about the block centre into the frame of a MixedPlankOrientation and tag
 * the quad with the turned face. Culled and unculled variants differ only in whether the quad is
 * tied to that face for culling.
 */
package dev.renmevia.carpentersdelight.client.model;

import dev.renmevia.carpentersdelight.data.MixedPlankOrientation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.MutableQuadView;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.minecraft.class_1058;
import net.minecraft.class_2350;

@Environment(EnvType.CLIENT)
final class QuadBuilder {
    /**
     * All bits set, which is 0xFFFFFFFF as ARGB: opaque white, leaving the sprite untinted.
     */
    private static final int WHITE = -1;

    private QuadBuilder() {
    }

    static void square(QuadEmitter emitter, class_2350 face, float left, float bottom, float right, float top, float depth, class_1058 sprite) {
        square(emitter, face, left, bottom, right, top, depth, sprite, true);
    }

    static void squareUnculled(QuadEmitter emitter, class_2350 face, float left, float bottom, float right, float top, float depth, class_1058 sprite) {
        square(emitter, face, left, bottom, right, top, depth, sprite, false);
    }

    /**
     * With cull set, the quad is dropped when its face side is hidden; otherwise face culling
     * never removes it.
     */
    private static void square(
            QuadEmitter emitter,
            class_2350 face,
            float left,
            float bottom,
            float right,
            float top,
            float depth,
            class_1058 sprite,
            boolean cull
    ) {
        // BAKE_LOCK_UV takes the UVs from the vertex positions, which keeps the texture aligned to
        // the block grid.
        emitter.square(face, left, bottom, right, top, depth)
                .spriteBake(sprite, MutableQuadView.BAKE_LOCK_UV)
                .color(WHITE, WHITE, WHITE, WHITE);
        if (cull) {
            emitter.cullFace(face);
        } else {
            emitter.cullFace(null);
        }
        emitter.emit();
    }

    /**
     * Corners are given in the local frame, 0 to 1 per axis, and only the values that
     * setLocalPositions reads for localFace have any effect.
     */
    static void localRect(
            QuadEmitter emitter,
            class_2350 localFace,
            MixedPlankOrientation orientation,
            float minX,
            float minY,
            float minZ,
            float maxX,
            float maxY,
            float maxZ,
            class_1058 sprite,
            RenderMaterial material
    ) {
        localRectInternal(emitter, localFace, orientation, minX, minY, minZ, maxX, maxY, maxZ, sprite, material, true);
    }

    static void localRectUnculled(
            QuadEmitter emitter,
            class_2350 localFace,
            MixedPlankOrientation orientation,
            float minX,
            float minY,
            float minZ,
            float maxX,
            float maxY,
            float maxZ,
            class_1058 sprite,
            RenderMaterial material
    ) {
        localRectInternal(emitter, localFace, orientation, minX, minY, minZ, maxX, maxY, maxZ, sprite, material, false);
    }

    /**
     * Here the caller picks which region of the sprite is shown instead of having it derived from
     * position, and the quad is never face-culled.
     */
    static void localRectUnculledSpriteRegion(
            QuadEmitter emitter,
            class_2350 localFace,
            MixedPlankOrientation orientation,
            float minX,
            float minY,
            float minZ,
            float maxX,
            float maxY,
            float maxZ,
            float minU,
            float minV,
            float maxU,
            float maxV,
            class_1058 sprite,
            RenderMaterial material
    ) {
        setLocalPositions(emitter, localFace, minX, minY, minZ, maxX, maxY, maxZ);
        // On field_11043, for example, vertices 0 and 3 sit at minY, so the region's maxV edge
        // runs along the quad's lower side.
        emitter.uv(0, minU, maxV)
                .uv(1, minU, minV)
                .uv(2, maxU, minV)
                .uv(3, maxU, maxV)
                .spriteBake(sprite, 0)
                .color(WHITE, WHITE, WHITE, WHITE)
                .cullFace(null);
        if (material != null) {
            emitter.material(material);
        }

        // Rotate the local-space vertices into world space around the block center.
        class_2350 axisX = orientation.plankAFace();
        class_2350 axisY = orientation.localUp();
        class_2350 axisZ = orientation.localSouth();
        // Example: local corner (1, 0, 0) is offset (0.5, -0.5, -0.5) from the centre. It
        // therefore lands at 0.5 plus half of plankAFace's vector, minus half of localUp's and
        // half of localSouth's.
        for (int vertex = 0; vertex < 4; vertex++) {
            float localX = emitter.x(vertex) - 0.5f;
            float localY = emitter.y(vertex) - 0.5f;
            float localZ = emitter.z(vertex) - 0.5f;
            float worldX = 0.5f + localX * axisX.method_10148() + localY * axisY.method_10148() + localZ * axisZ.method_10148();
            float worldY = 0.5f + localX * axisX.method_10164() + localY * axisY.method_10164() + localZ * axisZ.method_10164();
            float worldZ = 0.5f + localX * axisX.method_10165() + localY * axisY.method_10165() + localZ * axisZ.method_10165();
            emitter.pos(vertex, worldX, worldY, worldZ);
        }

        // The nominal face becomes the world face, so the quad reports the direction it points
        // after rotation.
        class_2350 worldFace = orientation.toWorld(localFace);
        emitter.cullFace(null)
                .nominalFace(worldFace);
        emitter.emit();
    }

    /**
     * Positions are written and the sprite is baked before the rotation, so BAKE_LOCK_UV computes
     * the UVs from the local layout and the texture turns with the quad.
     */
    private static void localRectInternal(
            QuadEmitter emitter,
            class_2350 localFace,
            MixedPlankOrientation orientation,
            float minX,
            float minY,
            float minZ,
            float maxX,
            float maxY,
            float maxZ,
            class_1058 sprite,
            RenderMaterial material,
            boolean cull
    ) {
        setLocalPositions(emitter, localFace, minX, minY, minZ, maxX, maxY, maxZ);
        emitter.cullFace(cull ? localFace : null)
                .spriteBake(sprite, MutableQuadView.BAKE_LOCK_UV)
                .color(WHITE, WHITE, WHITE, WHITE);
        if (material != null) {
            emitter.material(material);
        }

        // Rotate the local-space vertices into world space around the block center.
        class_2350 axisX = orientation.plankAFace();
        class_2350 axisY = orientation.localUp();
        class_2350 axisZ = orientation.localSouth();
        for (int vertex = 0; vertex < 4; vertex++) {
            float localX = emitter.x(vertex) - 0.5f;
            float localY = emitter.y(vertex) - 0.5f;
            float localZ = emitter.z(vertex) - 0.5f;
            float worldX = 0.5f + localX * axisX.method_10148() + localY * axisY.method_10148() + localZ * axisZ.method_10148();
            float worldY = 0.5f + localX * axisX.method_10164() + localY * axisY.method_10164() + localZ * axisZ.method_10164();
            float worldZ = 0.5f + localX * axisX.method_10165() + localY * axisY.method_10165() + localZ * axisZ.method_10165();
            emitter.pos(vertex, worldX, worldY, worldZ);
        }

        class_2350 worldFace = orientation.toWorld(localFace);
        // Culling must use the world face, since the neighbour being tested lies in world space.
        emitter.cullFace(cull ? worldFace : null)
                .nominalFace(worldFace);
        emitter.emit();
    }

    /**
     * Places four corners on the plane of face, taking the min or max of the axis that face is
     * fixed on and ignoring the other value on that axis. Any other face value writes no
     * positions.
     */
    private static void setLocalPositions(
            QuadEmitter emitter,
            class_2350 face,
            float minX,
            float minY,
            float minZ,
            float maxX,
            float maxY,
            float maxZ
    ) {
        switch (face) {
            case class_2350.field_11043 -> {
                emitter.pos(0, minX, minY, minZ);
                emitter.pos(1, minX, maxY, minZ);
                emitter.pos(2, maxX, maxY, minZ);
                emitter.pos(3, maxX, minY, minZ);
            }
            case class_2350.field_11035 -> {
                emitter.pos(0, maxX, minY, maxZ);
                emitter.pos(1, maxX, maxY, maxZ);
                emitter.pos(2, minX, maxY, maxZ);
                emitter.pos(3, minX, minY, maxZ);
            }
            case class_2350.field_11036 -> {
                emitter.pos(0, minX, maxY, minZ);
                emitter.pos(1, minX, maxY, maxZ);
                emitter.pos(2, maxX, maxY, maxZ);
                emitter.pos(3, maxX, maxY, minZ);
            }
            case class_2350.field_11033 -> {
                emitter.pos(0, minX, minY, maxZ);
                emitter.pos(1, minX, minY, minZ);
                emitter.pos(2, maxX, minY, minZ);
                emitter.pos(3, maxX, minY, maxZ);
            }
            case class_2350.field_11039 -> {
                emitter.pos(0, minX, minY, maxZ);
                emitter.pos(1, minX, maxY, maxZ);
                emitter.pos(2, minX, maxY, minZ);
                emitter.pos(3, minX, minY, minZ);
            }
            case class_2350.field_11034 -> {
                emitter.pos(0, maxX, minY, minZ);
                emitter.pos(1, maxX, maxY, minZ);
                emitter.pos(2, maxX, maxY, maxZ);
                emitter.pos(3, maxX, minY, maxZ);
            }
            default -> {
            }
        }
    }

}
