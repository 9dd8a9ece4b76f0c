/*
 * A block item for a carpenter table that names itself through a two-argument translation
 * template. The arguments are the plank and log display names from its CarpenterTableData, each
 * resolved through WoodSourceResolver each time a name is requested.
 */
package dev.renmevia.carpentersdelight.item;

import dev.renmevia.carpentersdelight.data.CarpenterTableData;
import dev.renmevia.carpentersdelight.util.WoodSourceResolver;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

public final class CarpenterTableBlockItem extends class_1747 {
    private final CarpenterTableData data;

    public CarpenterTableBlockItem(class_2248 block, CarpenterTableData data, class_1792.class_1793 properties) {
        super(block, properties);
        this.data = data;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Argument order matters to the template: the plank name comes first and the log name
        // second.
        return class_2561.method_43469("block.carpentersdelight.carpenter_table_named",
                WoodSourceResolver.displayName(data.plank()), WoodSourceResolver.displayName(data.log()));
    }
}
