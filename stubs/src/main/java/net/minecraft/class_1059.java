// Stand-in for Minecraft 1.21.1 (intermediary names): SpriteAtlasTexture.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1059 {
    private final Map<class_2960, class_1058> sprites = new ConcurrentHashMap<>();

    // Every texture id is accepted: missing placeholder art must not stop the models from baking.
    public class_1058 method_4608(class_2960 textureId) {
        return sprites.computeIfAbsent(textureId, class_1058::new);
    }
}
