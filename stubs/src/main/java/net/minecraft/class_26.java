// Stand-in for Minecraft 1.21.1 (intermediary names): PersistentStateManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    // The save: NBT per state id, shared with any later server world opened over it.
    private final Map<String, class_2487> save;
    private final class_7225.class_7874 registries;

    public class_26(Map<String, class_2487> save, class_7225.class_7874 registries) {
        this.save = save;
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, key -> {
            class_2487 nbt = save.get(key);
            return nbt == null ? type.constructor().get() : type.deserializer().apply(nbt, registries);
        });
    }

    // Writes each dirty state into the save, as the game does when the world is saved.
    public void method_125() {
        loaded.forEach((id, state) -> {
            if (state.method_79()) {
                save.put(id, state.method_75(new class_2487(), registries));
                state.method_78(false);
            }
        });
    }
}
