// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): Renderer.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;

/**
 * Fabric's Renderer declares further methods.
 */
public interface Renderer {
    MeshBuilder meshBuilder();

    MaterialFinder materialFinder();
}
