// Stand-in for Fabric Loader: finds the mods on the class path and creates their entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final ClassLoader classLoader = FabricLoaderImpl.class.getClassLoader();
    private final List<Mod> mods = new ArrayList<>();

    private FabricLoaderImpl() {
        try {
            // Every fabric.mod.json on the class path is a mod rooted at the class-path entry holding it.
            for (URL url : Collections.list(classLoader.getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new Mod(JsonParser.parseReader(reader).getAsJsonObject(), List.of(rootOf(url, "fabric.mod.json"))));
                }
            }
            // The stand-in game is a mod too, rooted where its vanilla data lives.
            JsonObject game = new JsonObject();
            game.addProperty("id", "minecraft");
            // The version is fixed here, where Fabric Loader reads it from the game and also lists
            // built-in java and fabricloader mods.
            game.addProperty("version", "1.21.1");
            URL tags = classLoader.getResource("data/minecraft/tags");
            mods.add(new Mod(game, tags == null ? List.of() : List.of(rootOf(tags, "data/minecraft/tags"))));
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the mods on the class path", e);
        }
    }

    private static Path rootOf(URL url, String resource) throws IOException, URISyntaxException {
        if (url.getProtocol().equals("jar")) {
            String spec = url.toString();
            return FileSystems.newFileSystem(Path.of(new URI(spec.substring(4, spec.indexOf("!/"))))).getPath("/");
        }
        Path path = Path.of(url.toURI());
        for (int i = resource.split("/").length; i > 0; i--) {
            path = path.getParent();
        }
        return path;
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return mods.stream().filter(mod -> mod.getId().equals(id)).map(ModContainer.class::cast).findFirst();
    }

    @Override
    public Collection<ModContainer> getAllMods() {
        return List.copyOf(mods);
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (String name : values(key)) {
            try {
                // Only a public no-argument constructor is used; Fabric's default adapter also
                // accepts Class::field and Class::method values and an "adapter" key.
                entrypoints.add(type.cast(Class.forName(name, true, classLoader).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create entrypoint " + key + " " + name, e);
            }
        }
        return entrypoints;
    }

    // The mixin configs every mod lists, for the agent.
    public List<String> mixinConfigs() {
        return values("mixins");
    }

    // Entrypoints sit under "entrypoints", mixin configs at the top; each entry is a string or {"value"|"config": ...}.
    private List<String> values(String key) {
        List<String> values = new ArrayList<>();
        for (Mod mod : mods) {
            JsonObject holder = key.equals("mixins") ? mod.json : mod.json.getAsJsonObject("entrypoints");
            if (holder == null || !holder.has(key)) {
                continue;
            }
            for (JsonElement entry : holder.getAsJsonArray(key)) {
                // A mixin config's "environment" is ignored, so every listed config is returned,
                // where Fabric Loader skips configs for the other side.
                values.add(entry.isJsonPrimitive() ? entry.getAsString()
                        : entry.getAsJsonObject().get(key.equals("mixins") ? "config" : "value").getAsString());
            }
        }
        return values;
    }

    private record Mod(JsonObject json, List<Path> roots) implements ModContainer, ModMetadata {
        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public List<Path> getRootPaths() {
            return roots;
        }

        @Override
        public String getId() {
            return json.get("id").getAsString();
        }

        @Override
        public Version getVersion() {
            return () -> json.get("version").getAsString();
        }
    }
}
