// Stand-in for Minecraft 1.21.1 (intermediary names): BlockRenderManager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.impl.client.indigo.renderer.QuadEmitterImpl;

public class class_776 {
    private final class_1092 models;

    public class_776(class_1092 models) {
        this.models = models;
    }

    public class_1087 method_3349(class_2680 state) {
        return models.blockModel(state);
    }

    // Stand-in render call: the block's model emits into a recording context. Nothing is culled.
    public List<class_777> renderBlock(class_1920 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        List<class_777> quads = new ArrayList<>();
        method_3349(state).emitBlockQuads(world, state, pos, () -> class_5819.method_43049(42L), recording(quads));
        return quads;
    }

    // Stand-in render call for an item stack, through its "inventory" model.
    public List<class_777> renderItem(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        List<class_777> quads = new ArrayList<>();
        models.method_4742(new class_1091(id, "inventory"))
                .emitItemQuads(stack, () -> class_5819.method_43049(42L), recording(quads));
        return quads;
    }

    private static RenderContext recording(List<class_777> quads) {
        QuadEmitterImpl emitter = new QuadEmitterImpl(quads::add);
        return () -> emitter;
    }
}
