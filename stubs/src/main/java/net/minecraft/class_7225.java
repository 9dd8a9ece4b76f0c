// Stand-in for Minecraft 1.21.1 (intermediary names): RegistryWrapper, with WrapperLookup over the game's registries.
package net.minecraft;

import java.util.Optional;

public interface class_7225<T> {
    // getOptional: the entry registered under that key.
    Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);

    // Impl: a wrapper reading straight from one registry.
    final class class_7226<T> implements class_7225<T> {
        private final class_2378<T> registry;

        class_7226(class_2378<T> registry) {
            this.registry = registry;
        }

        @Override
        public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
            return Optional.ofNullable(registry.entry(key.method_29177()));
        }
    }

    // WrapperLookup: plain object; every instance sees the same static registries.
    class class_7874 {
        @SuppressWarnings("unchecked")
        public <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey) {
            class_2378<T> registry = (class_2378<T>) class_7923.BY_KEY.get(registryKey);
            if (registry == null) {
                throw new IllegalStateException("Missing registry: " + registryKey.method_29177());
            }
            return new class_7226<>(registry);
        }
    }
}
