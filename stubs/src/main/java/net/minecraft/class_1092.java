// Stand-in for Minecraft 1.21.1 (intermediary names): BakedModelManager.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.renderer.v1.mesh.MutableQuadView;
import net.fabricmc.fabric.impl.client.indigo.renderer.QuadEmitterImpl;
import net.fabricmc.fabric.impl.client.model.loading.ModelLoadingPluginContextImpl;

// Bakes every block state and item model once, when the client is made, running the model loading plugins.
public class class_1092 {
    private static final String[] FACE_NAMES = {"down", "up", "north", "south", "west", "east"};

    private final Map<class_2960, class_1059> atlases = new HashMap<>();
    private final Map<class_1091, class_1087> models = new HashMap<>();
    private final Map<class_2680, class_1087> blockModels = new HashMap<>();
    private final Map<class_2960, class_1087> bakedFiles = new HashMap<>();
    private final ModelLoadingPluginContextImpl plugins = new ModelLoadingPluginContextImpl();

    /**
     * Bakes at construction and never again, where the game rebakes on each resource reload from
     * blockstate and model files.
     */
    class_1092() {
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            Map<class_2680, class_1100> resolved = plugins.resolveBlockStates(block);
            for (class_2680 state : block.method_9595().method_11662()) {
                // Blocks without a resolver stand for vanilla blockstate files: a cube textured from the block id.
                class_1100 unbaked = resolved == null ? baker -> cube(state, id) : resolved.get(state);
                if (unbaked == null) {
                    // This throws, where Fabric API logs the state and uses the missing model.
                    throw new IllegalStateException("Block state resolver left " + state + " without a model");
                }
                blockModels.put(state, bakeTopLevel(new class_1091(id, variant(state)), unbaked));
            }
        }
        for (class_1792 item : class_7923.field_41178) {
            class_2960 id = class_7923.field_41178.method_10221(item);
            class_2960 modelId = class_2960.method_60655(id.method_12836(), "item/" + id.method_12832());
            class_1100 unbaked = plugins.resolve(modelId);
            if (unbaked == null) {
                unbaked = itemModel(item, modelId);
            }
            bakeTopLevel(new class_1091(id, "inventory"), unbaked);
        }
    }

    public class_1059 method_24153(class_2960 atlasId) {
        // Any id gets an atlas, made empty on first request and kept, where the game holds only
        // the atlases it has stitched.
        return atlases.computeIfAbsent(atlasId, ignored -> new class_1059());
    }

    public class_1087 method_4742(class_1091 id) {
        // A model that was never baked gives null, unlike the game, which returns the missing
        // model.
        return models.get(id);
    }

    class_1087 blockModel(class_2680 state) {
        return blockModels.get(state);
    }

    private class_1087 bakeTopLevel(class_1091 id, class_1100 unbaked) {
        class_1087 model = plugins.afterBake(unbaked.method_4753(this::bakeFile), id, null);
        models.put(id, model);
        return model;
    }

    // A model named by id (a template, a delegate): resolvers first, then its JSON file, then the after-bake hooks.
    private class_1087 bakeFile(class_2960 id) {
        class_1087 model = bakedFiles.get(id);
        if (model == null) {
            class_1100 unbaked = plugins.resolve(id);
            model = plugins.afterBake(unbaked != null ? unbaked.method_4753(this::bakeFile) : loadJson(id), null, id);
            bakedFiles.put(id, model);
        }
        return model;
    }

    // Vanilla item model files are not shipped: block items show their block, other items a bare sprite.
    private class_1100 itemModel(class_1792 item, class_2960 modelId) {
        if (resource(modelId) != null) {
            return baker -> loadJson(modelId);
        }
        if (item instanceof class_1747 blockItem) {
            return baker -> blockModels.get(blockItem.method_7711().method_9564());
        }
        return baker -> new class_1093(modelId, List.of(), sprite(modelId));
    }

    private class_1087 cube(class_2680 state, class_2960 id) {
        List<class_777> quads = new ArrayList<>();
        QuadEmitterImpl emitter = new QuadEmitterImpl(quads::add);
        for (class_2350 face : class_2350.values()) {
            // A log's ends are the faces along its axis.
            boolean end = state.method_28498(class_2741.field_12496) && state.method_11654(class_2741.field_12496) == face.method_10166();
            class_2960 texture = class_2960.method_60655(id.method_12836(), "block/" + id.method_12832() + (end ? "_top" : ""));
            emitter.square(face, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F).spriteBake(sprite(texture), MutableQuadView.BAKE_LOCK_UV);
            emitter.emit();
        }
        return new class_1093(id, quads, quads.get(2).method_35788());
    }

    // Reads a model file's own textures and elements. Parents are not followed: vanilla model files are not shipped.
    private class_1087 loadJson(class_2960 id) {
        JsonObject json;
        try (InputStream in = resource(id)) {
            if (in == null) {
                // A missing file stops the whole bake, where the game logs it and uses the missing
                // model.
                throw new IllegalStateException("Missing model file for " + id);
            }
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, String> textures = new LinkedHashMap<>();
        if (json.has("textures")) {
            json.getAsJsonObject("textures").entrySet().forEach(e -> textures.put(e.getKey(), e.getValue().getAsString()));
        }
        List<class_777> quads = new ArrayList<>();
        QuadEmitterImpl emitter = new QuadEmitterImpl(quads::add);
        if (json.has("elements")) {
            for (JsonElement element : json.getAsJsonArray("elements")) {
                float[] from = corner(element.getAsJsonObject(), "from");
                float[] to = corner(element.getAsJsonObject(), "to");
                for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().getAsJsonObject("faces").entrySet()) {
                    JsonObject face = entry.getValue().getAsJsonObject();
                    boxFace(emitter, direction(entry.getKey()), from, to);
                    emitter.cullFace(face.has("cullface") ? direction(face.get("cullface").getAsString()) : null)
                            .spriteBake(sprite(texture(textures, face.get("texture").getAsString())), MutableQuadView.BAKE_LOCK_UV);
                    emitter.emit();
                }
            }
        } else if (textures.containsKey("layer0")) {
            // A generated item: the layer as a thin plate seen from both sides.
            for (class_2350 face : new class_2350[] {class_2350.field_11035, class_2350.field_11043}) {
                emitter.square(face, 0.0F, 0.0F, 1.0F, 1.0F, 7.5F / 16.0F).spriteBake(sprite(texture(textures, "#layer0")), MutableQuadView.BAKE_LOCK_UV);
                emitter.emit();
            }
        }
        String particle = textures.containsKey("particle") ? "#particle" : textures.values().stream().findFirst().orElse("missingno");
        return new class_1093(id, quads, sprite(texture(textures, particle)));
    }

    private class_1058 sprite(class_2960 texture) {
        return method_24153(class_1723.field_21668).method_4608(texture);
    }

    private static InputStream resource(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/models/" + id.method_12832() + ".json";
        return class_1092.class.getClassLoader().getResourceAsStream(path);
    }

    // "#name" refers to another texture entry; an unknown reference is the missing texture.
    private static class_2960 texture(Map<String, String> textures, String value) {
        for (int depth = 0; value.startsWith("#") && depth < 16; depth++) {
            value = textures.getOrDefault(value.substring(1), "missingno");
        }
        return class_2960.method_12829(value);
    }

    private static float[] corner(JsonObject element, String key) {
        float[] corner = new float[3];
        for (int i = 0; i < 3; i++) {
            corner[i] = element.getAsJsonArray(key).get(i).getAsFloat() / 16.0F;
        }
        return corner;
    }

    private static class_2350 direction(String name) {
        return class_2350.values()[List.of(FACE_NAMES).indexOf(name)];
    }

    // The face of box a..b as a square, seen from outside that face.
    private static void boxFace(QuadEmitterImpl emitter, class_2350 face, float[] a, float[] b) {
        switch (face) {
            case field_11033 -> emitter.square(face, a[0], a[2], b[0], b[2], a[1]);
            case field_11036 -> emitter.square(face, a[0], 1 - b[2], b[0], 1 - a[2], 1 - b[1]);
            case field_11043 -> emitter.square(face, 1 - b[0], a[1], 1 - a[0], b[1], a[2]);
            case field_11035 -> emitter.square(face, a[0], a[1], b[0], b[1], 1 - b[2]);
            case field_11039 -> emitter.square(face, a[2], a[1], b[2], b[1], a[0]);
            case field_11034 -> emitter.square(face, 1 - b[2], a[1], 1 - a[2], b[1], 1 - b[0]);
        }
    }

    // Like the game's blockstate variants: "name=value" for each property, sorted by name.
    private static String variant(class_2680 state) {
        return state.method_28501().stream()
                .sorted(Comparator.comparing(class_2769::method_11899))
                .map(property -> property.method_11899() + "=" + valueName(state, property))
                .collect(Collectors.joining(","));
    }

    private static <T extends Comparable<T>> String valueName(class_2680 state, class_2769<T> property) {
        return property.method_11901(state.method_11654(property));
    }
}
