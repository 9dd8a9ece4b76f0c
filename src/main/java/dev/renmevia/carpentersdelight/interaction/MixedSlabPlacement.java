/*
 * Merges a held slab into a placed single slab of a different block, replacing it with the mixed
 * double slab. tryCombine accepts only a slab item aimed at the open half of a slab whose
 * field_11501 value is not field_12682, then checks permission and collision. On the server it
 * works out which state goes below and which above, and carries over each half's fireproof status:
 * the item's tag for the placed half, the world marker for the existing half. The block entity
 * receives both halves, and one item is used unless field_7477 is set.
 */
package dev.renmevia.carpentersdelight.interaction;

import dev.renmevia.carpentersdelight.block.entity.MixedDoubleSlabBlockEntity;
import dev.renmevia.carpentersdelight.data.MixedSlabData;
import dev.renmevia.carpentersdelight.data.MixedSlabMaterial;
import dev.renmevia.carpentersdelight.fireproof.FireproofData;
import dev.renmevia.carpentersdelight.fireproof.FireproofWorldState;
import dev.renmevia.carpentersdelight.registry.ModBlocks;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_5712;

public final class MixedSlabPlacement {
    private MixedSlabPlacement() {}

    public static void register() {
        UseBlockCallback.EVENT.register(MixedSlabPlacement::tryCombine);
    }

    private static class_1269 tryCombine(
            class_1657 player,
            class_1937 level,
            class_1268 hand,
            class_3965 hit
    ) {
        if (player.method_7325()) return class_1269.field_5811;
        class_1799 stack = player.method_5998(hand);
        if (!(stack.method_7909() instanceof class_1747 item)
                || !(item.method_7711() instanceof class_2482 heldSlab)) {
            return class_1269.field_5811;
        }

        class_2338 pos = hit.method_17777();
        class_2680 current = level.method_8320(pos);
        // Slabs of the same block are left to normal placement. Only a different slab block, not
        // of type field_12682 and clicked on its open half, goes on.
        if (!(current.method_26204() instanceof class_2482)
                || !current.method_28498(class_2482.field_11501)
                || current.method_11654(class_2482.field_11501) == class_2771.field_12682
                || current.method_26204() == heldSlab
                || !targetsEmptyHalf(current.method_11654(class_2482.field_11501), hit, pos)) {
            return class_1269.field_5811;
        }

        if (!player.method_36971(level, pos)
                || !player.method_7343(pos, hit.method_17780(), stack)) {
            return class_1269.field_5814;
        }

        class_1750 context = new class_1750(player, hand, stack, hit);
        // method_9605 may return null; the default state is used instead, so a missing context
        // state never stops the merge.
        class_2680 heldState = heldSlab.method_9605(context);
        if (heldState == null) heldState = heldSlab.method_9564();
        class_2680 mixed = ModBlocks.MIXED_DOUBLE_SLAB.method_9564();
        // Collision is tested against the mixed block's default state before anything changes.
        if (!level.method_8628(mixed, pos, class_3726.method_16195(player))) {
            return class_1269.field_5814;
        }
        // The client stops here with success; every world and item change below runs only on the
        // server.
        if (level.field_9236) return class_1269.field_5812;

        class_3218 server = (class_3218) level;
        // Read before the block is replaced, because the marker holds the old slab's id and would
        // not match afterwards.
        boolean currentFireproof = FireproofWorldState.isMarked(server, pos, current.method_26204());
        boolean heldFireproof = FireproofData.isFireproof(stack);
        // Example: when the existing slab is field_12681, it becomes the lower half and the held
        // state the upper; in every other case the roles swap.
        boolean currentIsLower = current.method_11654(class_2482.field_11501) == class_2771.field_12681;
        class_2680 lower = currentIsLower ? MixedSlabData.lower(current) : MixedSlabData.lower(heldState);
        class_2680 upper = currentIsLower ? MixedSlabData.upper(heldState) : MixedSlabData.upper(current);
        boolean lowerFireproof = currentIsLower ? currentFireproof : heldFireproof;
        boolean upperFireproof = currentIsLower ? heldFireproof : currentFireproof;
        // Used only to pick the sound after placement.
        MixedSlabData materials = new MixedSlabData(lower, upper);

        mixed = class_2248.method_9582(current, mixed, level, pos);
        if (!level.method_8652(pos, mixed, 3)) return class_1269.field_5814;
        // Without the block entity, the old slab state is put back and the use fails.
        if (!(level.method_8321(pos) instanceof MixedDoubleSlabBlockEntity slab)) {
            level.method_8652(pos, current, 3);
            return class_1269.field_5814;
        }
        slab.setSlabs(lower, upper, lowerFireproof, upperFireproof);
        // A marker needs both halves fireproof. Otherwise the position is unmarked, which also
        // clears a marker or pending drop left by the old slab.
        if (lowerFireproof && upperFireproof) {
            FireproofWorldState.mark(server, pos, mixed.method_26204());
        } else {
            FireproofWorldState.unmark(server, pos);
        }

        if (!player.method_31549().field_7477) stack.method_7934(1);
        // The sound comes from the half MixedSlabMaterial.mostResistant picks, with volume
        // averaged with 1.0 and the last value scaled by 0.8.
        class_2498 sound = MixedSlabMaterial.mostResistant(materials, level, pos).method_26231();
        level.method_8396(
                null,
                pos,
                sound.method_10598(),
                class_3419.field_15245,
                (sound.method_10597() + 1.0F) / 2.0F,
                sound.method_10599() * 0.8F
        );
        level.method_33596(player, class_5712.field_28164, pos);
        return class_1269.field_5812;
    }

    /**
     * Decides from the hit face and the hit height whether the click lands in the slab's unfilled
     * half.
     */
    private static boolean targetsEmptyHalf(class_2771 type, class_3965 hit, class_2338 pos) {
        class_2350 side = hit.method_17780();
        if (type == class_2771.field_12681 && side == class_2350.field_11036) return true;
        if (type == class_2771.field_12679 && side == class_2350.field_11033) return true;
        // Any other face that passes method_10178 is refused; for the remaining faces the height
        // decides.
        if (side.method_10166().method_10178()) return false;
        double y = hit.method_17784().field_1351 - pos.method_10264();
        // Height is measured from the block's base. For field_12681 a hit at 0.7 gives true and
        // 0.3 gives false, and exactly 0.5 is false for either type.
        return type == class_2771.field_12681 ? y > 0.5D : y < 0.5D;
    }
}
