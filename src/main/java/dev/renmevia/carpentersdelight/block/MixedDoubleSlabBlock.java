/*
 * A double slab whose two halves can come from different source blocks, stored in a
 * MixedDoubleSlabBlockEntity together with a fireproof flag for each half. Mining speed and break
 * particles follow the half returned by MixedSlabMaterial.mostResistant. Drops read the block
 * entity from the loot context and check harvestability when a player is the breaker. They give
 * one item per half that has an item, merged into one stack of two when both halves match and
 * share the fireproof flag.
 */
package dev.renmevia.carpentersdelight.block;

import com.mojang.serialization.MapCodec;

import dev.renmevia.carpentersdelight.block.entity.MixedDoubleSlabBlockEntity;
import dev.renmevia.carpentersdelight.data.MixedSlabMaterial;
import dev.renmevia.carpentersdelight.fireproof.FireproofData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5250;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;

public final class MixedDoubleSlabBlock extends class_2237 {
    public static final MapCodec<MixedDoubleSlabBlock> CODEC = method_54094(MixedDoubleSlabBlock::new);

    public MixedDoubleSlabBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    /**
     * Overrides the parent's render type with field_11458.
     */
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MixedDoubleSlabBlockEntity(pos, state);
    }

    public class_5250 method_9518() {
        return class_2561.method_43471("block.carpentersdelight.mixed_double_slab");
    }

    protected float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        // Break progress is taken from the state MixedSlabMaterial.mostResistant picks for this
        // position, so the whole block mines at that half's rate.
        return MixedSlabMaterial.mostResistant(world, pos).method_26165(player, world, pos);
    }

    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        class_2586 blockEntity = builder.method_51876(class_181.field_1228);
        // Without the mixed block entity in the loot context, nothing drops.
        if (!(blockEntity instanceof MixedDoubleSlabBlockEntity mixed)) {
            return List.of();
        }

        class_1799 tool = builder.method_51876(class_181.field_1229);
        // A missing tool is replaced with the empty stack, so canHarvest always receives a stack.
        if (tool == null) {
            tool = class_1799.field_8037;
        }
        class_1297 breaker = builder.method_51876(class_181.field_1226);
        // The harvest check applies only when the breaker is a player and the block entity has a
        // world; any other breaker, or none, skips it and gets the drops.
        if (breaker instanceof class_1657 && blockEntity.method_10997() != null
                && !MixedSlabMaterial.canHarvest(mixed.slabs(), blockEntity.method_10997(), blockEntity.method_11016(), tool)) {
            return List.of();
        }

        class_1799 lower = sourceDrop(mixed.slabs().lower(), mixed.lowerFireproof());
        class_1799 upper = sourceDrop(mixed.slabs().upper(), mixed.upperFireproof());
        // A half whose source block has no item yields an empty stack and is left out; if both are
        // empty, nothing drops.
        if (lower.method_7960() && upper.method_7960()) {
            return List.of();
        }
        // Merging needs both halves present, stacks equal by method_7984 and matching fireproof
        // flags. Two plain halves of the same slab give one stack of 2, while a fireproof half
        // over a plain half of the same slab gives two single stacks.
        if (!lower.method_7960() && !upper.method_7960() && class_1799.method_7984(lower, upper) && mixed.lowerFireproof() == mixed.upperFireproof()) {
            lower.method_7939(2);
            return List.of(lower);
        }
        List<class_1799> drops = new ArrayList<>(2);
        if (!lower.method_7960()) {
            drops.add(lower);
        }
        if (!upper.method_7960()) {
            drops.add(upper);
        }
        // Returns an unmodifiable copy holding one or two stacks.
        return List.copyOf(drops);
    }

    protected void method_33614(class_1937 world, class_1657 player, class_2338 pos, class_2680 state) {
        class_2680 particleState = MixedSlabMaterial.mostResistant(world, pos);
        // Particles use the most resistant half's state, passed by its raw id with event 2001,
        // rather than this block's own state.
        world.method_8444(player, 2001, pos, class_2248.method_9507(particleState));
    }

    private static class_1799 sourceDrop(class_2680 source, boolean fireproof) {
        // Builds the item form of the source block; the fireproof mark is applied to the stack in
        // place, and only if the stack is non-empty.
        class_1799 stack = new class_1799(source.method_26204().method_8389());
        if (!stack.method_7960() && fireproof) {
            FireproofData.makeFireproofInPlace(stack);
        }
        return stack;
    }
}
