// Stand-in for Minecraft 1.21.1 (intermediary names): HandledScreens.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    // The client's side of opening a handled screen: its own handler from the type, then the registered screen.
    @SuppressWarnings("unchecked")
    public static <T extends class_1703> void method_17541(class_3917<T> type, class_310 client, int syncId, class_2561 title) {
        class_3930<T, ?> provider = (class_3930<T, ?>) PROVIDERS.get(type);
        if (provider == null) {
            // As in the game, a handler type without a screen is only reported.
            LoggerFactory.getLogger(class_3929.class).warn("No screen registered for {}", class_7923.field_41187.method_10221(type));
            return;
        }
        class_1661 inventory = client.field_1724 != null ? client.field_1724.method_31548() : new class_1661(null);
        client.method_1507(provider.method_17543(type.create(syncId, inventory), inventory, title));
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U method_17543(T handler, class_1661 inventory, class_2561 title);
    }
}
