/*
 * Handles using the fireproof powder item on a mixed double slab. It checks that the target is
 * that block with its block entity, that it is not yet fully fireproof and that at least one half
 * can burn. On the server it then makes both halves fireproof, records the position in
 * FireproofWorldState, uses one item unless field_7477 is set, and emits a sound and a game event.
 */
package dev.renmevia.carpentersdelight.interaction;

import dev.renmevia.carpentersdelight.block.entity.MixedDoubleSlabBlockEntity;
import dev.renmevia.carpentersdelight.fireproof.FireproofWorldState;
import dev.renmevia.carpentersdelight.fireproof.MixedSlabFire;
import dev.renmevia.carpentersdelight.registry.ModBlocks;
import dev.renmevia.carpentersdelight.registry.ModItems;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_5712;

public final class MixedSlabFireproofing {
    private MixedSlabFireproofing() {}

    public static void register() {
        UseBlockCallback.EVENT.register(MixedSlabFireproofing::applyPowder);
    }

    private static class_1269 applyPowder(
            class_1657 player,
            class_1937 level,
            class_1268 hand,
            class_3965 hit
    ) {
        class_1799 held = player.method_5998(hand);
        class_2338 pos = hit.method_17777();
        if (!held.method_31574(ModItems.FIREPROOF_POWDER)
                || !level.method_8320(pos).method_27852(ModBlocks.MIXED_DOUBLE_SLAB)
                || !(level.method_8321(pos) instanceof MixedDoubleSlabBlockEntity slab)) {
            // field_5811 leaves anything other than powder on a mixed slab to other handlers.
            return class_1269.field_5811;
        }
        // No powder is spent on a slab that is already fully protected, or whose two halves both
        // have 0 burn and 0 spread chance.
        if (slab.isFullyFireproof()
                || MixedSlabFire.burnChance(level, pos) <= 0 && MixedSlabFire.spreadChance(level, pos) <= 0) {
            return class_1269.field_5811;
        }
        if (!player.method_36971(level, pos)) return class_1269.field_5814;
        // Client and server both run every check above, so they agree on the result; only the
        // server changes state below.
        if (level.field_9236) return class_1269.field_5812;

        slab.makeFullyFireproof();
        // The marker stores the mixed slab block itself, so FireproofWorldState.isProtected
        // matches only while the mixed slab stays at pos.
        FireproofWorldState.mark((class_3218) level, pos, ModBlocks.MIXED_DOUBLE_SLAB);
        if (!player.method_31549().field_7477) held.method_7934(1);
        class_2498 sound = class_2498.field_11526;
        // Volume is the midpoint between the method_10597 value and 1.0: 0.6 gives 0.8.
        level.method_8396(
                null,
                pos,
                sound.method_10598(),
                class_3419.field_15245,
                (sound.method_10597() + 1.0F) / 2.0F,
                sound.method_10599()
        );
        level.method_33596(player, class_5712.field_28733, pos);
        return class_1269.field_5812;
    }
}
