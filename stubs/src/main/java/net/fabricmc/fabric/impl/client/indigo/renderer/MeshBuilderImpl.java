// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): Indigo mesh builder.
package net.fabricmc.fabric.impl.client.indigo.renderer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.renderer.v1.mesh.Mesh;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.minecraft.class_777;

final class MeshBuilderImpl implements MeshBuilder {
    private final List<class_777> quads = new ArrayList<>();
    private final QuadEmitterImpl emitter = new QuadEmitterImpl(quads::add);

    @Override
    public QuadEmitter getEmitter() {
        return emitter;
    }

    @Override
    public Mesh build() {
        Mesh mesh = new MeshImpl(List.copyOf(quads));
        quads.clear();
        return mesh;
    }

    private record MeshImpl(List<class_777> quads) implements Mesh {
        @Override
        public void outputTo(QuadEmitter emitter) {
            for (class_777 quad : quads) {
                // The material set before emit is not kept, where Indigo's meshes keep each quad's
                // material and colours.
                emitter.fromVanilla(quad, null, quad.cullFace()).emit();
            }
        }
    }
}
