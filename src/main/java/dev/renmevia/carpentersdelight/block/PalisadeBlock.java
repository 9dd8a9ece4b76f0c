/*
 * Defines a waterloggable block that stands as a thin wall of boards in one of four facings and
 * joins neighbouring blocks of the same class into corners and T or cross junctions.
 * connectedShape builds both the outline and the collision shape on every call from the
 * surrounding blocks. junctionInfo inspects the four side neighbours and, for a block with no side
 * links, the column below it. Its result picks a north-east corner layout plus optional west and
 * south arms, which rotateShape and rotatePoint then turn into world orientation. Break speed,
 * break effects and drop conditions all come from the state that PalisadeData reports as most
 * resistant, which the constructor reads once.
 */
package dev.renmevia.carpentersdelight.block;

import com.mojang.serialization.MapCodec;

import dev.renmevia.carpentersdelight.data.PalisadeData;

import java.util.List;

import net.minecraft.class_10;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public final class PalisadeBlock extends class_2248 implements class_3737 {

    public static final MapCodec<PalisadeBlock> CODEC = method_54094(PalisadeBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * This class sets INTERSECTION only to false, in the constructor and at placement. A state
     * with it true drops two items instead of one.
     */
    public static final class_2746 INTERSECTION = class_2746.method_11825("intersection");
    /**
     * Bit flags, one per horizontal side, combined to record which sides connect. directionMask
     * maps each side to its bit, so links on north and west give 1 | 8 = 9.
     */
    public static final int NORTH_MASK = 1;
    public static final int EAST_MASK = 2;
    public static final int SOUTH_MASK = 4;
    public static final int WEST_MASK = 8;

    /**
     * Straight shape in pixel units for the north facing: two outer posts 9 high, a centre post 13
     * high, and a rail across the full width between heights 5 and 7.
     */
    private static final class_265 NORTH_SHAPE = class_259.method_17786(
		method_9541(13.0D, 0.0D, 8.0D, 16.0D, 9.0D, 9.0D),
            method_9541(6.0D, 0.0D, 8.0D, 10.0D, 13.0D, 9.0D),
            method_9541(0.0D, 0.0D, 8.0D, 3.0D, 9.0D, 9.0D),
            method_9541(0.0D, 5.0D, 7.0D, 16.0D, 7.0D, 8.0D)
    );
    /**
     * The other facings are the north shape turned a quarter, half and three-quarter turn about
     * the block centre, as rotatePoint computes.
     */
    private static final class_265 EAST_SHAPE = rotateShape(NORTH_SHAPE, class_2470.field_11463);
    private static final class_265 SOUTH_SHAPE = rotateShape(NORTH_SHAPE, class_2470.field_11464);
    private static final class_265 WEST_SHAPE = rotateShape(NORTH_SHAPE, class_2470.field_11465);
    /**
     * Base junction layout with arms on the north and east sides, before rotation. The exterior
     * variant moves each board one pixel across the centre line and is used when
     * isExteriorBaseCorner holds.
     */
    private static final class_265 NORTH_EAST_CORNER = class_259.method_17786(
		method_9541(7.0D, 0.0D, 0.0D, 8.0D, 9.0D, 3.0D),
        method_9541(8.0D, 5.0D, 0.0D, 9.0D, 7.0D, 8.0D),
            method_9541(7.0D, 0.0D, 6.0D, 10.0D, 13.0D, 9.0D),
            method_9541(9.0D, 5.0D, 7.0D, 16.0D, 7.0D, 8.0D),
            method_9541(13.0D, 0.0D, 8.0D, 16.0D, 9.0D, 9.0D)
    );
    /**
     * The _UP pieces carry the posts from height 9 or 13 up to 16. They are added only when
     * another palisade sits directly above.
     */
    private static final class_265 NORTH_EAST_CORNER_UP = class_259.method_17786(
		method_9541(7.0D, 9.0D, 0.0D, 8.0D, 16.0D, 3.0D),
            method_9541(7.0D, 13.0D, 6.0D, 10.0D, 16.0D, 9.0D),
            method_9541(13.0D, 9.0D, 8.0D, 16.0D, 16.0D, 9.0D)
    );
    private static final class_265 NORTH_EAST_EXTERIOR_CORNER = class_259.method_17786(
		method_9541(8.0D, 0.0D, 0.0D, 9.0D, 9.0D, 3.0D),
        method_9541(7.0D, 5.0D, 0.0D, 8.0D, 7.0D, 8.0D),
            method_9541(8.0D, 0.0D, 5.0D, 11.0D, 13.0D, 8.0D),
            method_9541(8.0D, 5.0D, 8.0D, 16.0D, 7.0D, 9.0D),
            method_9541(13.0D, 0.0D, 7.0D, 16.0D, 9.0D, 8.0D)
    );
    private static final class_265 NORTH_EAST_EXTERIOR_CORNER_UP = class_259.method_17786(
		method_9541(8.0D, 9.0D, 0.0D, 9.0D, 16.0D, 3.0D),
            method_9541(8.0D, 13.0D, 5.0D, 11.0D, 16.0D, 8.0D),
            method_9541(13.0D, 9.0D, 7.0D, 16.0D, 16.0D, 8.0D)
    );
    /**
     * Optional west and south arms for junctions that also link on those local sides. The exterior
     * versions are chosen per arm by exteriorLocalMask.
     */
    private static final class_265 JUNCTION_WEST = class_259.method_1084(
		method_9541(0.0D, 5.0D, 7.0D, 7.0D, 7.0D, 8.0D),
            method_9541(0.0D, 0.0D, 8.0D, 3.0D, 9.0D, 9.0D)
    );
    private static final class_265 JUNCTION_WEST_EXTERIOR = class_259.method_1084(
		method_9541(0.0D, 5.0D, 8.0D, 7.0D, 7.0D, 9.0D),
            method_9541(0.0D, 0.0D, 7.0D, 3.0D, 9.0D, 8.0D)
    );
    private static final class_265 JUNCTION_SOUTH = class_259.method_1084(
		method_9541(8.0D, 5.0D, 9.0D, 9.0D, 7.0D, 16.0D),
            method_9541(7.0D, 0.0D, 13.0D, 8.0D, 9.0D, 16.0D)
    );
    private static final class_265 JUNCTION_SOUTH_EXTERIOR = class_259.method_1084(
		method_9541(7.0D, 5.0D, 9.0D, 8.0D, 7.0D, 16.0D),
            method_9541(8.0D, 0.0D, 13.0D, 9.0D, 9.0D, 16.0D)
    );
    private static final class_265 JUNCTION_WEST_UP = method_9541(0.0D, 9.0D, 8.0D, 3.0D, 16.0D, 9.0D);
    private static final class_265 JUNCTION_WEST_EXTERIOR_UP = method_9541(0.0D, 9.0D, 7.0D, 3.0D, 16.0D, 8.0D);
    private static final class_265 JUNCTION_SOUTH_UP = method_9541(7.0D, 9.0D, 13.0D, 8.0D, 16.0D, 16.0D);
    private static final class_265 JUNCTION_SOUTH_EXTERIOR_UP = method_9541(8.0D, 9.0D, 13.0D, 9.0D, 16.0D, 16.0D);

    private final PalisadeData data;
    private final class_2680 toolSourceState;

    public PalisadeBlock(class_4970.class_2251 properties) {
		this(properties, PalisadeData.DEFAULT);
    }

    /**
     * The default state has FACING field_11043 (NORTH_MASK in directionMask), INTERSECTION false
     * and WATERLOGGED false.
     */
    public PalisadeBlock(class_4970.class_2251 properties, PalisadeData data) {
		super(properties);
		this.data = data;
		this.toolSourceState = data.mostResistantState();
		method_9590(method_9595().method_11664()
			.method_11657(FACING, class_2350.field_11043)
			.method_11657(INTERSECTION, false)
			.method_11657(WATERLOGGED, false)
		);
    }

    public PalisadeData data() {
            return this.data;
    }

    public class_2680 toolSourceState() {
        return this.toolSourceState;
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    /**
     * Shape code also guards FACING with method_28498 and falls back to field_11043 for states
     * lacking it.
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, INTERSECTION, WATERLOGGED);
    }

    /**
     * The new block faces opposite to context.method_8042(). WATERLOGGED is true only when the
     * fluid at the target is exactly class_3612.field_15910; any other fluid or none gives false.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
		class_3610 fluidState = context.method_8045().method_8316(context.method_8037());
		return this.method_9564()
			.method_11657(FACING, context.method_8042().method_10153())
			.method_11657(INTERSECTION, false)
			.method_11657(WATERLOGGED, fluidState.method_15772() == class_3612.field_15910);
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
		return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /**
     * Leaves the state as super returns it. The only extra step, for waterlogged blocks, is the
     * fluid call at this position.
     */
    @Override
    protected class_2680 method_9559(
	class_2680 state,
	class_2350 direction,
		class_2680 neighbourState,
		class_1936 level,
	class_2338 position,
		class_2338 neighbourPosition
) {
		if (state.method_11654(WATERLOGGED)) {
			level.method_39281(position, class_3612.field_15910, class_3612.field_15910.method_15789(level));
	    }
		return super.method_9559(state, direction, neighbourState, level, position, neighbourPosition);
	}

    /**
     * Rotation and mirroring change only FACING. Connections and shapes are recomputed from
     * neighbours, so nothing else in the state needs adjusting.
     */
    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    /**
     * Outline and collision both go through connectedShape, so they always match and depend on the
     * neighbours, not only on this state.
     */
    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 position, class_3726 context) {
		return connectedShape(state, level, position);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 position, class_3726 context) {
		return connectedShape(state, level, position);
    }

    @Override
    protected boolean method_9526(class_2680 state) {
		return true;
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {
		return false;
	}

	/**
	 * Break progress is taken from toolSourceState rather than this block, so the palisade breaks
	 * at the pace of its most resistant source.
	 */
	@Override
	protected float method_9594(class_2680 state, class_1657 player, class_1922 level, class_2338 position) {
		return toolSourceState.method_26165(player, level, position);
    }

    /**
     * When toolSourceState's method_29291 is true, a missing tool or one failing method_7951
     * against that state drops nothing. Otherwise one item drops, or two for a state that has
     * INTERSECTION and has it set.
     */
    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
    	class_1799 tool = builder.method_51876(class_181.field_1229);
    	if (this.toolSourceState.method_29291() && (tool == null || !tool.method_7951(this.toolSourceState))) {
            return List.of();
        }
    	int amount = state.method_28498(INTERSECTION) && state.method_11654(INTERSECTION) ? 2 : 1;
    	return List.of(new class_1799(this, amount));
    }

    @Override
    protected void method_33614(class_1937 level, class_1657 player, class_2338 position, class_2680 state) {
		// 2001: block break particles and sound, shown with the tool source block's look
		level.method_8444(player, 2001, position, method_9507(this.toolSourceState));
	}

	/**
	 * Returns the horizontal axis other than the facing's own: field_11051 when the facing lies on
	 * field_11048, and field_11048 otherwise. connectsOnSide compares this axis against the
	 * direction towards the neighbour.
	 */
	public static class_2350.class_2351 panelAxis(class_2680 state) {
		class_2350 facing = state.method_28498(FACING) ? state.method_11654(FACING) : class_2350.field_11043;
		return facing.method_10166() == class_2350.class_2351.field_11048 ? class_2350.class_2351.field_11051 : class_2350.class_2351.field_11048;
    }

    /**
     * Junction path: start from the interior or exterior corner, add the west and south arms
     * flagged in optionalLocalMask, add the _UP pieces when a palisade is above, then rotate the
     * whole local layout into place. Otherwise a straight shape is used.
     */
    private static class_265 connectedShape(class_2680 state, class_1922 level, class_2338 position) {
	JunctionInfo junction = junctionInfo(level, position, state);
	boolean stackedAbove = hasVerticalPalisadeNeighbour(level, position, class_2350.field_11036);

	if (junction.junction()) {
	    boolean exteriorCorner = junction.exteriorCorner();
	    class_265 shape = exteriorCorner ? NORTH_EAST_EXTERIOR_CORNER : NORTH_EAST_CORNER;
	    if ((junction.optionalLocalMask() & WEST_MASK) != 0) {
			shape = class_259.method_1084(shape, (junction.exteriorLocalMask() & WEST_MASK) != 0 ? JUNCTION_WEST_EXTERIOR : JUNCTION_WEST);
	    }
	    if ((junction.optionalLocalMask() & SOUTH_MASK) != 0) {
			shape = class_259.method_1084(shape, (junction.exteriorLocalMask() & SOUTH_MASK) != 0 ? JUNCTION_SOUTH_EXTERIOR : JUNCTION_SOUTH);
	    }
	    if (stackedAbove) {
			shape = class_259.method_1084(shape, exteriorCorner ? NORTH_EAST_EXTERIOR_CORNER_UP : NORTH_EAST_CORNER_UP);
			if ((junction.optionalLocalMask() & WEST_MASK) != 0) {
				shape = class_259.method_1084(shape, (junction.exteriorLocalMask() & WEST_MASK) != 0 ? JUNCTION_WEST_EXTERIOR_UP : JUNCTION_WEST_UP);
			}
			if ((junction.optionalLocalMask() & SOUTH_MASK) != 0) {
				shape = class_259.method_1084(shape, (junction.exteriorLocalMask() & SOUTH_MASK) != 0 ? JUNCTION_SOUTH_EXTERIOR_UP : JUNCTION_SOUTH_UP);
			}
	    }
	    return rotateCornerShape(shape, junction.rotation());
	}

	class_2350 facing = state.method_28498(FACING) ? state.method_11654(FACING) : class_2350.field_11043;
	class_265 shape;
	// A facing that matches no case, such as a vertical one, uses the north shape.
	switch (facing) {
	    case field_11034 -> shape = EAST_SHAPE;
	    case field_11035 -> shape = SOUTH_SHAPE;
	    case field_11039 -> shape = WEST_SHAPE;
	    default -> shape = NORTH_SHAPE;
	}
	if (stackedAbove) {
	    shape = addUpperBoardExtensions(shape, facing);
	}
	return shape;
    }

	// Unconnected palisades inherit the junction of the nearest connected palisade below them in the same column.
	public static JunctionInfo junctionInfo(class_1922 level, class_2338 position, class_2680 state) {
	// A block with its own junction uses it. A block linked sideways but with no junction stays
	// straight. Otherwise the loop walks down through palisades and stops at the first junction,
	// at a linked straight block, at a non-palisade, or after 512 steps. Example: three stacked
	// blocks where only the bottom forms a corner; the upper two have no side links, so both
	// return the bottom's info.
	JunctionInfo own = horizontalJunctionInfo(level, position, state);
	if (own.junction()) {
	    return own;
	}
	if (hasAnyHorizontalConnection(level, position)) {
	    return own;
	}
	class_2338 cursor = position.method_10074();
	for (int depth = 0; depth < 512; depth++) {
	    class_2680 below = level.method_8320(cursor);
	    if (!(below.method_26204() instanceof PalisadeBlock)) {
		break;
	    }
	    JunctionInfo inherited = horizontalJunctionInfo(level, cursor, below);
	    if (inherited.junction()) {
		return inherited;
	    }
	    if (hasAnyHorizontalConnection(level, cursor)) {
		break;
	    }
	    cursor = cursor.method_10074();
	}
	return own;
    }

	/**
	 * Sorts linked sides into those along this block's panel axis and those across it. Only the
	 * cross links make a junction; with none, the block counts as straight.
	 */
	private static JunctionInfo horizontalJunctionInfo(class_1922 level, class_2338 position, class_2680 state) {
	class_2350 facing = state.method_28498(FACING) ? state.method_11654(FACING) : class_2350.field_11043;
	class_2350.class_2351 ownAxis = panelAxis(state);
	int parallelMask = 0;
	int perpendicularMask = 0;

	for (class_2350 direction : class_2350.class_2353.field_11062) {
	    if (!connectsOnSide(level, position, direction)) {
			continue;
	    }
	    if (direction.method_10166() == ownAxis) {
			parallelMask |= directionMask(direction);
	    } else {
			perpendicularMask |= directionMask(direction);
	    }
	}

	if (perpendicularMask == 0) {
	    return JunctionInfo.STRAIGHT;
	}

	// The primary cross arm is the facing side when linked there, otherwise the side behind the
	// facing.
	class_2350 primaryPerpendicular = (perpendicularMask & directionMask(facing)) != 0 ? facing : facing.method_10153();
	class_2350 preferredPanelArm = primaryPerpendicular == facing ? facing.method_10170() : facing.method_10160();
	// With no links along the panel axis, the preferred arm is assumed, so a lone cross link still
	// forms a corner.
	int activeParallelMask = parallelMask != 0 ? parallelMask : directionMask(preferredPanelArm);
	class_2350 basePanelArm = (activeParallelMask & directionMask(preferredPanelArm)) != 0
		? preferredPanelArm
		: preferredPanelArm.method_10153();
	int activeMask = perpendicularMask | activeParallelMask;
	// The two adjacent arms pick the rotation that turns the north-east base onto them. Example:
	// primary arm north (1) and base arm east (2) give mask 3, which keeps the base unturned, so
	// baseMask is 3. A further west link leaves 8 in remainingWorldMask.
	class_2470 rotation = rotationForAdjacentArms(primaryPerpendicular, basePanelArm);
	int baseMask = directionMask(rotation.method_10503(class_2350.field_11043)) | directionMask(rotation.method_10503(class_2350.field_11034));
	int remainingWorldMask = activeMask & ~baseMask;
	int optionalLocalMask = 0;
	int exteriorLocalMask = 0;
	class_2350 worldWest = rotation.method_10503(class_2350.field_11039);
	// Leftover world sides are renamed into local west and south bits, so the shape code can use
	// unrotated arm pieces. An arm is exterior when the neighbour on it faces the world side
	// matching local south (west arm) or local west (south arm).
	if ((remainingWorldMask & directionMask(worldWest)) != 0) {
	    optionalLocalMask |= WEST_MASK;
	    if (neighbourFaces(level, position, worldWest, rotation.method_10503(class_2350.field_11035))) {
		exteriorLocalMask |= WEST_MASK;
	    }
	}
	class_2350 worldSouth = rotation.method_10503(class_2350.field_11035);
	if ((remainingWorldMask & directionMask(worldSouth)) != 0) {
	    optionalLocalMask |= SOUTH_MASK;
	    if (neighbourFaces(level, position, worldSouth, rotation.method_10503(class_2350.field_11039))) {
		exteriorLocalMask |= SOUTH_MASK;
	    }
	}

	boolean exteriorCorner = isExteriorBaseCorner(facing, primaryPerpendicular);
	return new JunctionInfo(true, rotation, optionalLocalMask, exteriorLocalMask, exteriorCorner);
    }

    /**
     * True when the facing side itself has no cross link, so the primary arm lies behind the
     * facing.
     */
    private static boolean isExteriorBaseCorner(class_2350 facing, class_2350 primaryPerpendicular) {
	return primaryPerpendicular == facing.method_10153();
    }

    private static boolean hasAnyHorizontalConnection(class_1922 level, class_2338 position) {
	for (class_2350 direction : class_2350.class_2353.field_11062) {
	    if (connectsOnSide(level, position, direction)) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Only the neighbour is checked: it must be a palisade whose panel axis equals this
     * direction's axis. A neighbour whose boards run sideways does not link.
     */
    private static boolean connectsOnSide(class_1922 level, class_2338 position, class_2350 direction) {
	class_2680 neighbour = level.method_8320(position.method_10093(direction));
	return neighbour.method_26204() instanceof PalisadeBlock && panelAxis(neighbour) == direction.method_10166();
    }

    /**
     * True only for horizontal sides across this block's panel axis that also link, so a side
     * along its own run never qualifies.
     */
    public static boolean shouldAddConnector(class_1922 level, class_2338 position, class_2680 state, class_2350 direction) {
	return direction.method_10166().method_10179()
		&& direction.method_10166() != panelAxis(state)
		&& connectsOnSide(level, position, direction);
	}

	/**
	 * Directions other than field_11036 and field_11033 give false. Any palisade counts, whatever
	 * its facing.
	 */
	public static boolean hasVerticalPalisadeNeighbour(class_1922 level, class_2338 position, class_2350 direction) {
		if (direction != class_2350.field_11036 && direction != class_2350.field_11033) {
			return false;
		}
		class_2680 neighbour = level.method_8320(position.method_10093(direction));
		return neighbour.method_26204() instanceof PalisadeBlock;
	}

	public static boolean hasAlignedVerticalNeighbour(class_1922 level, class_2338 position, class_2680 state, class_2350 direction) {
		return hasVerticalPalisadeNeighbour(level, position, direction);
    }

	private static boolean neighbourFaces(class_1922 level, class_2338 position, class_2350 direction, class_2350 expectedFacing) {
	class_2680 neighbour = level.method_8320(position.method_10093(direction));
	return neighbour.method_26204() instanceof PalisadeBlock
		&& neighbour.method_28498(FACING)
		&& neighbour.method_11654(FACING) == expectedFacing;
    }

    /**
     * Non-horizontal directions map to 0, so they never set a bit.
     */
    private static int directionMask(class_2350 direction) {
	return switch (direction) {
			case field_11043 -> NORTH_MASK;
			case field_11034 -> EAST_MASK;
			case field_11035 -> SOUTH_MASK;
			case field_11039 -> WEST_MASK;
			default -> 0;
	};
    }

    /**
     * Reads the two arms as a two-bit mask: north and east give field_11467, east and south
     * field_11463, south and west field_11464, west and north field_11465. Any other pair falls
     * back to field_11467.
     */
    private static class_2470 rotationForAdjacentArms(class_2350 first, class_2350 second) {
	int mask = directionMask(first) | directionMask(second);
	if (mask == (NORTH_MASK | EAST_MASK)) {
	    return class_2470.field_11467;
	}
	if (mask == (EAST_MASK | SOUTH_MASK)) {
	    return class_2470.field_11463;
	}
	if (mask == (SOUTH_MASK | WEST_MASK)) {
	    return class_2470.field_11464;
	}
	if (mask == (WEST_MASK | NORTH_MASK)) {
	    return class_2470.field_11465;
	}
	return class_2470.field_11467;
    }

    /**
     * rotation turns the local north-east layout into world orientation. optionalLocalMask holds
     * local WEST_MASK and SOUTH_MASK bits for extra arms, and exteriorLocalMask marks which of
     * those arms use the exterior pieces.
     */
    public record JunctionInfo(
		boolean junction,
		class_2470 rotation,
		int optionalLocalMask,
	int exteriorLocalMask,
		boolean exteriorCorner
) {
	private static final JunctionInfo STRAIGHT = new JunctionInfo(false, class_2470.field_11467, 0, 0, false);
    }

    /**
     * Only the three turning rotations rotate; any other value returns the shape unchanged.
     */
    private static class_265 rotateCornerShape(class_265 shape, class_2470 rotation) {
	return switch (rotation) {
			case field_11463 -> rotateShape(shape, class_2470.field_11463);
			case field_11464 -> rotateShape(shape, class_2470.field_11464);
			case field_11465 -> rotateShape(shape, class_2470.field_11465);
			default -> shape;
	};
    }

    /**
     * The tops of the north straight shape's three posts, raised to 16 and rotated the same way as
     * the straight shapes.
     */
    private static class_265 addUpperBoardExtensions(class_265 base, class_2350 facing) {
		class_265 northExtension = class_259.method_17786(
			method_9541(0.0D, 9.0D, 8.0D, 3.0D, 16.0D, 9.0D),
			method_9541(6.0D, 13.0D, 8.0D, 10.0D, 16.0D, 9.0D),
		method_9541(13.0D, 9.0D, 8.0D, 16.0D, 16.0D, 9.0D)
		);
		class_265 extension = switch (facing) {
			case field_11034 -> rotateShape(northExtension, class_2470.field_11463);
			case field_11035 -> rotateShape(northExtension, class_2470.field_11464);
			case field_11039 -> rotateShape(northExtension, class_2470.field_11465);
			default -> northExtension;
	};
	return class_259.method_1084(base, extension);
    }

    /**
     * Each box is scaled from block units to pixels, its two horizontal corners are rotated, and
     * min and max are re-sorted because a turn can swap them; heights stay unchanged. Example: the
     * north rail, x 0..16 and z 7..8, under field_11463 maps (0,7) to (9,0) and (16,8) to (8,16),
     * giving x 8..9 and z 0..16. The one-element array lets the lambda update the running result.
     */
    private static class_265 rotateShape(class_265 source, class_2470 rotation) {
	class_265[] result = new class_265[]{class_259.method_1073()};
	source.method_1089((minX, minY, minZ, maxX, maxY, maxZ) -> {
	    double x0 = minX * 16.0D;
	    double z0 = minZ * 16.0D;
	    double x1 = maxX * 16.0D;
	    double z1 = maxZ * 16.0D;
	    double[] minRotated = rotatePoint(x0, z0, rotation);
	    double[] maxRotated = rotatePoint(x1, z1, rotation);
	    result[0] = class_259.method_1084(result[0], method_9541(
			Math.min(minRotated[0], maxRotated[0]),
			minY * 16.0D,
			Math.min(minRotated[1], maxRotated[1]),
			Math.max(minRotated[0], maxRotated[0]),
			maxY * 16.0D,
			Math.max(minRotated[1], maxRotated[1])
	    ));
	});
	return result[0];
    }

    // Rotates a point given in pixels around the block centre (8, 8) on the horizontal plane.
    private static double[] rotatePoint(double x, double z, class_2470 rotation) {
	// Example for the point (8,0): field_11463 gives (16,8), field_11464 gives (8,16) and
	// field_11465 gives (0,8). Any other rotation returns the point unchanged.
	double dx = x - 8.0D;
	double dz = z - 8.0D;
	return switch (rotation) {
			case field_11463 -> new double[]{8.0D - dz, 8.0D + dx};
			case field_11464 -> new double[]{8.0D - dx, 8.0D - dz};
			case field_11465 -> new double[]{8.0D + dz, 8.0D - dx};
			default -> new double[]{x, z};
	};
    }
}
