/*
 * Finds the sprite that a block's own model shows on a given face, so that other models can draw
 * with that texture.
 */
package dev.renmevia.carpentersdelight.client.model;

import dev.renmevia.carpentersdelight.registry.ModBlocks;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1723;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_777;

@Environment(EnvType.CLIENT)
final class SourceSpriteResolver {
    private SourceSpriteResolver() {
    }

    static class_1058 textureSprite(class_2960 textureId) {
        return class_310.method_1551().method_1554()
                .method_24153(class_1723.field_21668)
                .method_4608(textureId);
    }

    static class_1058 sprite(class_2248 block, class_2350 face) {
        return sprite(block.method_9564(), face);
    }

    static class_1058 sprite(class_2680 state, class_2350 face) {
        // Log-slab blocks are read through their source log's default state.
        if (ModBlocks.isLogSlab(state.method_26204())) {
            state = ModBlocks.sourceLog(state.method_26204()).method_9564();
        }
        class_1087 model = class_310.method_1551().method_1541().method_3349(state);
        // A fixed seed keeps the chosen quads, and so the sprite, the same between calls for
        // models that vary by random.
        class_5819 random = class_5819.method_43049(42L);
        List<class_777> directional = model.method_4707(state, face, random);
        if (!directional.isEmpty()) {
            return directional.getFirst().method_35788();
        }

        // When no quad is listed under face, the quads listed under no face are scanned for the
        // first one facing that way.
        List<class_777> general = model.method_4707(state, null, random);
        for (class_777 quad : general) {
            if (quad.method_3358() == face) {
                return quad.method_35788();
            }
        }

        // If both lookups fail, the model's own default sprite from method_4711 is used.
        return model.method_4711();
    }
}
