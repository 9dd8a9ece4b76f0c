/*
 * A block item for a palisade that names itself through a two-argument template. The template is
 * filled with the plank and log display names from its PalisadeData, as resolved by
 * WoodSourceResolver.
 */
package dev.renmevia.carpentersdelight.item;

import dev.renmevia.carpentersdelight.data.PalisadeData;
import dev.renmevia.carpentersdelight.util.WoodSourceResolver;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

public final class PalisadeBlockItem extends class_1747 {
    private final PalisadeData data;

    public PalisadeBlockItem(class_2248 block, PalisadeData data, class_1792.class_1793 properties) {
        super(block, properties);
        this.data = data;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // The plank comes first and the log second, the same argument order the table item uses.
        return class_2561.method_43469("block.carpentersdelight.palisade_named",
                WoodSourceResolver.displayName(data.plank()), WoodSourceResolver.displayName(data.log()));
    }
}
