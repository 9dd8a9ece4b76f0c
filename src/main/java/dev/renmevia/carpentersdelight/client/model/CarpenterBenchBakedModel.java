/*
 * Renders a bench as a 9/16-tall base topped by a flat saw plane, with the base faces taken from
 * the log block resolved from sourceLogId. Quads are written in local coordinates and turned by an
 * orientation derived from the facing, so the same coordinates serve every facing. The cache holds
 * one mesh per facing value: block rendering reads the facing from the state, and item rendering
 * uses field_11043.
 */
package dev.renmevia.carpentersdelight.client.model;

import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.data.MixedPlankOrientation;
import dev.renmevia.carpentersdelight.util.WoodSourceResolver;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_5819;

@Environment(EnvType.CLIENT)
public final class CarpenterBenchBakedModel extends AbstractCachedDynamicModel<class_2350> {
    private static final class_2960 SAW_TEXTURE = CarpentersDelight.id("block/carpenter_bench_saw");
    /**
     * Height of the base's top face, 9/16 = 0.5625; the saw starts here and rises to 1.
     */
    private static final float BASE_TOP = 9.0F / 16.0F;
    private static final float SAW_MIN_X = 1.0F / 16.0F;
    private static final float SAW_MAX_X = 15.0F / 16.0F;
    private static final float SAW_Z = 0.5F;

    private final class_2960 sourceLogId;

    public CarpenterBenchBakedModel(class_1087 wrapped, class_2960 sourceLogId) {
        super(wrapped);
        this.sourceLogId = sourceLogId;
    }

    @Override
    public void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos, Supplier<class_5819> randomSupplier, RenderContext context) {
        // States without the field_12481 property fall back to field_11043, which gives the same
        // mesh the item uses.
        class_2350 facing = state.method_28498(class_2741.field_12481) ? state.method_11654(class_2741.field_12481) : class_2350.field_11043;
        mesh(facing).outputTo(context.getEmitter());
    }

    @Override
    public void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
        mesh(class_2350.field_11043).outputTo(context.getEmitter());
    }

    @Override
    public class_1058 method_4711() {
        // Returns the log's field_11043 face sprite, resolved again on every call rather than
        // cached.
        class_2248 source = WoodSourceResolver.logBlock(sourceLogId, class_2246.field_10431);
        return SourceSpriteResolver.sprite(source, class_2350.field_11043);
    }

    @Override
    protected void buildMesh(MeshBuilder builder, class_2350 facing) {
        // Sprites are resolved when the mesh is built, so a cached mesh keeps them until its
        // facing key is evicted.
        class_2248 source = WoodSourceResolver.logBlock(sourceLogId, class_2246.field_10431);
        class_1058 north = SourceSpriteResolver.sprite(source, class_2350.field_11043);
        class_1058 south = SourceSpriteResolver.sprite(source, class_2350.field_11035);
        class_1058 west = SourceSpriteResolver.sprite(source, class_2350.field_11039);
        class_1058 east = SourceSpriteResolver.sprite(source, class_2350.field_11034);
        class_1058 top = SourceSpriteResolver.sprite(source, class_2350.field_11036);
        class_1058 bottom = SourceSpriteResolver.sprite(source, class_2350.field_11033);
        class_1058 saw = SourceSpriteResolver.textureSprite(SAW_TEXTURE);
        // One orientation, built from facing.method_10170() and field_11036, turns every quad
        // below, so the local coordinates stay fixed for all facings.
        MixedPlankOrientation orientation = MixedPlankOrientation.fromFacingAndUp(facing.method_10170(), class_2350.field_11036);
        QuadEmitter emitter = builder.getEmitter();

        // The six base faces span the full block width with heights from 0 to BASE_TOP, so the top
        // face sits at y = 9/16 rather than 1.
        QuadBuilder.localRect(emitter, class_2350.field_11043, orientation, 0.0F, 0.0F, 0.0F, 1.0F, BASE_TOP, 0.0F, north, null);
        QuadBuilder.localRect(emitter, class_2350.field_11035, orientation, 0.0F, 0.0F, 1.0F, 1.0F, BASE_TOP, 1.0F, south, null);
        QuadBuilder.localRect(emitter, class_2350.field_11039, orientation, 0.0F, 0.0F, 0.0F, 0.0F, BASE_TOP, 1.0F, west, null);
        QuadBuilder.localRect(emitter, class_2350.field_11034, orientation, 1.0F, 0.0F, 0.0F, 1.0F, BASE_TOP, 1.0F, east, null);
        QuadBuilder.localRect(emitter, class_2350.field_11036, orientation, 0.0F, BASE_TOP, 0.0F, 1.0F, BASE_TOP, 1.0F, top, null);
        QuadBuilder.localRect(emitter, class_2350.field_11033, orientation, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, bottom, null);

        // The blade is a single plane at z = 0.5, from x 1/16 to 15/16 and y 9/16 to 1. It is
        // emitted once toward field_11043 and once toward field_11035 so that both sides show, and
        // it draws the region u 1..15, v 9..16 of the saw texture.
        QuadBuilder.localRectUnculledSpriteRegion(emitter, class_2350.field_11043, orientation, SAW_MIN_X, BASE_TOP, SAW_Z,
            SAW_MAX_X, 1.0F, SAW_Z, 1.0F, 9.0F, 15.0F, 16.0F, saw, null);
        QuadBuilder.localRectUnculledSpriteRegion(emitter, class_2350.field_11035, orientation, SAW_MIN_X, BASE_TOP, SAW_Z,
            SAW_MAX_X, 1.0F, SAW_Z, 1.0F, 9.0F, 15.0F, 16.0F, saw, null);
    }
}
