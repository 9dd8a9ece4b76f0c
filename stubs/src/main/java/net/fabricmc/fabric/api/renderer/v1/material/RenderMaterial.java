// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): RenderMaterial.
package net.fabricmc.fabric.api.renderer.v1.material;

public interface RenderMaterial {
}
