// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): Mesh.
package net.fabricmc.fabric.api.renderer.v1.mesh;

public interface Mesh {
    // Emits a copy of every quad of the mesh through the emitter.
    void outputTo(QuadEmitter emitter);
}
