// Stand-in for Minecraft 1.21.1 (intermediary names): RegistryEntry.
package net.minecraft;

import java.util.Optional;

/**
 * Only keyed Reference entries; the game also has keyless Direct ones.
 */
public interface class_6880<T> {
    T comp_349();

    Optional<class_5321<T>> method_40230();

    // Reference: an entry registered under a key.
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }
    }
}
