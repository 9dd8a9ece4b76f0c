/*
 * Renders a full block made of two slab states, lower and upper. They come from the block entity's
 * render data, or from MixedSlabData.DEFAULT when there is none. The cache holds one mesh per
 * MixedSlabData key as judged by its equals, and items always use DEFAULT.
 */
package dev.renmevia.carpentersdelight.client.model;

import dev.renmevia.carpentersdelight.data.MixedSlabData;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockview.v2.FabricBlockView;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

@Environment(EnvType.CLIENT)
public final class MixedDoubleSlabBakedModel extends AbstractCachedDynamicModel<MixedSlabData> {
    public MixedDoubleSlabBakedModel(class_1087 wrapped) {
        super(wrapped);
    }

    @Override
    public void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos, Supplier<class_5819> randomSupplier, RenderContext context) {
        // getBlockEntityRenderData comes from Fabric's FabricBlockView interface on the view. Any
        // result that is not MixedSlabData, null included, falls back to DEFAULT.
        Object renderData = ((FabricBlockView) blockView).getBlockEntityRenderData(pos);
        MixedSlabData slabs = renderData instanceof MixedSlabData data ? data : MixedSlabData.DEFAULT;
        mesh(slabs).outputTo(context.getEmitter());
    }

    @Override
    public void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
        mesh(MixedSlabData.DEFAULT).outputTo(context.getEmitter());
    }

    @Override
    protected void buildMesh(MeshBuilder builder, MixedSlabData data) {
        QuadEmitter emitter = builder.getEmitter();
        class_2680 lower = data.lower();
        class_2680 upper = data.upper();

        // The bottom face uses the lower state's bottom sprite and the top face uses the upper
        // state's top sprite; all faces lie on the block boundary at depth 0.
        QuadBuilder.square(emitter, class_2350.field_11033, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, SourceSpriteResolver.sprite(lower, class_2350.field_11033));
        QuadBuilder.square(emitter, class_2350.field_11036, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, SourceSpriteResolver.sprite(upper, class_2350.field_11036));
        side(emitter, class_2350.field_11043, lower, upper);
        side(emitter, class_2350.field_11035, lower, upper);
        side(emitter, class_2350.field_11039, lower, upper);
        side(emitter, class_2350.field_11034, lower, upper);
    }

    // Lower half of the side uses the lower slab's sprite, upper half the upper slab's
    private static void side(QuadEmitter emitter, class_2350 face, class_2680 lower, class_2680 upper) {
        class_1058 lowerSprite = SourceSpriteResolver.sprite(lower, face);
        class_1058 upperSprite = SourceSpriteResolver.sprite(upper, face);
        // Sprites are resolved for this exact face, so a state whose sides differ by direction
        // shows the matching sprite on each side, split at y = 0.5.
        QuadBuilder.square(emitter, face, 0.0F, 0.0F, 1.0F, 0.5F, 0.0F, lowerSprite);
        QuadBuilder.square(emitter, face, 0.0F, 0.5F, 1.0F, 1.0F, 0.0F, upperSprite);
    }
}
