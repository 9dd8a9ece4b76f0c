/*
 * A block item for a log slab that names itself through the generated_log_slab template, with the
 * source log block's own name as the only argument.
 */
package dev.renmevia.carpentersdelight.item;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

public final class LogSlabBlockItem extends class_1747 {
    /**
     * Used only to supply that name; the block actually placed is the one handed to the
     * superclass.
     */
    private final class_2248 sourceLog;

    public LogSlabBlockItem(class_2248 block, class_2248 sourceLog, class_1792.class_1793 properties) {
        super(block, properties);
        this.sourceLog = sourceLog;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43469("block.carpentersdelight.generated_log_slab", sourceLog.method_9518());
    }
}
