/*
 * A block of two planks whose orientation is stored as a FACING and a ROLL from 0 to 3.
 * orientation and withOrientation translate these properties to and from a MixedPlankOrientation.
 * Placement either copies the orientation of an adjacent block of the same kind or derives one
 * from the clicked face and the hit position. Rotation and mirroring go through the orientation
 * object, so both properties change together. The sturdier of the two source planks is resolved
 * once at construction and exposed through toolSourceState.
 */
package dev.renmevia.carpentersdelight.block;

import com.mojang.serialization.MapCodec;

import dev.renmevia.carpentersdelight.data.MixedPlankData;
import dev.renmevia.carpentersdelight.data.MixedPlankOrientation;
import dev.renmevia.carpentersdelight.item.DynamicWoodBlockItem;

import java.util.List;

import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.class_8567;

public final class MixedPlanksBlock extends class_2248 {
    public static final class_2753 FACING = class_2753.method_35305("facing");
    /**
     * Four roll steps, 0 to 3, paired with FACING to make up a full orientation.
     */
    public static final class_2758 ROLL = class_2758.method_11867("roll", 0, 3);

    public static final MapCodec<MixedPlanksBlock> CODEC = method_54094(MixedPlanksBlock::new);

    /**
     * Plank pair of this variant; the codec's one-argument constructor passes
     * MixedPlankData.DEFAULT.
     */
    private final MixedPlankData data;
    private final class_2680 toolSourceState;

    public MixedPlanksBlock(class_4970.class_2251 settings) {
        this(settings, MixedPlankData.DEFAULT);
    }

    public MixedPlanksBlock(class_4970.class_2251 settings, MixedPlankData data) {
        super(settings);
        this.data = data;
        this.toolSourceState = resolveMostResistantSource(data);
        // FACING field_11034 with ROLL 0 is the default orientation before any placement.
        this.method_9590(this.method_9595().method_11664()
                .method_11657(FACING, class_2350.field_11034)
                .method_11657(ROLL, 0));
    }

    public MixedPlankData data() {
        return data;
    }

    public class_2680 toolSourceState() {
        return toolSourceState;
    }

    public static MixedPlankOrientation orientation(class_2680 state) {
        // Reads both properties back into one orientation; withOrientation is its inverse, writing
        // plankAFace to FACING and roll to ROLL.
        return MixedPlankOrientation.fromState(
                state.method_11654(FACING),
                state.method_11654(ROLL)
        );
    }

    public static class_2680 withOrientation(class_2680 state, MixedPlankOrientation orientation) {
        return state
                .method_11657(FACING, orientation.plankAFace())
                .method_11657(ROLL, orientation.roll());
    }

    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, ROLL);
    }

    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        // Drops one copy of itself in every case.
        return List.of(new class_1799(this));
    }

    public class_2680 method_9605(class_1750 context) {
        // Placement counts as manual only when a player is present and method_5715 is true for
        // them; without a player it counts as automatic.
        boolean manualPlacement = context.method_8036() != null && context.method_8036().method_5715();
        // Only automatic placement of an item that DynamicWoodBlockItem reports as symmetric tries
        // to match a neighbour. Otherwise, or when no neighbour is found, the face-based
        // orientation below is used.
        if (!manualPlacement && DynamicWoodBlockItem.isSymmetricPlacement(context.method_8041())) {
            class_2680 aligned = findAlignedNeighbor(context);
            if (aligned != null) {
                // Copies only FACING and ROLL from the neighbour onto this block's own default
                // state.
                return method_9564()
                        .method_11657(FACING, aligned.method_11654(FACING))
                        .method_11657(ROLL, aligned.method_11654(ROLL));
            }
        }

        // Manual placement flips the clicked face: clicking face F gives plankAFace F normally and
        // the opposite of F when manual.
        class_2350 plankAFace = manualPlacement ? context.method_8038().method_10153() : context.method_8038();
        // The up direction is the perpendicular that MixedPlankOrientation picks from plankAFace
        // and the hit vector method_7718.
        class_2350 desiredUp = MixedPlankOrientation.bestPerpendicularUp(plankAFace, context.method_7718());
        return withOrientation(method_9564(), MixedPlankOrientation.fromFacingAndUp(plankAFace, desiredUp));
    }

    private class_2680 findAlignedNeighbor(class_1750 context) {
        class_2338 pos = context.method_8037();
        // Checks all six directions in the order class_2350.values() gives them, and returns the
        // first neighbour that is this exact block, not merely another mixed-plank variant.
        for (class_2350 direction : class_2350.values()) {
            class_2680 neighbor = context.method_8045().method_8320(pos.method_10093(direction));
            if (neighbor.method_27852(this)) {
                return neighbor;
            }
        }
        return null;
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return withOrientation(state, orientation(state).rotate(rotation));
    }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return withOrientation(state, orientation(state).mirror(mirror));
    }

    private static class_2680 resolveMostResistantSource(MixedPlankData data) {
        // Each side falls back to a fixed block when its identifier does not resolve, so the
        // comparison always has two states.
        class_2680 left = exactState(data.leftPlank(), class_2246.field_10161);
        class_2680 right = exactState(data.rightPlank(), class_2246.field_10148);
        float leftHardness = normalizedHardness(left);
        float rightHardness = normalizedHardness(right);
        if (Float.compare(leftHardness, rightHardness) > 0) {
            return left;
        }
        if (Float.compare(leftHardness, rightHardness) < 0) {
            return right;
        }
        // Ties on hardness go to the larger method_9520 value, and a full tie keeps the left
        // plank.
        return left.method_26204().method_9520() >= right.method_26204().method_9520() ? left : right;
    }

    private static class_2680 exactState(class_2960 id, class_2248 fallback) {
        // The lookup result is used only when its own registry id equals the requested id; any
        // other result makes exactState use the fallback block.
        class_2248 candidate = class_7923.field_41175.method_10223(id);
        return class_7923.field_41175.method_10221(candidate).equals(id) ? candidate.method_9564() : fallback.method_9564();
    }

    private static float normalizedHardness(class_2680 state) {
        // Queried with a null world at the origin position; a negative hardness counts as
        // infinite, so that plank is chosen as the tool source.
        float hardness = state.method_26214(null, class_2338.field_10980);
        return hardness < 0.0F ? Float.POSITIVE_INFINITY : hardness;
    }
}
