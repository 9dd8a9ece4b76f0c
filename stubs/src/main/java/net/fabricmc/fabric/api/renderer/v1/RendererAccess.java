// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): RendererAccess.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.impl.client.indigo.renderer.IndigoRenderer;

public final class RendererAccess {
    public static final RendererAccess INSTANCE = new RendererAccess();

    private RendererAccess() {
    }

    // The stand-in ships one renderer, in place of Indigo, which registers itself in the game.
    public Renderer getRenderer() {
        return IndigoRenderer.INSTANCE;
    }
}
