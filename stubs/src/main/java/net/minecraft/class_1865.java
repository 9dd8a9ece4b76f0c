// Stand-in for Minecraft 1.21.1 (intermediary names): RecipeSerializer.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_1865<T extends class_1860<?>> {
    // Stand-in for the serializer's codec: builds the recipe from its data pack JSON.
    T read(JsonObject json);
}
