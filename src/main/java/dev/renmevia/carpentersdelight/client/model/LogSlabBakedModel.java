/*
 * Renders a slab cut from the log resolved from sourceId. Its end faces use the log's field_11036
 * and field_11033 sprites, and its sides use the matching side sprites. The cache holds one mesh
 * per class_2771 value, read from the state's class_2482.field_11501 property, and items use
 * field_12681. Faces on the block boundary and faces set in from it are emitted with different
 * QuadBuilder calls.
 */
package dev.renmevia.carpentersdelight.client.model;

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
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_2960;
import net.minecraft.class_5819;

@Environment(EnvType.CLIENT)
public final class LogSlabBakedModel extends AbstractCachedDynamicModel<class_2771> {
    private final class_2960 sourceId;

    public LogSlabBakedModel(class_1087 wrapped, class_2960 sourceId) {
        super(wrapped);
        this.sourceId = sourceId;
    }

    @Override
    public void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos, Supplier<class_5819> randomSupplier, RenderContext context) {
        // The property is read without a presence check, so the state must carry
        // class_2482.field_11501.
        mesh(state.method_11654(class_2482.field_11501)).outputTo(context.getEmitter());
    }

    @Override
    public void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
        mesh(class_2771.field_12681).outputTo(context.getEmitter());
    }

    @Override
    protected void buildMesh(MeshBuilder builder, class_2771 type) {
        class_2248 source = WoodSourceResolver.logBlock(sourceId, class_2246.field_10431);
        class_1058 sideNorth = SourceSpriteResolver.sprite(source, class_2350.field_11043);
        class_1058 sideSouth = SourceSpriteResolver.sprite(source, class_2350.field_11035);
        class_1058 sideWest = SourceSpriteResolver.sprite(source, class_2350.field_11039);
        class_1058 sideEast = SourceSpriteResolver.sprite(source, class_2350.field_11034);
        class_1058 endTop = SourceSpriteResolver.sprite(source, class_2350.field_11036);
        class_1058 endBottom = SourceSpriteResolver.sprite(source, class_2350.field_11033);

        // field_12681 spans y 0..0.5, field_12679 spans 0.5..1, and any other value spans the full
        // 0..1.
        float minY = type == class_2771.field_12679 ? 0.5F : 0.0F;
        float maxY = type == class_2771.field_12681 ? 0.5F : 1.0F;
        QuadEmitter emitter = builder.getEmitter();
        // A face on the block boundary uses square at depth 0. A face set in from the boundary
        // uses squareUnculled at a depth equal to its distance from that boundary, so for
        // field_12681 the top face is drawn at depth 1 - 0.5 = 0.5.
        if (maxY == 1.0F) {
            QuadBuilder.square(emitter, class_2350.field_11036, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, endTop);
        } else {
            QuadBuilder.squareUnculled(emitter, class_2350.field_11036, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F - maxY, endTop);
        }
        if (minY == 0.0F) {
            QuadBuilder.square(emitter, class_2350.field_11033, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, endBottom);
        } else {
            // For field_12679, minY is 0.5, so the bottom face sits 0.5 in from the block's
            // underside.
            QuadBuilder.squareUnculled(emitter, class_2350.field_11033, 0.0F, 0.0F, 1.0F, 1.0F, minY, endBottom);
        }
        side(emitter, class_2350.field_11043, minY, maxY, sideNorth);
        side(emitter, class_2350.field_11035, minY, maxY, sideSouth);
        side(emitter, class_2350.field_11039, minY, maxY, sideWest);
        side(emitter, class_2350.field_11034, minY, maxY, sideEast);
    }

    /**
     * Each side lies on the block boundary at depth 0 and covers only minY..maxY of its height.
     */
    private static void side(QuadEmitter emitter, class_2350 face, float minY, float maxY, class_1058 sprite) {
        QuadBuilder.square(emitter, face, 0.0F, minY, 1.0F, maxY, 0.0F, sprite);
    }
}
