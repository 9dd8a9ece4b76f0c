// Stand-in for Minecraft 1.21.1 (intermediary names): SpecialRecipeSerializer.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.function.Function;

public class class_1866<T extends class_1852> implements class_1865<T> {
    private final Function<class_7710, T> factory;

    public class_1866(Function<class_7710, T> factory) {
        this.factory = factory;
    }

    // A special recipe's JSON holds only its type and an optional category (misc by default).
    @Override
    public T read(JsonObject json) {
        String name = json.has("category") ? json.get("category").getAsString() : "misc";
        for (class_7710 category : class_7710.values()) {
            if (category.id.equals(name)) {
                return factory.apply(category);
            }
        }
        throw new IllegalArgumentException("Unknown crafting recipe category " + name);
    }
}
