// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): Indigo renderer.
package net.fabricmc.fabric.impl.client.indigo.renderer;

import net.fabricmc.fabric.api.renderer.v1.Renderer;
import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;
import net.fabricmc.fabric.api.util.TriState;

public final class IndigoRenderer implements Renderer {
    public static final IndigoRenderer INSTANCE = new IndigoRenderer();

    private IndigoRenderer() {
    }

    @Override
    public MeshBuilder meshBuilder() {
        return new MeshBuilderImpl();
    }

    @Override
    public MaterialFinder materialFinder() {
        return new Finder();
    }

    // A material holds the one property the mod sets.
    public record Material(TriState ambientOcclusion) implements RenderMaterial {
    }

    private static final class Finder implements MaterialFinder {
        private TriState ambientOcclusion = TriState.DEFAULT;

        @Override
        public MaterialFinder ambientOcclusion(TriState mode) {
            ambientOcclusion = mode;
            return this;
        }

        @Override
        public RenderMaterial find() {
            // Each call makes a new record, equal by value; Indigo hands back one cached material
            // per combination of properties.
            return new Material(ambientOcclusion);
        }
    }
}
