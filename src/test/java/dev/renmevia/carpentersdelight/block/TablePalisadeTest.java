/*
 * Exercises carpenter tables and palisades in a server world. Each test launches the game, builds
 * a stone floor, puts a player south of the work area, and then places, uses and mines blocks
 * through the same interaction calls a player would make. The table tests toggle the JOINED
 * property with a sneaking blueprint use. They read back the property, the overlay message and the
 * outline and collision boxes. The palisade tests read facing, waterlogging, scheduled fluid
 * ticks, outline reach and drops. No state is shared between tests, since each one builds its own
 * world and player, and place() always goes through a use on the top face of the block below.
 */
package dev.renmevia.carpentersdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.renmevia.carpentersdelight.registry.ModBlocks;
import dev.renmevia.carpentersdelight.registry.ModItems;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.impl.launch.StandInLaunch;
import net.minecraft.class_1269;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3225;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class TablePalisadeTest {
    /**
     * Block position 0,0,0, which every test builds around, just above the stone floor at y -1.
     */
    private static final class_2338 ORIGIN = class_2338.field_10980;

    // Job 8: tables face away; blueprint sneak-use joins/separates the flat group, hides shared legs, breaking resends.
    @Test
    void blueprintJoinsAndSeparatesTableGroup() {
        // Launched first in every test, before any block or item is touched.
        StandInLaunch.launch();
        class_3218 world = world();
        // The player looks along yaw 180 from south of the blocks, and the first table then faces
        // south, as asserted below.
        class_1657 player = player(world, 180.0F);
        class_2338 middle = ORIGIN.method_10078();
        class_2338 east = middle.method_10078();
        // The fourth table sits on top of the middle one, so it touches the row but is not in the
        // flat group and must stay unjoined.
        for (class_2338 pos : List.of(ORIGIN, middle, east, middle.method_10084())) {
            place(player, ModBlocks.CARPENTER_TABLE, pos);
        }
        assertEquals(class_2350.field_11035, world.method_8320(ORIGIN).method_11654(CarpenterTableBlock.FACING));

        // Sneaking turns the blueprint use into the join and separate toggle; it is switched off
        // later so that mining acts normally.
        player.method_5660(true);
        // Clicking the unjoined middle table sets all three row tables to joined, and the message
        // counts 3 because each of them changed.
        assertEquals(class_1269.field_5812, use(player, ModItems.BLUEPRINT, middle));
        assertEquals(List.of(true, true, true, false), joined(world, ORIGIN, middle, east, middle.method_10084()));
        assertTrue(player.messages.getLast().overlay());
        assertEquals("Joined 3 tables", player.messages.getLast().text().method_10851());
        // The west table keeps only its west legs, the middle one none; collision hides the same legs.
        assertEquals(List.of(box(0, 14, 0, 16, 16, 16), box(2, 0, 2, 4, 14, 4), box(2, 0, 12, 4, 14, 14)), outline(world, ORIGIN));
        // The middle table keeps only its top slab: box 0,14,0 to 16,16,16 spans the whole block
        // across and 0.875 to 1 in height.
        assertEquals(List.of(box(0, 14, 0, 16, 16, 16)), outline(world, middle));
        // Collision uses the same boxes as the outline, so hidden legs do not block movement
        // either.
        assertEquals(outline(world, ORIGIN), world.method_8320(ORIGIN).getCollisionShape(world, ORIGIN, class_3726.method_16194()).method_1090());

        // Cleared so the check below only sees updates caused by the break.
        world.listenerUpdates.clear();
        player.method_5660(false);
        // Breaks the east table with sneak off; the result is only required to be above zero.
        assertTrue(new class_3225(player).mine(east) > 0);
        class_2680 kept = world.method_8320(middle);
        // An update whose old and new states are both the unchanged middle state shows the middle
        // table was resent after its neighbour went away.
        assertTrue(world.listenerUpdates.contains(new class_1937.ListenerUpdate(middle, kept, kept, 2)));
        // The middle table shows its east legs again because no joined table sits east of it: box
        // 12,0,2,14,14,4 is x 0.75 to 0.875, z 0.125 to 0.25.
        assertEquals(List.of(box(0, 14, 0, 16, 16, 16), box(12, 0, 2, 14, 14, 4), box(12, 0, 12, 14, 14, 14)), outline(world, middle));

        player.method_5660(true);
        // Clicking the joined west table flips its group to unjoined.
        use(player, ModItems.BLUEPRINT, ORIGIN);
        // The stacked table was never joined and stays unjoined, so the message counts 2, the west
        // and middle tables.
        assertEquals(List.of(false, false, false), joined(world, ORIGIN, middle, middle.method_10084()));
        assertEquals("Separated 2 tables", player.messages.getLast().text().method_10851());
    }

    // Job 8 rule: all tables take the inverse of the clicked one; tables already right are resent, not counted.
    @Test
    void clickedTableDecidesTheGroupValue() {
        StandInLaunch.launch();
        class_3218 world = world();
        class_1657 player = player(world, 0.0F);
        // The lone table is joined first, so it already holds the value the next click asks for.
        place(player, ModBlocks.CARPENTER_TABLE, ORIGIN);
        player.method_5660(true);
        use(player, ModItems.BLUEPRINT, ORIGIN);
        player.method_5660(false);
        // The second table is placed unjoined east of it, with sneak off so the use places rather
        // than toggles.
        place(player, ModBlocks.CARPENTER_TABLE, ORIGIN.method_10078());
        player.method_5660(true);

        // Cleared so only updates from the next click are checked.
        world.listenerUpdates.clear();
        // The clicked east table is false, so every table takes true. ORIGIN is already true and
        // is not counted, which gives "Joined 1 tables".
        use(player, ModItems.BLUEPRINT, ORIGIN.method_10078());
        assertEquals(List.of(true, true), joined(world, ORIGIN, ORIGIN.method_10078()));
        assertEquals("Joined 1 tables", player.messages.getLast().text().method_10851());
        class_2680 first = world.method_8320(ORIGIN);
        // ORIGIN is still resent with its state unchanged.
        assertTrue(world.listenerUpdates.contains(new class_1937.ListenerUpdate(ORIGIN, first, first, 2)));

        // Clicking a joined table now sets both tables to false.
        use(player, ModItems.BLUEPRINT, ORIGIN);
        assertEquals(List.of(false, false), joined(world, ORIGIN, ORIGIN.method_10078()));
    }

    // Job 8 error paths: no build permission fails and changes nothing; tables outside the border cut the group off.
    @Test
    void tableGroupRespectsPermissionAndBorder() {
        StandInLaunch.launch();
        class_3218 world = world();
        class_1657 player = player(world, 0.0F);
        // Four tables along x 0 to 3, all on the floor.
        for (int x = 0; x < 4; x++) {
            place(player, ModBlocks.CARPENTER_TABLE, new class_2338(x, 0, 0));
        }
        player.method_5660(true);
        // Takes away the player's ability to modify the world before the blueprint use.
        player.method_31549().field_7476 = false;
        // The use fails, no table changes and no message is sent.
        assertEquals(class_1269.field_5814, use(player, ModItems.BLUEPRINT, ORIGIN));
        assertEquals(List.of(false), joined(world, ORIGIN));
        assertTrue(player.messages.isEmpty());

        player.method_31549().field_7476 = true;
        // With a border radius of 2, only x 0 and x 1 join, x 2 and x 3 stay unjoined, and the
        // count is 2.
        world.borderRadius = 2;
        use(player, ModItems.BLUEPRINT, ORIGIN);
        assertEquals(List.of(true, true, false, false), joined(world, ORIGIN, new class_2338(1, 0, 0), new class_2338(2, 0, 0), new class_2338(3, 0, 0)));
        assertEquals("Joined 2 tables", player.messages.getLast().text().method_10851());
    }

    // Job 9: a palisade faces away, waterlogs only in water and then ticks the water when a neighbour changes.
    @Test
    void palisadeWaterlogsAndTicksWaterOnNeighbourChange() {
        StandInLaunch.launch();
        class_3218 world = world();
        class_1657 player = player(world, 0.0F);
        // Water is set at ORIGIN first, so the palisade is placed into it.
        world.method_8652(ORIGIN, class_2246.field_10382.method_9564(), 3);
        place(player, ModBlocks.PALISADE, ORIGIN);
        class_2680 wet = world.method_8320(ORIGIN);
        assertEquals(class_2350.field_11043, wet.method_11654(PalisadeBlock.FACING));
        assertTrue(wet.method_11654(PalisadeBlock.WATERLOGGED));
        // The fluid at ORIGIN is still water after the placement.
        assertEquals(class_3612.field_15910, world.method_8316(ORIGIN).method_15772());
        // The placement itself schedules no tick.
        assertTrue(world.scheduledTicks.isEmpty());

        // Placing a dry neighbour to the east updates ORIGIN. That schedules a water tick at
        // ORIGIN with delay 5, and none at the new block.
        place(player, ModBlocks.PALISADE, ORIGIN.method_10078());
        assertFalse(world.method_8320(ORIGIN.method_10078()).method_11654(PalisadeBlock.WATERLOGGED));
        assertEquals(List.of(new class_1937.ScheduledTick(ORIGIN, class_3612.field_15910, 5L)), world.scheduledTicks);
    }

    // Job 9: straight, corner, junction and stacked shapes; a stacked palisade takes the junction below it.
    @Test
    void palisadeShapesFollowConnections() {
        StandInLaunch.launch();
        class_3218 world = world();
        class_1657 player = player(world, 0.0F);
        place(player, ModBlocks.PALISADE, ORIGIN);
        // A lone palisade reaches only east and west.
        assertEquals("EW", reach(world, ORIGIN));
        // Turning the player to yaw 90 changes the facing of the north palisade; the yaw goes back
        // to 0 for the rest of the test.
        player.method_36456(90.0F);
        place(player, ModBlocks.PALISADE, ORIGIN.method_10095());
        player.method_36456(0.0F);
        place(player, ModBlocks.PALISADE, ORIGIN.method_10078());
        // North and east neighbours make a corner at ORIGIN, with no west reach left.
        assertEquals("NE", reach(world, ORIGIN));
        place(player, ModBlocks.PALISADE, ORIGIN.method_10067());
        // Adding a west neighbour gives a junction.
        assertEquals("NEW", reach(world, ORIGIN));
        place(player, ModBlocks.PALISADE, ORIGIN.method_10084());
        // A palisade above adds the up reach to ORIGIN.
        assertEquals("NEWU", reach(world, ORIGIN));
        // The upper palisade reaches N, E and W like the junction under it, although it has no
        // side neighbours of its own.
        assertEquals("NEW", reach(world, ORIGIN.method_10084()));
    }

    // Job 9: a tool-needing source (another mod's plank) sets break speed, particles and drops; INTERSECTION drops two.
    @Test
    void palisadeBreaksLikeItsToolNeedingSource() {
        StandInLaunch.launch();
        // Registers a plank block under another namespace with strength 5 and 6 that needs a tool,
        // then takes the palisade generated for that plank with oak log.
        class_2248 planks = class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("t6a", "iron_planks"),
                new class_2248(class_4970.class_2251.method_9637().method_9629(5.0F, 6.0F).method_29292()));
        class_2248 palisade = ModBlocks.palisadeFor(class_7923.field_41175.method_10221(planks),
                class_2960.method_60656("oak_log")).orElseThrow();
        class_3218 world = world();
        class_1657 player = player(world, 0.0F);
        class_2338 east = ORIGIN.method_10078();
        world.method_8652(east, planks.method_9564(), 3);
        place(player, palisade, ORIGIN);
        // Empty main hand for both mining calls.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // Mining the plank and the palisade with an empty hand gives the same value, so break
        // speed follows the plank.
        assertEquals(new class_3225(player).mine(east), new class_3225(player).mine(ORIGIN));
        // The break event recorded at ORIGIN carries the plank's raw state id, so the particles
        // are drawn from the plank.
        assertTrue(world.worldEvents.contains(new class_1937.WorldEvent(player, 2001, ORIGIN, class_2248.method_9507(planks.method_9564()))));
        // An empty hand does not suit the tool-needing source, so nothing drops.
        assertTrue(world.droppedStacks().isEmpty());

        class_2680 intersection = palisade.method_9564().method_11657(PalisadeBlock.INTERSECTION, true);
        world.method_8652(ORIGIN, intersection, 3);
        // Breaking with drops on but with no entity gives no drops either.
        world.method_8651(ORIGIN, true, null);
        assertTrue(world.droppedStacks().isEmpty());

        world.method_8652(ORIGIN, intersection, 3);
        // This hand item reports itself suitable only for the plank block, so the palisade's drop
        // check goes by its plank.
        player.method_6122(class_1268.field_5808, new class_1799(new class_1792(new class_1792.class_1793()) {
            @Override
            public boolean method_7856(class_1799 stack, class_2680 state) {
                return state.method_27852(planks);
            }
        }));
        new class_3225(player).mine(ORIGIN);
        // One stack of the palisade's item with count 2 comes from the INTERSECTION state.
        assertEquals(1, world.droppedStacks().size());
        assertTrue(world.droppedStacks().getFirst().method_31574(palisade.method_8389()));
        assertEquals(2, world.droppedStacks().getFirst().method_7947());
    }

    // A server world with a stone floor under y 0 around the origin.
    private static class_3218 world() {
        // The floor covers x -3 to 4 and z -3 to 3 at y -1, so every position the tests build on,
        // from x -1 to x 3 and z -1 to 0, has stone under it.
        class_3218 world = new class_3218();
        for (int x = -3; x <= 4; x++) {
            for (int z = -3; z <= 3; z++) {
                world.method_8652(new class_2338(x, -1, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        return world;
    }

    // A survival player standing well south of the blocks, looking along the given yaw.
    private static class_1657 player(class_3218 world, float yaw) {
        class_1657 player = new class_1657(world);
        // Stands at z 6.5, beyond the floor's edge at z 3.
        player.method_5814(0.5D, 0.0D, 6.5D);
        player.method_36456(yaw);
        return player;
    }

    // Places the item by using it on the top face of the block under pos.
    private static void place(class_1657 player, class_1935 item, class_2338 pos) {
        // The use must be accepted, so a failed placement stops the test here.
        assertTrue(use(player, item, pos.method_10074()).method_23665());
    }

    /**
     * Replaces the main-hand stack with a fresh one and clicks the top face of pos at its centre:
     * ORIGIN gives the hit 0.5, 1.0, 0.5.
     */
    private static class_1269 use(class_1657 player, class_1935 item, class_2338 pos) {
        player.method_6122(class_1268.field_5808, new class_1799(item));
        class_243 hit = new class_243(pos.method_10263() + 0.5D, pos.method_10264() + 1.0D, pos.method_10260() + 0.5D);
        return new class_3225(player).use(new class_3965(hit, class_2350.field_11036, pos, false));
    }

    /**
     * Reads JOINED at each position in order; reading it where there is no table throws, because
     * the state has no such property.
     */
    private static List<Boolean> joined(class_3218 world, class_2338... positions) {
        return Arrays.stream(positions).map(pos -> world.method_8320(pos).method_11654(CarpenterTableBlock.JOINED)).toList();
    }

    /**
     * Uses outline boxes with an empty shape context, so the result depends on no entity.
     */
    private static List<class_238> outline(class_3218 world, class_2338 pos) {
        return world.method_8320(pos).method_26172(world, pos, class_3726.method_16194()).method_1090();
    }

    /**
     * Takes pixel coordinates and divides by 16 into block units: box(2, 0, 2, 4, 14, 4) becomes
     * 0.125, 0, 0.125 to 0.25, 0.875, 0.25.
     */
    private static class_238 box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_238(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    // The block sides the outline reaches: north, east, south, west, up.
    private static String reach(class_3218 world, class_2338 pos) {
        // A side counts when any box touches that face: north is z 0, east is x 1, south is z 1,
        // west is x 0 and up is y 1. Letters always come in the order N E S W U, so a straight
        // east-west run gives "EW".
        List<class_238> boxes = outline(world, pos);
        return (boxes.stream().anyMatch(b -> b.field_1321 == 0) ? "N" : "")
                + (boxes.stream().anyMatch(b -> b.field_1320 == 1) ? "E" : "")
                + (boxes.stream().anyMatch(b -> b.field_1324 == 1) ? "S" : "")
                + (boxes.stream().anyMatch(b -> b.field_1323 == 0) ? "W" : "")
                + (boxes.stream().anyMatch(b -> b.field_1325 == 1) ? "U" : "");
    }
}
