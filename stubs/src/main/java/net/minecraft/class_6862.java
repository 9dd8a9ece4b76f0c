// Stand-in for Minecraft 1.21.1 (intermediary names): TagKey, read from the tag JSONs on the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
    // Tag files never change while the game runs, so each tag is resolved once.
    private static final Map<class_6862<?>, Set<class_2960>> RESOLVED = new ConcurrentHashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    public boolean isMember(class_2960 entryId) {
        return RESOLVED.computeIfAbsent(this, tag -> collect(tag.comp_327, new HashSet<>(), new HashSet<>())).contains(entryId);
    }

    // Merges every copy of data/<ns>/tags/<registry>/<path>.json, following "#ns:tag" entries; a
    // tag already visited is skipped so cycles end. "replace" is ignored.
    private Set<class_2960> collect(class_2960 tagId, Set<class_2960> visited, Set<class_2960> members) {
        if (!visited.add(tagId)) {
            return members;
        }
        String file = "data/" + tagId.method_12836() + "/tags/" + comp_326.method_29177().method_12832() + "/"
                + tagId.method_12832() + ".json";
        try {
            for (URL url : Collections.list(class_6862.class.getClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        String raw = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (raw.startsWith("#")) {
                            collect(class_2960.method_12829(raw.substring(1)), visited, members);
                        } else {
                            members.add(class_2960.method_12829(raw));
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return members;
    }
}
