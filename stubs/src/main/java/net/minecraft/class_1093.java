// Stand-in for Minecraft 1.21.1 (intermediary names): BasicBakedModel.
package net.minecraft;

import java.util.List;

// A plain model: fixed quads, keyed by their cull face as the game stores them.
public class class_1093 implements class_1087 {
    private final class_2960 source;
    private final List<class_777> quads;
    private final class_1058 particle;

    public class_1093(class_2960 source, List<class_777> quads, class_1058 particle) {
        this.source = source;
        this.quads = List.copyOf(quads);
        this.particle = particle;
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        return quads.stream().filter(quad -> quad.cullFace() == face).toList();
    }

    @Override
    public boolean method_4708() {
        return true;
    }

    @Override
    public class_1058 method_4711() {
        return particle;
    }

    // The model file (or, for a vanilla cube, the block id) the model was built from.
    public class_2960 source() {
        return source;
    }
}
