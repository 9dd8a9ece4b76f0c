/*
 * A block item for a carpenter bench that names itself through one translation template, with the
 * source log block's own name filled in as the only argument.
 */
package dev.renmevia.carpentersdelight.item;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

public final class CarpenterBenchBlockItem extends class_1747 {
    /**
     * The log block that supplies the name; the block being placed goes to the superclass instead.
     */
    private final class_2248 sourceLog;

    public CarpenterBenchBlockItem(class_2248 block, class_2248 sourceLog, class_1792.class_1793 properties) {
        super(block, properties);
        this.sourceLog = sourceLog;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43469("block.carpentersdelight.carpenter_bench_named", sourceLog.method_9518());
    }
}
