/*
 * Tags item stacks with a boolean under NBT_KEY and decides which blocks may carry that tag. The
 * stack form of isEligible takes the block held by a class_1747 item, passes it to the block form,
 * and rejects stacks that are already tagged. makeFireproof and makeFireproofInPlace write the
 * same key. The first writes it to the value returned by method_46651(1) and leaves the given
 * stack untouched; the second writes it to the given stack.
 */
package dev.renmevia.carpentersdelight.fireproof;

import dev.renmevia.carpentersdelight.block.CarpenterTableBlock;
import dev.renmevia.carpentersdelight.block.PalisadeBlock;

import java.util.Locale;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2349;
import net.minecraft.class_2354;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2533;
import net.minecraft.class_3481;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class FireproofData {

    /**
     * Key shared by the read and both write methods; changing it makes stacks tagged under the old
     * key read as not fireproof.
     */
    public static final String NBT_KEY = "carpentersdelight_fireproof";

    private FireproofData() {}

    public static boolean isFireproof(class_1799 stack) {
        class_9279 component = stack.method_57824(class_9334.field_49628);
        // A missing component, or one without the key, reads as false.
        return component != null && component.method_57461().method_10577(NBT_KEY);
    }

    public static class_1799 makeFireproof(class_1799 stack) {
        class_1799 copy = stack.method_46651(1);
        class_9279.method_57452(class_9334.field_49628, copy, nbt -> nbt.method_10556(NBT_KEY, true));
        return copy;
    }

    public static void makeFireproofInPlace(class_1799 stack) {
        class_9279.method_57452(class_9334.field_49628, stack, nbt -> nbt.method_10556(NBT_KEY, true));
    }

    public static boolean isEligible(class_1799 stack) {
        return stack.method_7909() instanceof class_1747 item
                && isEligible(item.method_7711())
                && !isFireproof(stack);
    }

    public static boolean isEligible(class_2248 block) {
        if (block == class_2246.field_10124) return false;
        FlammableBlockRegistry.Entry entry = FlammableBlockRegistry.getDefaultInstance().get(block);
        // A block needs a registry entry with a positive burn or spread chance. With burn 0 and
        // spread 0 this returns false even for a wooden block.
        if (entry == null || (entry.getBurnChance() <= 0 && entry.getSpreadChance() <= 0)) return false;

        // Lower-cased with Locale.ROOT so the substring checks below do not depend on the default
        // locale.
        String path = class_7923.field_41175.method_10221(block).method_12832().toLowerCase(Locale.ROOT);
        // Tag membership or a name match is enough. The name checks catch blocks outside those
        // tags: a path "oak_log" passes endsWith("_log") and "spruce_planks" passes
        // contains("plank").
        boolean wooden = block.method_9564().method_26164(class_3481.field_15471)
                || block.method_9564().method_26164(class_3481.field_15475)
                || block.method_9564().method_26164(class_3481.field_15468)
                || block.method_9564().method_26164(class_3481.field_15502)
                || block.method_9564().method_26164(class_3481.field_17619)
                || block.method_9564().method_26164(class_3481.field_25147)
                || block.method_9564().method_26164(class_3481.field_15494)
                || block.method_9564().method_26164(class_3481.field_15491)
                || path.contains("plank") || path.endsWith("_log") || path.endsWith("_wood")
                || path.contains("wooden") || path.contains("timber") || path.contains("lumber");
        boolean supported = block instanceof CarpenterTableBlock
                || block instanceof PalisadeBlock
                || block instanceof class_2482
                || block instanceof class_2510
                || block instanceof class_2354
                || block instanceof class_2349
                || block instanceof class_2323
                || block instanceof class_2533;
        // Either test is enough, so a block of a listed class qualifies without being wooden, as
        // long as it passed the flammability check above.
        return wooden || supported;
    }
}
