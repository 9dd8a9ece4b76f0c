// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): ModelLoadingPlugin.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.impl.client.model.loading.ModelLoadingPluginContextImpl;
import net.minecraft.class_2248;

@FunctionalInterface
public interface ModelLoadingPlugin {
    // Plugins run each time the model manager is built (in the stand-in: once, when the client is made).
    static void register(ModelLoadingPlugin plugin) {
        ModelLoadingPluginContextImpl.PLUGINS.add(plugin);
    }

    void onInitializeModelLoader(Context pluginContext);

    interface Context {
        void registerBlockStateResolver(class_2248 block, BlockStateResolver resolver);

        Event<ModelResolver> resolveModel();

        Event<ModelModifier.AfterBake> modifyModelAfterBake();
    }
}
