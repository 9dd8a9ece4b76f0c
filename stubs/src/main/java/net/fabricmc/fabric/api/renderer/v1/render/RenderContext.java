// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): RenderContext.
package net.fabricmc.fabric.api.renderer.v1.render;

import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;

@FunctionalInterface
public interface RenderContext {
    QuadEmitter getEmitter();
}
