/*
 * A slab made from a log, whose display name fills a translation key with the name of its source
 * log looked up through ModBlocks.sourceLog. It drops itself: two items when the slab type equals
 * class_2771.field_12682, and one otherwise.
 */
package dev.renmevia.carpentersdelight.block;

import com.mojang.serialization.MapCodec;

import dev.renmevia.carpentersdelight.registry.ModBlocks;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2482;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_4970;
import net.minecraft.class_5250;
import net.minecraft.class_8567;

public final class LogSlabBlock extends class_2482 {
    public static final MapCodec<LogSlabBlock> CODEC = method_54094(LogSlabBlock::new);

    public LogSlabBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    public MapCodec<? extends class_2482> method_53969() {
        return CODEC;
    }

    public class_5250 method_9518() {
        // The source log's name becomes the argument of the generated_log_slab key, so each log
        // slab's name follows its log without a key of its own.
        return class_2561.method_43469(
                "block.carpentersdelight.generated_log_slab",
                ModBlocks.sourceLog(this).method_9518()
        );
    }

    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        // field_11501 is the slab-type property; only field_12682 yields a count of 2, and every
        // other type yields 1.
        int count = state.method_11654(field_11501) == class_2771.field_12682 ? 2 : 1;
        return List.of(new class_1799(this, count));
    }
}
