// Stand-in for Minecraft 1.21.1 (intermediary names): Registry (a simple, optionally defaulted registry).
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.event.registry.RegistryEntryAddedCallback;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final List<T> values = new ArrayList<>();

    // defaultId is null for a plain registry; a defaulted one answers unknown lookups with that entry.
    class_2378(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + registry.key.value());
        }
        int rawId = registry.values.size();
        registry.byId.put(id, new class_6880.class_6883<>(class_5321.method_29179(registry.key, id), value));
        registry.ids.put(value, id);
        registry.values.add(value);
        // Fabric API fires its added-entry event from here; listeners may register more entries.
        RegistryEntryAddedCallback.event(registry).invoker().onEntryAdded(rawId, id, value);
        return value;
    }

    public class_2960 method_10221(T value) {
        class_2960 id = ids.get(value);
        return id == null ? defaultId : id;
    }

    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> entry = byId.get(id);
        if (entry == null) {
            entry = defaultId == null ? null : byId.get(defaultId);
        }
        return entry == null ? null : entry.comp_349();
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    // The reference for a registered id (also what Fabric's allEntries hands out).
    public class_6880.class_6883<T> entry(class_2960 id) {
        return byId.get(id);
    }

    // A copy, so callers may register while walking it.
    public List<class_6880.class_6883<T>> entries() {
        return List.copyOf(byId.values());
    }

    @Override
    public Iterator<T> iterator() {
        return List.copyOf(values).iterator();
    }
}
