/*
 * Turns a block use into one of three edits: a sneaking use on a CarpenterTableBlock flood-fills
 * across horizontally adjacent tables and sets each reached table to the opposite of the clicked
 * table's JOINED value; any other use rotates the clicked state, vertically when sneaking and
 * horizontally otherwise. Rotation tries a MixedPlanksBlock orientation first, then generic
 * block-state rotation, then direction-valued properties, and for vertical turns finally the
 * class_2741.field_12496 axis property. World writes, sounds and messages happen only where
 * level.method_8608() is false.
 */
package dev.renmevia.carpentersdelight.item;

import dev.renmevia.carpentersdelight.block.CarpenterTableBlock;
import dev.renmevia.carpentersdelight.block.MixedPlanksBlock;
import dev.renmevia.carpentersdelight.data.MixedPlankOrientation;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class BlueprintItem extends class_1792 {
    /**
     * The four sides the flood fill steps through; there is no up or down entry, so a table
     * reached only from above or below stays out of the group.
     */
    private static final class_2350[] HORIZONTAL_NEIGHBOURS = {
            class_2350.field_11043,
            class_2350.field_11035,
            class_2350.field_11039,
            class_2350.field_11034
    };
    /**
     * Caps the visited set, so a fill over a very large connected area stops after 4096 positions
     * have been checked, and anything still queued at that point is left unchanged.
     */
    private static final int MAX_TABLE_GROUP = 4096;

    public BlueprintItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 current = level.method_8320(pos);
        class_1657 player = context.method_8036();
        // A null player counts as not sneaking, so a use without a player always takes the
        // horizontal rotation path, even on a table.
        boolean sneaking = player != null && player.method_5715();

        // Only a sneaking use on a table toggles the group; a plain use on a table falls through
        // to horizontal rotation like any other block.
        if (current.method_26204() instanceof CarpenterTableBlock && sneaking) {
            return toggleTableGroup(context, current);
        }

        class_2680 rotated = sneaking ? rotateVertically(current, context) : rotateHorizontally(current);
        // An unchanged state returns class_1269.field_5811, so nothing is written and no sound
        // plays; both identity and equality are checked.
        if (rotated == current || rotated.equals(current)) {
            return class_1269.field_5811;
        }
        if (!level.method_8608()) {
            level.method_8652(pos, rotated, 3);
            // The pitch tells the two modes apart: 0.88 for a vertical turn and 1.02 for a
            // horizontal one.
            level.method_8396(null, pos, class_3417.field_17481, class_3419.field_15248, 0.55F, sneaking ? 0.88F : 1.02F);
        }
        return class_1269.method_29236(level.method_8608());
    }

    /**
     * Requires clickedState to be a table state that holds JOINED. Permission is checked on the
     * clicked position and again on each table during the fill, so a table the player may not edit
     * is neither changed nor used as a bridge to tables beyond it.
     */
    private static class_1269 toggleTableGroup(class_1838 context, class_2680 clickedState) {
        class_1937 level = context.method_8045();
        class_1657 player = context.method_8036();
        if (player != null && !player.method_36971(level, context.method_8037())) {
            return class_1269.field_5814;
        }
        // On the side where method_8608 is true nothing is edited, but field_5812 is still
        // returned.
        if (level.method_8608()) {
            return class_1269.field_5812;
        }
        // Every reached table is set to this one target rather than flipped on its own, so a mixed
        // group ends uniform; for example, clicking a table with JOINED false sets the whole group
        // to true.
        boolean joined = !clickedState.method_11654(CarpenterTableBlock.JOINED);

        // Flood-fill over horizontally connected tables, bounded by MAX_TABLE_GROUP
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        Set<Long> visited = new HashSet<>();
        queue.add(context.method_8037().method_10062());
        int changed = 0;

        // The cap counts visited positions, not changed tables, so positions rejected by the
        // permission check also use it up.
        while (!queue.isEmpty() && visited.size() < MAX_TABLE_GROUP) {
            class_2338 pos = queue.removeFirst();
            // A position can be queued twice before it is visited, because neighbours are filtered
            // only against visited and not against the queue; the second removal is skipped here.
            if (!visited.add(pos.method_10063())) {
                continue;
            }

            class_2680 state = level.method_8320(pos);
            // A queued position is read again because it was queued from an earlier read; if it is
            // not a table or not editable, its neighbours are not explored.
            if (!(state.method_26204() instanceof CarpenterTableBlock)
                    || (player != null && !player.method_36971(level, pos))) {
                continue;
            }

            // Tables already at the target value are not counted; they get method_8413 with
            // identical old and new state and flag 2 instead of a write.
            if (state.method_11654(CarpenterTableBlock.JOINED) != joined) {
                level.method_8652(pos, state.method_11657(CarpenterTableBlock.JOINED, joined), 3);
                // changed feeds the message; for example, a row of five tables where two already
                // match reports 3.
                ++changed;
            } else {
                level.method_8413(pos, state, state, 2);
            }

            for (class_2350 direction : HORIZONTAL_NEIGHBOURS) {
                class_2338 related = pos.method_10093(direction);
                if (visited.contains(related.method_10063())) {
                    continue;
                }
                // Only tables are queued, so the fill never crosses a gap or a different block.
                if (level.method_8320(related).method_26204() instanceof CarpenterTableBlock) {
                    queue.addLast(related.method_10062());
                }
            }
        }

        // One sound plays at the clicked position whatever the count, with pitch 1.12 when joining
        // and 0.82 when separating.
        level.method_8396(null, context.method_8037(), class_3417.field_17481, class_3419.field_15248, 0.65F, joined ? 1.12F : 0.82F);
        if (player != null) {
            player.method_7353(class_2561.method_43469(joined
                    ? "message.carpentersdelight.table_group_joined"
                    : "message.carpentersdelight.table_group_separated", changed), true);
        }
        return class_1269.field_5812;
    }

    /**
     * Tries three strategies in order and returns the first result that applies; if none changes
     * the state it returns the same state, which makes method_7884 answer field_5811.
     */
    private static class_2680 rotateHorizontally(class_2680 state) {
        if (state.method_26204() instanceof MixedPlanksBlock) {
            // Mixed planks skip the other strategies and are always turned through their
            // orientation's rotateAround about class_2350.field_11036.
            MixedPlankOrientation rotated = MixedPlanksBlock.orientation(state).rotateAround(class_2350.field_11036);
            return MixedPlanksBlock.withOrientation(state, rotated);
        }

        class_2680 vanillaRotation = state.method_26186(class_2470.field_11463);
        // A method_26186 result that differs is returned directly; the property scan runs only
        // when that rotation leaves the state equal.
        if (!vanillaRotation.equals(state)) {
            return vanillaRotation;
        }

        // Only the first direction property whose allowed values contain the rotated direction is
        // changed; a property whose rotated value is not allowed is skipped, and later direction
        // properties stay as they were.
        for (class_2769<?> property : state.method_28501().stream().filter(class_2753.class::isInstance).toList()) {
            class_2753 directionProperty = (class_2753) property;
            class_2350 current = state.method_11654(directionProperty);
            class_2350 next = MixedPlankOrientation.rotateDirection(current, class_2350.field_11036);
            if (directionProperty.method_11898().contains(next)) {
                return state.method_11657(directionProperty, next);
            }
        }
        return state;
    }

    /**
     * Follows the same order as rotateHorizontally but has no method_26186 step, and ends with a
     * fallback for the class_2741.field_12496 axis property.
     */
    private static class_2680 rotateVertically(class_2680 state, class_1838 context) {
        // Rotate about the horizontal axis to the player's right
        class_2350 rightAxis = context.method_8042().method_10170();
        if (state.method_26204() instanceof MixedPlanksBlock) {
            MixedPlankOrientation rotated = MixedPlanksBlock.orientation(state).rotateAround(rightAxis);
            return MixedPlanksBlock.withOrientation(state, rotated);
        }

        for (class_2769<?> property : state.method_28501().stream().filter(class_2753.class::isInstance).toList()) {
            class_2753 directionProperty = (class_2753) property;
            class_2350 current = state.method_11654(directionProperty);
            class_2350 next = MixedPlankOrientation.rotateDirection(current, rightAxis);
            if (directionProperty.method_11898().contains(next)) {
                return state.method_11657(directionProperty, next);
            }
        }

        // An axis has no sign, so it is mapped to one fixed direction, that direction is rotated,
        // and the rotated direction's axis is kept; if rotateDirection leaves it on the same axis,
        // the state is returned unchanged.
        if (state.method_28498(class_2741.field_12496)) {
            class_2350.class_2351 currentAxis = state.method_11654(class_2741.field_12496);
            class_2350 currentDirection = positiveDirection(currentAxis);
            class_2350 rotated = MixedPlankOrientation.rotateDirection(currentDirection, rightAxis);
            class_2350.class_2351 nextAxis = rotated.method_10166();
            if (nextAxis != currentAxis) {
                return state.method_11657(class_2741.field_12496, nextAxis);
            }
        }
        return state;
    }

    /**
     * Picks one fixed direction per axis; the caller uses only the axis of the rotated result, so
     * which sign is chosen does not affect the outcome.
     */
    private static class_2350 positiveDirection(class_2350.class_2351 axis) {
        return switch (axis) {
            case field_11048 -> class_2350.field_11034;
            case field_11052 -> class_2350.field_11036;
            case field_11051 -> class_2350.field_11035;
        };
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        // Three fixed translation lines follow the inherited tooltip: the first uses field_1080
        // formatting and the other two use field_1063.
        super.method_7851(stack, context, tooltip, flag);
        tooltip.add(class_2561.method_43471("tooltip.carpentersdelight.blueprint_horizontal").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.carpentersdelight.blueprint_vertical").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43471("tooltip.carpentersdelight.blueprint_table_group").method_27692(class_124.field_1063));
    }
}
