/*
 * Renders a block split between two plank textures: plankA covers the local face at x=1, plankB
 * the face at x=0, and the four faces around the local x axis are cut into quarter bands whose
 * seams alternate between 0.5 and 0.75. buildMesh resolves both planks from the stored
 * MixedPlankData, picks a sprite per world face through SourceSpriteResolver and hands each
 * rectangle to QuadBuilder, which rotates it by the MixedPlankOrientation. Blocks take the
 * orientation from their state, while items always use one fixed orientation.
 */
package dev.renmevia.carpentersdelight.client.model;

import dev.renmevia.carpentersdelight.block.MixedPlanksBlock;
import dev.renmevia.carpentersdelight.data.MixedPlankData;
import dev.renmevia.carpentersdelight.data.MixedPlankOrientation;
import dev.renmevia.carpentersdelight.util.WoodSourceResolver;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.renderer.v1.Renderer;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.api.util.TriState;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

@Environment(EnvType.CLIENT)
public final class MixedPlanksBakedModel extends AbstractCachedDynamicModel<MixedPlankOrientation> {
    private static final float P4 = 0.25f;
    private static final float P8 = 0.50f;
    private static final float P12 = 0.75f;

    private final MixedPlankData data;
    /**
     * Material with ambient occlusion turned off, or null when there is no renderer, in which case
     * QuadBuilder leaves each quad's material as it was.
     */
    private final RenderMaterial evenLightingMaterial;

    public MixedPlanksBakedModel(class_1087 wrapped, MixedPlankData data) {
        super(wrapped);
        this.data = data;
        Renderer renderer = RendererAccess.INSTANCE.getRenderer();
        this.evenLightingMaterial = renderer == null ? null
                : renderer.materialFinder().ambientOcclusion(TriState.FALSE).find();
    }

