// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): RegistryEntryAddedCallback.
package net.fabricmc.fabric.api.event.registry;

import java.util.Map;
import java.util.HashMap;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

@FunctionalInterface
public interface RegistryEntryAddedCallback<T> {
    void onEntryAdded(int rawId, class_2960 id, T object);

    @SuppressWarnings("unchecked")
    static <T> Event<RegistryEntryAddedCallback<T>> event(class_2378<T> registry) {
        synchronized (Events.BY_REGISTRY) {
            // Keeps one event per registry in a shared map, made on first request; Fabric instead
            // takes the event from the registry object itself.
            return (Event<RegistryEntryAddedCallback<T>>) (Event<?>) Events.BY_REGISTRY.computeIfAbsent(registry,
                    r -> EventFactory.<RegistryEntryAddedCallback<Object>>createArrayBacked(RegistryEntryAddedCallback.class,
                            callbacks -> (rawId, id, object) -> {
                                for (RegistryEntryAddedCallback<Object> callback : callbacks) {
                                    callback.onEntryAdded(rawId, id, object);
                                }
                            }));
        }
    }

    // Listens first, then walks a copy of the existing entries, as Fabric does: entries registered by
    // the consumer during the walk reach it through the listener, never twice.
    static <T> void allEntries(class_2378<T> registry, Consumer<class_6880.class_6883<T>> consumer) {
        event(registry).register((rawId, id, object) -> consumer.accept(registry.entry(id)));
        for (class_6880.class_6883<T> entry : registry.entries()) {
            consumer.accept(entry);
        }
    }

    final class Events {
        static final Map<class_2378<?>, Event<RegistryEntryAddedCallback<Object>>> BY_REGISTRY = new HashMap<>();

        private Events() {
        }
    }
}
