// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): model loading plugin context.
package net.fabricmc.fabric.impl.client.model.loading;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.client.model.loading.v1.BlockStateResolver;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelResolver;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1100;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

// What every registered plugin asked for, gathered when a model manager is built.
public final class ModelLoadingPluginContextImpl implements ModelLoadingPlugin.Context {
    public static final List<ModelLoadingPlugin> PLUGINS = new CopyOnWriteArrayList<>();

    private final Map<class_2248, BlockStateResolver> resolvers = new HashMap<>();
    // The first resolver that gives a model wins.
    private final Event<ModelResolver> resolveModel = EventFactory.createArrayBacked(ModelResolver.class, listeners -> context -> {
        for (ModelResolver listener : listeners) {
            class_1100 model = listener.resolveModel(context);
            if (model != null) {
                return model;
            }
        }
        return null;
    });
    // Modifiers run in turn, each on the previous one's result.
    private final Event<ModelModifier.AfterBake> afterBake = EventFactory.createArrayBacked(ModelModifier.AfterBake.class, listeners -> (model, context) -> {
        for (ModelModifier.AfterBake listener : listeners) {
            model = listener.modifyModelAfterBake(model, context);
        }
        return model;
    });

    public ModelLoadingPluginContextImpl() {
        PLUGINS.forEach(plugin -> plugin.onInitializeModelLoader(this));
    }

    @Override
    public void registerBlockStateResolver(class_2248 block, BlockStateResolver resolver) {
        if (resolvers.putIfAbsent(block, resolver) != null) {
            throw new IllegalArgumentException("Block " + block + " already has a block state resolver");
        }
    }

    @Override
    public Event<ModelResolver> resolveModel() {
        return resolveModel;
    }

    @Override
    public Event<ModelModifier.AfterBake> modifyModelAfterBake() {
        return afterBake;
    }

    // The models the block's resolver sets per state; null when the block has no resolver.
    public Map<class_2680, class_1100> resolveBlockStates(class_2248 block) {
        BlockStateResolver resolver = resolvers.get(block);
        if (resolver == null) {
            return null;
        }
        Map<class_2680, class_1100> models = new HashMap<>();
        // Any state is accepted and a second model for a state replaces the first, where Fabric
        // rejects states of another block and duplicates.
        resolver.resolveBlockStates(models::put);
        return models;
    }

    public class_1100 resolve(class_2960 id) {
        return resolveModel.invoker().resolveModel(() -> id);
    }

    public class_1087 afterBake(class_1087 model, class_1091 topLevelId, class_2960 resourceId) {
        return afterBake.invoker().modifyModelAfterBake(model, new AfterBakeContext(topLevelId, resourceId));
    }

    private record AfterBakeContext(class_1091 topLevelId, class_2960 resourceId) implements ModelModifier.AfterBake.Context {
    }
}
