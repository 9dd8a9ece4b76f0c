/*
 * Caches one built mesh per key for client block models that emit their quads through the Fabric
 * Renderer API. Subclasses supply buildMesh and call mesh(key) from their emit methods. Returning
 * false from isVanillaAdapter makes the renderer call those emit methods, and the forwarded
 * wrapped model serves every other call.
 */
package dev.renmevia.carpentersdelight.client.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.renderer.v1.Renderer;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.mesh.Mesh;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;
import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.minecraft.class_1087;

@Environment(EnvType.CLIENT)
abstract class AbstractCachedDynamicModel<K> extends ForwardingBakedModel implements FabricBakedModel {
    private static final int MAX_CACHE_SIZE = 4096;

    private final Map<K, Mesh> cache = new ConcurrentHashMap<>();

    protected AbstractCachedDynamicModel(class_1087 wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean isVanillaAdapter() {
        return false;
    }

    protected final Mesh mesh(K key) {
        // Evict one arbitrary entry when the cache is full and a new key is requested
        if (!cache.containsKey(key) && cache.size() >= MAX_CACHE_SIZE) {
            var iterator = cache.keySet().iterator();
            if (iterator.hasNext()) {
                cache.remove(iterator.next());
            }
        }

        // A mesh is built once per key by filling a fresh builder through buildMesh. If no
        // renderer is active, the exception leaves the key uncached. For example, with 4096
        // entries a new key evicts one entry before insertion, leaving 4096.
        return cache.computeIfAbsent(key, ignored -> {
            Renderer renderer = RendererAccess.INSTANCE.getRenderer();
            if (renderer == null) {
                throw new IllegalStateException("Carpenter's Delight requires an active Fabric Renderer API implementation");
            }

            MeshBuilder builder = renderer.meshBuilder();
            buildMesh(builder, key);
            return builder.build();
        });
    }

    protected abstract void buildMesh(MeshBuilder builder, K key);
}
