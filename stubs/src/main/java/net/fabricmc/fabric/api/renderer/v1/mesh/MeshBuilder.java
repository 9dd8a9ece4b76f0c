// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): MeshBuilder.
package net.fabricmc.fabric.api.renderer.v1.mesh;

public interface MeshBuilder {
    QuadEmitter getEmitter();

    // The quads emitted so far, as a mesh; the builder starts empty again.
    Mesh build();
}
