/*
 * A block item for mixed planks that names itself from the left and right planks of its
 * MixedPlankData and keeps a per-stack symmetric-placement switch in the stack's custom data
 * component. isSymmetricPlacement reads the switch. A sneaking use toggles it by removing or
 * writing the SYMMETRY_KEY entry, while a plain use goes to the inherited behaviour. The tooltip
 * shows the current switch state, with a colour chosen from the same check.
 */
package dev.renmevia.carpentersdelight.item;

import dev.renmevia.carpentersdelight.data.MixedPlankData;
import dev.renmevia.carpentersdelight.util.WoodSourceResolver;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class DynamicWoodBlockItem extends class_1747 {
    /**
     * The single custom data key shared by the reader and the toggle; the toggle only ever writes
     * it as false, because the key's absence means enabled.
     */
    private static final String SYMMETRY_KEY = "carpentersdelight_symmetric_placement";
    private final MixedPlankData data;

    public DynamicWoodBlockItem(class_2248 block, MixedPlankData data, class_1792.class_1793 properties) {
        super(block, properties);
        this.data = data;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43469("block.carpentersdelight.mixed_planks_named",
                WoodSourceResolver.displayName(data.leftPlank()), WoodSourceResolver.displayName(data.rightPlank()));
    }

    // Symmetric placement is the default; only an explicit false entry disables it
    public static boolean isSymmetricPlacement(class_1799 stack) {
        // Falling back to the empty class_9279.field_49302 means a stack with no custom data
        // counts as symmetric.
        class_9279 customData = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        if (!customData.method_57450(SYMMETRY_KEY)) {
            return true;
        }
        // This line is reached only when the key exists; a stored true would also count as
        // symmetric, though the toggle never writes one.
        return customData.method_57461().method_10577(SYMMETRY_KEY);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!player.method_5715()) {
            return super.method_7836(level, player, hand);
        }

        // enabled is the value after the toggle; for example, a fresh stack reads as symmetric, so
        // enabled is false and a false entry is written.
        boolean enabled = !isSymmetricPlacement(stack);
        class_9279 customData = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57451(tag -> {
            if (enabled) {
                tag.method_10551(SYMMETRY_KEY);
            } else {
                tag.method_10556(SYMMETRY_KEY, false);
            }
        });
        // When removing the key leaves the tag empty, the whole component is dropped instead of
        // being kept as an empty entry.
        if (customData.method_57461().method_33133()) {
            stack.method_57381(class_9334.field_49628);
        } else {
            stack.method_57379(class_9334.field_49628, customData);
        }

        // The stack is updated on both sides, but the message is sent only where method_8608 is
        // false.
        if (!level.method_8608()) {
            player.method_7353(class_2561.method_43471(enabled
                    ? "message.carpentersdelight.symmetry_enabled"
                    : "message.carpentersdelight.symmetry_disabled"), true);
        }
        return class_1271.method_29237(stack, level.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, context, tooltip, flag);
        tooltip.add(class_2561.method_43471("tooltip.carpentersdelight.mixed_planks").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.carpentersdelight.input_order").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43471(isSymmetricPlacement(stack)
                ? "tooltip.carpentersdelight.symmetry_enabled"
                : "tooltip.carpentersdelight.symmetry_disabled")
                .method_27692(isSymmetricPlacement(stack) ? class_124.field_1060 : class_124.field_1061));
        tooltip.add(class_2561.method_43471("tooltip.carpentersdelight.symmetry_toggle").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43471("tooltip.carpentersdelight.manual_orientation").method_27692(class_124.field_1063));
    }
}
