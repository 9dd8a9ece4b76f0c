// Stand-in for Minecraft 1.21.1 (intermediary names): RecipeManager, reading data/<ns>/recipe/*.json
// from the loaded mods and matching crafting grids.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

public final class class_1863 {
    // Loaded on first use, after the mods have registered their serializers.
    private static Map<class_2960, class_1860<?>> recipes;

    private class_1863() {
    }

    // Every recipe by id, sorted by id, from the data folder of every loaded mod's roots.
    public static synchronized Map<class_2960, class_1860<?>> recipes() {
        if (recipes == null) {
            recipes = new TreeMap<>(Comparator.comparing(class_2960::toString));
            try {
                for (Path data : class_3300.roots("data")) {
                    try (Stream<Path> namespaces = Files.list(data)) {
                        for (Path namespace : namespaces.toList()) {
                            Path folder = namespace.resolve("recipe");
                            if (Files.isDirectory(folder)) {
                                readFolder(namespace.getFileName().toString().replace("/", ""), folder);
                            }
                        }
                    }
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return recipes;
    }

    private static void readFolder(String namespace, Path folder) throws IOException {
        try (Stream<Path> files = Files.walk(folder)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".json")).toList()) {
                String path = folder.relativize(file).toString().replace('\\', '/');
                JsonObject json;
                try (Reader reader = Files.newBufferedReader(file)) {
                    json = JsonParser.parseReader(reader).getAsJsonObject();
                }
                // As in the game, a recipe whose type no mod registered is left out.
                class_2960 type = class_2960.method_12829(json.get("type").getAsString());
                if (class_7923.field_41189.method_10250(type)) {
                    recipes.put(class_2960.method_60655(namespace, path.substring(0, path.length() - 5)),
                            class_7923.field_41189.method_10223(type).read(json));
                }
            }
        }
    }

    // The result of crafting a width x height grid (stacks row by row): the first crafting recipe
    // that fits the grid and matches it, or the empty stack.
    public static class_1799 craft(int width, int height, List<class_1799> stacks, class_1937 world) {
        class_9694 input = class_9694.method_59986(width, height, stacks);
        for (class_1860<?> recipe : recipes().values()) {
            if (recipe instanceof class_1852 crafting && crafting.method_8113(width, height)
                    && crafting.method_8115(input, world)) {
                return crafting.method_8116(input, new class_7225.class_7874());
            }
        }
        return class_1799.field_8037;
    }
}
