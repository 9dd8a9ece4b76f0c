/*
 * A horizontally facing bench block, nine pixels tall, that opens the carpenter bench menu when
 * used and drops itself. It remembers which log it was made from. Placement turns it opposite the
 * direction taken from the placement context. A click hands the player a screen-handler factory
 * bound to the clicked world and position, but only where world.field_9236 is false.
 */
package dev.renmevia.carpentersdelight.block;

import com.mojang.serialization.MapCodec;

import dev.renmevia.carpentersdelight.screen.CarpenterBenchScreenHandler;

import java.util.List;

import net.minecraft.class_10;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2960;
import net.minecraft.class_3726;
import net.minecraft.class_3914;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;
import net.minecraft.class_8567;

public final class CarpenterBenchBlock extends class_2383 {
    /**
     * The codec builds through the one-argument constructor, so a bench created from it always
     * carries the oak_log source id.
     */
    public static final MapCodec<CarpenterBenchBlock> CODEC = method_54094(CarpenterBenchBlock::new);

    /**
     * Full width and depth, 9 of 16 pixels high; returned for every state and position.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 9.0D, 16.0D);
    private static final class_2561 TITLE = class_2561.method_43471("container.carpentersdelight.carpenter_bench");

    /**
     * Identifier of the log this bench variant is made from, set once in the constructor and read
     * through sourceLogId().
     */
    private final class_2960 sourceLogId;

    public CarpenterBenchBlock(class_4970.class_2251 settings) {
        this(settings, class_2960.method_60656("oak_log"));
    }

    public CarpenterBenchBlock(class_4970.class_2251 settings, class_2960 sourceLogId) {
        super(settings);
        this.sourceLogId = sourceLogId;
        // Gives the default state a facing of field_11043, so a valid state exists before any
        // placement.
        this.method_9590(this.method_9595().method_11664().method_11657(field_11177, class_2350.field_11043));
    }

    public class_2960 sourceLogId() {
        return sourceLogId;
    }

    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177);
    }

    public class_2680 method_9605(class_1750 context) {
        // Takes the direction from the placement context and flips it with method_10153 before
        // storing it in the inherited facing property field_11177.
        return this.method_9564().method_11657(field_11177, context.method_8042().method_10153());
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    protected boolean method_9526(class_2680 state) {
        return true;
    }

    protected boolean method_9516(class_2680 state, class_10 type) {
        return false;
    }

    /**
     * Drops exactly one bench item, whatever the tool or loot context.
     */
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        return List.of(new class_1799(this));
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the side where field_9236 is false opens the menu; the other side just reports a
        // result for the same click.
        if (!world.field_9236) {
            // The factory ignores its player argument and gets the inventory plus a context tied
            // to this world and position, so the handler can refer back to the bench.
            player.method_17355(new class_747(
                    (syncId, inventory, ignoredPlayer) -> new CarpenterBenchScreenHandler(
                            syncId,
                            inventory,
                            class_3914.method_17392(world, pos)
                    ),
                    TITLE
            ));
        }
        // The result is chosen from field_9236, so each side returns its own value for the same
        // interaction.
        return class_1269.method_29236(world.field_9236);
    }
}
