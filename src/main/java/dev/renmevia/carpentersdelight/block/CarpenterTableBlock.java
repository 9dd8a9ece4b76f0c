/*
 * A table block with a facing and a joined flag, whose outline and collision drop legs where other
 * joined tables touch it. Shapes for all sixteen leg combinations are built once when the class
 * loads. visibleLegMask picks one of them from the four horizontal neighbours on each query. When
 * a joined table is replaced by a different block, its joined neighbours get an update so their
 * legs can be refreshed. The block also resolves the sturdier of its plank and log sources once
 * and exposes it through toolSourceState.
 */
package dev.renmevia.carpentersdelight.block;

import com.mojang.serialization.MapCodec;

import dev.renmevia.carpentersdelight.data.CarpenterTableData;

import java.util.List;

import net.minecraft.class_10;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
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
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public final class CarpenterTableBlock extends class_2248 {
    public static final MapCodec<CarpenterTableBlock> CODEC = method_54094(CarpenterTableBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 JOINED = class_2746.method_11825("joined");

    /**
     * One bit per corner leg; any combination forms a mask from 0 to 15 that indexes SHAPES, and
     * ALL_LEGS equals 15.
     */
    public static final int LEG_NW = 1;
    public static final int LEG_NE = 2;
    public static final int LEG_SW = 4;
    public static final int LEG_SE = 8;
    public static final int ALL_LEGS = LEG_NW | LEG_NE | LEG_SW | LEG_SE;

    /**
     * The top is two pixels thick, from y 14 to 16; each leg is a 2 by 2 column from the floor up
     * to the underside of the top.
     */
    private static final class_265 TABLETOP = class_2248.method_9541(0.0D, 14.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    private static final class_265 LEG_NW_SHAPE = class_2248.method_9541(2.0D, 0.0D, 2.0D, 4.0D, 14.0D, 4.0D);
    private static final class_265 LEG_NE_SHAPE = class_2248.method_9541(12.0D, 0.0D, 2.0D, 14.0D, 14.0D, 4.0D);
    private static final class_265 LEG_SW_SHAPE = class_2248.method_9541(2.0D, 0.0D, 12.0D, 4.0D, 14.0D, 14.0D);
    private static final class_265 LEG_SE_SHAPE = class_2248.method_9541(12.0D, 0.0D, 12.0D, 14.0D, 14.0D, 14.0D);
    /**
     * Must stay below the shape fields: static initialisers run in textual order, so moving it
     * earlier would make createShapes read null shapes.
     */
    private static final class_265[] SHAPES = createShapes();

    /**
     * Materials of this variant; the one-argument constructor used by the codec passes
     * CarpenterTableData.DEFAULT.
     */
    private final CarpenterTableData data;
    /**
     * State of whichever source block resists more, computed once in the constructor from the
     * default states of the plank and log blocks.
     */
    private final class_2680 toolSourceState;

    public CarpenterTableBlock(class_4970.class_2251 settings) {
        this(settings, CarpenterTableData.DEFAULT);
    }

    public CarpenterTableBlock(class_4970.class_2251 settings, CarpenterTableData data) {
        super(settings);
        this.data = data;
        this.toolSourceState = mostResistant(data.plankBlock().method_9564(), data.logBlock().method_9564());
        this.method_9590(this.method_9595().method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(JOINED, false));
    }

    public CarpenterTableData data() {
        return data;
    }

    public class_2680 toolSourceState() {
        return toolSourceState;
    }

    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, JOINED);
    }

    public class_2680 method_9605(class_1750 context) {
        // Faces opposite the direction from the context; JOINED keeps its default of false, so a
        // freshly placed table shows all four legs.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation only changes FACING, and JOINED is carried over unchanged.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror is turned into the rotation it implies for the current facing, and that
        // rotation is applied to the whole state.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Outline and collision use the same mask lookup, so the legs that are drawn are also the
        // legs that collide.
        return SHAPES[visibleLegMask(state, world, pos)];
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPES[visibleLegMask(state, world, pos)];
    }

    protected boolean method_9526(class_2680 state) {
        return true;
    }

    protected boolean method_9516(class_2680 state, class_10 type) {
        return false;
    }

    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        return List.of(new class_1799(this));
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs only when a joined table is replaced by a different block; a change between states
        // of the same block skips the loop.
        if (!state.method_27852(newState.method_26204()) && state.method_11654(JOINED)) {
            for (class_2350 direction : new class_2350[]{
                    class_2350.field_11043,
                    class_2350.field_11035,
                    class_2350.field_11039,
                    class_2350.field_11034
            }) {
                class_2338 neighbourPos = pos.method_10093(direction);
                class_2680 neighbour = world.method_8320(neighbourPos);
                if (neighbour.method_26204() instanceof CarpenterTableBlock && neighbour.method_28498(JOINED) && neighbour.method_11654(JOINED)) {
                    // Passes the neighbour's unchanged state as both old and new with flag 2, so
                    // the neighbour's leg shape, which counted this position as a joined table,
                    // can be refreshed.
                    world.method_8413(neighbourPos, neighbour, neighbour, 2);
                }
            }
        }
        // The parent is called after the neighbour loop, whether or not that loop ran.
        super.method_9536(state, world, pos, newState, moved);
    }

    /**
     * A corner leg shows only when neither of its two sides has a joined table. Example: a joined
     * table with a joined table to the north only has north true, so NW and NE drop and SW|SE = 12
     * remains. An unjoined table, or a state without JOINED, returns ALL_LEGS.
     */
    public static int visibleLegMask(class_2680 state, class_1922 world, class_2338 pos) {
        if (!state.method_28498(JOINED) || !state.method_11654(JOINED)) {
            return ALL_LEGS;
        }

        boolean north = isJoinedTable(world, pos.method_10095());
        boolean south = isJoinedTable(world, pos.method_10072());
        boolean west = isJoinedTable(world, pos.method_10067());
        boolean east = isJoinedTable(world, pos.method_10078());
        int mask = 0;
        if (!north && !west) {
            mask |= LEG_NW;
        }
        if (!north && !east) {
            mask |= LEG_NE;
        }
        if (!south && !west) {
            mask |= LEG_SW;
        }
        if (!south && !east) {
            mask |= LEG_SE;
        }
        return mask;
    }

    public static boolean isJoinedTable(class_1922 world, class_2338 pos) {
        class_2680 neighbour = world.method_8320(pos);
        // Counts only when all three hold: the block is a table, the state has JOINED, and JOINED
        // is true; an unjoined table next door counts as no neighbour.
        return neighbour.method_26204() instanceof CarpenterTableBlock && neighbour.method_28498(JOINED) && neighbour.method_11654(JOINED);
    }

    /**
     * Index i holds the tabletop joined with exactly the legs whose bits are set in i, so
     * SHAPES[0] is the bare top and SHAPES[15] is the full table.
     */
    private static class_265[] createShapes() {
        class_265[] shapes = new class_265[16];
        for (int mask = 0; mask < shapes.length; mask++) {
            class_265 shape = TABLETOP;
            if ((mask & LEG_NW) != 0) {
                shape = class_259.method_1084(shape, LEG_NW_SHAPE);
            }
            if ((mask & LEG_NE) != 0) {
                shape = class_259.method_1084(shape, LEG_NE_SHAPE);
            }
            if ((mask & LEG_SW) != 0) {
                shape = class_259.method_1084(shape, LEG_SW_SHAPE);
            }
            if ((mask & LEG_SE) != 0) {
                shape = class_259.method_1084(shape, LEG_SE_SHAPE);
            }
            shapes[mask] = shape;
        }
        return shapes;
    }

    /**
     * The higher hardness wins; on equal hardness the larger method_9520 value wins, and a full
     * tie returns first.
     */
    private static class_2680 mostResistant(class_2680 first, class_2680 second) {
        float firstHardness = normalizedHardness(first);
        float secondHardness = normalizedHardness(second);
        if (Float.compare(firstHardness, secondHardness) > 0) {
            return first;
        }
        if (Float.compare(firstHardness, secondHardness) < 0) {
            return second;
        }
        return first.method_26204().method_9520() >= second.method_26204().method_9520() ? first : second;
    }

    private static float normalizedHardness(class_2680 state) {
        // Queried with a null world at the origin position, so only the state's own value is read;
        // a negative hardness counts as infinite, which makes that source win.
        float hardness = state.method_26214(null, class_2338.field_10980);
        return hardness < 0.0F ? Float.POSITIVE_INFINITY : hardness;
    }
}