    @Override
    public void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos, Supplier<class_5819> randomSupplier, RenderContext context) {
        // Only the orientation read from the state shapes the mesh, so the view, position and
        // random supplier go unused.
        this.mesh(MixedPlanksBlock.orientation(state)).outputTo(context.getEmitter());
    }

    @Override
    public void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
        // Items have no block state, so they always use this fixed orientation.
        this.mesh(new MixedPlankOrientation(class_2350.field_11034, 0)).outputTo(context.getEmitter());
    }

    @Override
    public boolean method_4708() {
        return false;
    }

    @Override
    protected void buildMesh(MeshBuilder builder, MixedPlankOrientation orientation) {
        // Each side is resolved with its own fallback block.
        class_2248 plankA = WoodSourceResolver.plankBlock(this.data.leftPlank(), class_2246.field_10161);
        class_2248 plankB = WoodSourceResolver.plankBlock(this.data.rightPlank(), class_2246.field_10148);
        QuadEmitter emitter = builder.getEmitter();

        // The x=0 face borders the plankB part of every band and the x=1 face borders the plankA
        // part, so each face takes the matching plank.
        this.addFullFace(emitter, orientation, class_2350.field_11039, plankB);
        this.addFullFace(emitter, orientation, class_2350.field_11034, plankA);
        this.addMixedBands(emitter, orientation, class_2350.field_11043, plankA, plankB);
        this.addMixedBands(emitter, orientation, class_2350.field_11036, plankA, plankB);
        this.addMixedBands(emitter, orientation, class_2350.field_11035, plankA, plankB);
        this.addMixedBands(emitter, orientation, class_2350.field_11033, plankA, plankB);
    }

    /**
     * Only field_11034 is placed at x=1, and any other face gets x=0, which is where field_11039
     * lies. The sprite follows the rotated world face, so it matches the way the face really
     * points.
     */
    private void addFullFace(QuadEmitter emitter, MixedPlankOrientation orientation, class_2350 localFace, class_2248 plank) {
        class_2350 worldFace = orientation.toWorld(localFace);
        QuadBuilder.localRect(emitter, localFace, orientation,
                localFace == class_2350.field_11034 ? 1.0f : 0.0f, 0.0f, 0.0f,
                localFace == class_2350.field_11034 ? 1.0f : 0.0f, 1.0f, 1.0f,
                SourceSpriteResolver.sprite(plank, worldFace), this.evenLightingMaterial);
    }

    private void addMixedBands(
            QuadEmitter emitter,
            MixedPlankOrientation orientation,
            class_2350 localFace,
            class_2248 plankA,
            class_2248 plankB
    ) {
        class_2350 worldFace = orientation.toWorld(localFace);
        class_1058 spriteA = SourceSpriteResolver.sprite(plankA, worldFace);
        class_1058 spriteB = SourceSpriteResolver.sprite(plankB, worldFace);

        // Seams at 0.5, 0.75, 0.5 and 0.75 stagger the joints between neighbouring bands. For
        // example, the second band, from 0.25 to 0.5, shows plankB from 0 to 0.75 and plankA from
        // 0.75 to 1.
        this.band(emitter, orientation, localFace, 0.0f, P4, P8, spriteA, spriteB);
        this.band(emitter, orientation, localFace, P4, P8, P12, spriteA, spriteB);
        this.band(emitter, orientation, localFace, P8, P12, P8, spriteA, spriteB);
        this.band(emitter, orientation, localFace, P12, 1.0f, P12, spriteA, spriteB);
    }

    /**
     * On field_11035 and field_11036 the range is mirrored to 1-tMax..1-tMin. So the first band
     * sits at y 0.75 to 1 on the z=1 face and at z 0.75 to 1 on the y=1 face, where those two
     * faces meet. In the same way, the first band on the z=0 face, at y 0 to 0.25, meets z 0 to
     * 0.25 on the y=0 face. The bands meeting at each edge share a seam, so the seams line up
     * across every edge.
     */
    private void band(
            QuadEmitter emitter,
            MixedPlankOrientation orientation,
            class_2350 face,
            float tMin,
            float tMax,
            float seam,
            class_1058 spriteA,
            class_1058 spriteB
    ) {
        switch (face) {
            case class_2350.field_11043 ->
                    this.rectPair(emitter, orientation, face, tMin, tMax, 0.0f, 0.0f, seam, spriteA, spriteB);
            case class_2350.field_11035 ->
                    this.rectPair(emitter, orientation, face, 1.0f - tMax, 1.0f - tMin, 1.0f, 1.0f, seam, spriteA, spriteB);
            case class_2350.field_11036 ->
                    this.horizontalPair(emitter, orientation, face, 1.0f - tMax, 1.0f - tMin, 1.0f, 1.0f, seam, spriteA, spriteB);
            case class_2350.field_11033 ->
                    this.horizontalPair(emitter, orientation, face, tMin, tMax, 0.0f, 0.0f, seam, spriteA, spriteB);
            // Only the four faces around the local x axis are banded.
            default -> throw new IllegalArgumentException("Not a mixed face: " + face);
        }
    }

    /**
     * Splits one band on a constant-z face at x=seam: plankB runs from 0 to seam and plankA from
     * seam to 1.
     */
    private void rectPair(
            QuadEmitter emitter,
            MixedPlankOrientation orientation,
            class_2350 face,
            float minY,
            float maxY,
            float minZ,
            float maxZ,
            float seam,
            class_1058 spriteA,
            class_1058 spriteB
    ) {
        QuadBuilder.localRect(
                emitter, face, orientation,
                0.0f, minY, minZ,
                seam, maxY, maxZ,
                spriteB, this.evenLightingMaterial
        );
        QuadBuilder.localRect(
                emitter, face, orientation,
                seam, minY, minZ,
                1.0f, maxY, maxZ,
                spriteA, this.evenLightingMaterial
        );
    }

    /**
     * Same split for a constant-y face: the caller passes the z range first and the fixed y
     * second, and they are reordered here into localRect's corners.
     */
    private void horizontalPair(
            QuadEmitter emitter,
            MixedPlankOrientation orientation,
            class_2350 face,
            float minZ,
            float maxZ,
            float minY,
            float maxY,
            float seam,
            class_1058 spriteA,
            class_1058 spriteB
    ) {
        QuadBuilder.localRect(
                emitter, face, orientation,
                0.0f, minY, minZ,
                seam, maxY, maxZ,
                spriteB, this.evenLightingMaterial
        );
        QuadBuilder.localRect(
                emitter, face, orientation,
                seam, minY, minZ,
                1.0f, maxY, maxZ,
                spriteA, this.evenLightingMaterial
        );
    }
}
