/*
 * Exercises mixed planks placement, the blueprint, log slabs and tool speed by playing the game's
 * use and mine flow on a fresh world. Each test starts the launch, builds its own world and
 * player, puts a stack in the main hand and acts through use(), which aims at the centre of a
 * block face. Results are then read back as block states, drops, sounds, messages or tooltip text.
 * mine() always works at the origin and overwrites whatever stood there, so a mod block and its
 * source are timed on the same spot by the same player.
 */
package dev.renmevia.carpentersdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.renmevia.carpentersdelight.block.CarpenterTableBlock;
import dev.renmevia.carpentersdelight.block.MixedPlanksBlock;
import dev.renmevia.carpentersdelight.data.MixedPlankData;
import dev.renmevia.carpentersdelight.data.MixedPlankOrientation;
import dev.renmevia.carpentersdelight.registry.ModBlocks;
import dev.renmevia.carpentersdelight.registry.ModItems;

import java.util.List;

import net.fabricmc.loader.impl.launch.StandInLaunch;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2482;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2771;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3225;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

// Jobs 10-12: mixed planks placement, the blueprint and small items, source mining speed.
class MixedPlanksBlueprintTest {
    /**
     * Every position in these tests is an offset from this one, so tests that share a helper line
     * up the same way.
     */
    private static final class_2338 ORIGIN = class_2338.field_10980;
    private static final class_2350 UP = class_2350.field_11036;
    private static final class_2350 EAST = class_2350.field_11034;
    private static final class_2350 NORTH = class_2350.field_11043;
    /**
     * These ids are the keys the mod's lookups take to find the generated slab, table and palisade
     * for a material.
     */
    private static final class_2960 OAK_PLANKS = class_2960.method_60656("oak_planks");
    private static final class_2960 OAK_LOG = class_2960.method_60656("oak_log");

    // Job 10: plank A faces the clicked side (sneaking: the opposite, ignoring neighbours), up follows the
    // look; symmetric placement copies only the same block; sneak-use in air turns it off and on again.
    @Test
    void mixedPlanksPlacementAndSymmetryToggle() {
        // Registration must run before mixed() or any registry-backed constant is read, or the
        // lookups find no variant.
        StandInLaunch.launch();
        class_3218 world = new class_3218();
        class_1657 player = player(world, 90.0F, 30.0F);
        class_1799 stack = new class_1799(mixed(), 64);
        player.method_6122(class_1268.field_5808, stack);
        class_2338 first = ORIGIN.method_10078();
        world.method_8652(ORIGIN, class_2246.field_10340.method_9564(), 3);
        // Clicking the stone's east face places into first, its east neighbour, so plank A faces
        // the clicked side, east.
        use(player, ORIGIN, EAST);
        assertEquals(EAST, facing(world, first));
        assertEquals(class_2350.field_11033, MixedPlanksBlock.orientation(world.method_8320(first)).localUp());

        // Sneaking flips the facing and ignores the neighbour: clicking first's east face puts a
        // block one further east facing west, not a copy of first.
        player.method_5660(true);
        use(player, first, EAST);
        assertEquals(class_2350.field_11039, facing(world, first.method_10078()));

        player.method_5660(false);
        // With symmetry on, a click on top of first copies first's whole state, so the block above
        // must equal it exactly.
        use(player, first, UP);
        assertEquals(world.method_8320(first), world.method_8320(first.method_10084()));

        player.method_5660(true);
        // The null hit makes this a use in the air, which toggles the flag on the held stack
        // rather than placing anything.
        assertTrue(new class_3225(player).use(null).method_23665());
        assertFalse(stack.method_57824(class_9334.field_49628).method_57461().method_10577("carpentersdelight_symmetric_placement"));
        assertTrue(player.messages.getLast().overlay());
        assertEquals("Symmetric placement off", player.messages.getLast().text().method_10851());
        assertEquals("Symmetric placement: off", tooltip(stack, player).get(3));
        player.method_5660(false);
        // With symmetry off, a click on top of the west-facing block takes its facing from the
        // clicked side, UP, instead of copying.
        use(player, first.method_10078(), UP);
        assertEquals(UP, facing(world, first.method_10078().method_10084()));

        player.method_5660(true);
        new class_3225(player).use(null);
        assertNull(stack.method_57824(class_9334.field_49628));
        assertEquals("Symmetric placement on", player.messages.getLast().text().method_10851());
        player.method_5660(false);
        // The birch-and-oak variant is a different block from the oak-and-birch one below it, so
        // even with symmetry on again it does not copy and faces UP.
        player.method_6122(class_1268.field_5808, new class_1799(ModBlocks.mixedPlanksFor(new MixedPlankData(class_2960.method_60656("birch_planks"), OAK_PLANKS)).orElseThrow()));
        use(player, first.method_10084(), UP);
        assertEquals(UP, facing(world, first.method_10084().method_10084()));
    }

    // Job 10 rule: over all 24 orientations, rotating keeps every face of the pattern where the rotation
    // takes it, and mirroring keeps plank A and the local up where the mirror takes them.
    @Test
    void rotateAndMirrorKeepThePattern() {
        StandInLaunch.launch();
        // The loop visits every state of the block, which is every orientation it can hold.
        for (class_2680 state : mixed().method_9595().method_11662()) {
            MixedPlankOrientation before = MixedPlanksBlock.orientation(state);
            for (class_2470 rotation : class_2470.values()) {
                MixedPlankOrientation after = MixedPlanksBlock.orientation(state.method_26186(rotation));
                for (class_2350 local : class_2350.values()) {
                    // toWorld maps a local face to a world face; rotating the old world face must
                    // give the new one for all six local faces.
                    assertEquals(rotation.method_10503(before.toWorld(local)), after.toWorld(local));
                }
            }
            for (class_2415 mirror : class_2415.values()) {
                MixedPlankOrientation after = MixedPlanksBlock.orientation(state.method_26185(mirror));
                // A mirror image is not one of the rotations, so only plank A and the local up are
                // required to follow it.
                assertEquals(mirror.method_10343(before.plankAFace()), after.plankAFace());
                assertEquals(mirror.method_10343(before.localUp()), after.localUp());
            }
        }
    }

    // Job 11: the blueprint turns a table clockwise (with its sound), mixed planks a quarter turn, another
    // mod's block by its direction property; sneaking turns that, then a log's axis, about the player's right.
    @Test
    void blueprintRotatesHorizontallyAndVertically() {
        StandInLaunch.launch();
        class_3218 world = new class_3218();
        // Yaw 180 faces the player north, so the player's right is east; the sneaking turns below
        // take a north facing up about that axis.
        class_1657 player = player(world, 180.0F, 0.0F);
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.BLUEPRINT));
        class_2338 mixed = ORIGIN.method_10078();
        class_2338 pipe = mixed.method_10078();
        class_2338 log = pipe.method_10078();
        world.method_8652(ORIGIN, ModBlocks.CARPENTER_TABLE.method_9564().method_11657(CarpenterTableBlock.FACING, NORTH), 3);
        class_2680 planks = mixed().method_9564();
        world.method_8652(mixed, planks, 3);
        class_2753 facing = class_2753.method_35305("facing");
        // A plain block with only a property named facing has no rotation code of its own, so the
        // blueprint can turn it only through that property.
        class_2248 facingBlock = new class_2248(class_4970.class_2251.method_9637()) {
            @Override
            protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
                builder.method_11667(facing);
            }
        };
        world.method_8652(pipe, facingBlock.method_9564().method_11657(facing, NORTH), 3);
        world.method_8652(log, class_2246.field_10431.method_9564(), 3);

        assertEquals(class_1269.field_21466, use(player, ORIGIN, UP));
        assertEquals(EAST, world.method_8320(ORIGIN).method_11654(CarpenterTableBlock.FACING));
        assertEquals(1.02F, world.sounds.getLast().pitch());
        use(player, mixed, UP);
        // The blueprint's quarter turn must equal the state's own rotate call, so both rotation
        // paths agree on the same 24 states.
        assertEquals(planks.method_26186(class_2470.field_11463), world.method_8320(mixed));
        use(player, pipe, UP);
        assertEquals(EAST, world.method_8320(pipe).method_11654(facing));

        player.method_5660(true);
        // The pipe is reset to north so the vertical turn starts from a known facing and must end
        // at UP.
        world.method_8652(pipe, facingBlock.method_9564().method_11657(facing, NORTH), 3);
        use(player, pipe, UP);
        assertEquals(UP, world.method_8320(pipe).method_11654(facing));
        assertEquals(class_1269.field_21466, use(player, log, UP));
        // The log's axis is turned about the same east-west axis as the pipe above.
        assertEquals(class_2350.class_2351.field_11051, world.method_8320(log).method_11654(class_2741.field_12496));
    }

    // Job 11 harmless mistakes: the blueprint on air, on plain planks, or sneaking on a palisade's
    // horizontal facing changes nothing, plays nothing and passes.
    @Test
    void blueprintWithNothingToRotatePasses() {
        StandInLaunch.launch();
        class_3218 world = new class_3218();
        class_1657 player = player(world, 180.0F, 0.0F);
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.BLUEPRINT));
        world.method_8652(ORIGIN.method_10078(), class_2246.field_10161.method_9564(), 3);
        world.method_8652(ORIGIN.method_10067(), ModBlocks.PALISADE.method_9564(), 3);
        class_2680 palisade = world.method_8320(ORIGIN.method_10067());
        world.sounds.clear();
        // Origin is air and its east neighbour is plain planks without a facing property, so
        // neither sneaking state finds anything to turn.
        for (boolean sneaking : new boolean[] {false, true}) {
            player.method_5660(sneaking);
            assertEquals(class_1269.field_5811, use(player, ORIGIN, UP));
            assertEquals(class_1269.field_5811, use(player, ORIGIN.method_10078(), UP));
        }
        assertEquals(class_1269.field_5811, use(player, ORIGIN.method_10067().method_10084(), class_2350.field_11033));
        assertEquals(class_2246.field_10161.method_9564(), world.method_8320(ORIGIN.method_10078()));
        assertEquals(palisade, world.method_8320(ORIGIN.method_10067()));
        assertTrue(world.sounds.isEmpty());
    }

    // Job 11: a log slab placed twice into one block is double and drops two; the blueprint's and mixed
    // planks' tooltips hold their lines after the name.
    @Test
    void doubleLogSlabDropsTwoAndTooltips() {
        StandInLaunch.launch();
        class_3218 world = new class_3218();
        class_1657 player = player(world, 0.0F, 0.0F);
        class_2482 slab = ModBlocks.slabForLog(OAK_LOG).orElseThrow();
        player.method_6122(class_1268.field_5808, new class_1799(slab, 2));
        world.method_8652(ORIGIN.method_10074(), class_2246.field_10340.method_9564(), 3);
        // The first slab goes on top of the stone, into the origin; the second click on the
        // origin's own top fills the same block.
        use(player, ORIGIN.method_10074(), UP);
        use(player, ORIGIN, UP);
        assertEquals(class_2771.field_12682, world.method_8320(ORIGIN).method_11654(class_2482.field_11501));
        assertTrue(new class_3225(player).mine(ORIGIN) > 0);
        assertEquals(1, world.droppedStacks().size());
        assertTrue(world.droppedStacks().getFirst().method_31574(slab.method_8389()));
        // A double slab drops one stack of two, not two stacks of one.
        assertEquals(2, world.droppedStacks().getFirst().method_7947());

        assertEquals(List.of("Blueprint", "Use on a block to rotate it", "Sneak to rotate it vertically",
                "Sneak-use on a table to join or separate its group"), tooltip(new class_1799(ModItems.BLUEPRINT), player));
        assertEquals(List.of("Mixed Oak Planks and Birch Planks", "Two planks in one block",
                "The first plank faces the clicked side", "Symmetric placement: on",
                "Sneak-use in the air to toggle symmetric placement", "Sneak while placing to face the other way"),
                tooltip(new class_1799(mixed()), player));
    }

    // Job 12: an axe mines a log slab, mixed planks, a table and a palisade as fast as their source, a
    // bare hand more slowly; the axe suits them as it suits the source, a pickaxe does not.
    @Test
    void axeMinesLikeTheSource() {
        StandInLaunch.launch();
        class_3218 world = new class_3218();
        class_1657 player = player(world, 0.0F, 0.0F);
        class_2248 planks = class_2246.field_10161;
        List<class_2248> blocks = List.of(ModBlocks.slabForLog(OAK_LOG).orElseThrow(), mixed(),
                ModBlocks.tableFor(OAK_PLANKS, OAK_LOG).orElseThrow(), ModBlocks.palisadeFor(OAK_PLANKS, OAK_LOG).orElseThrow());
        // Sources line up by index with blocks: the log slab is timed against the log, the other
        // three against plain planks.
        List<class_2248> sources = List.of(class_2246.field_10431, planks, planks, planks);
        class_1799 axe = new class_1799(class_1802.field_8475);
        for (int i = 0; i < blocks.size(); i++) {
            class_2680 state = blocks.get(i).method_9564();
            assertTrue(axe.method_7951(state));
            // The second held item must not suit any of the four, just as it does not suit the
            // source.
            assertFalse(new class_1799(class_1802.field_8403).method_7951(state));
            int source = mine(world, player, axe, sources.get(i).method_9564());
            // Equal tick counts mean the axe speed is taken from the source, and the same player
            // and spot leave only the block to differ.
            assertEquals(source, mine(world, player, axe, state));
            assertTrue(mine(world, player, class_1799.field_8037, state) > source);
        }
    }

    // A survival player well south of the blocks.
    private static class_1657 player(class_3218 world, float yaw, float pitch) {
        class_1657 player = new class_1657(world);
        player.method_5814(0.5D, 0.0D, 8.5D);
        player.method_36456(yaw);
        player.method_36457(pitch);
        return player;
    }

    // Uses the held item on the given face of the block at pos.
    private static class_1269 use(class_1657 player, class_2338 pos, class_2350 side) {
        // The hit is the centre of the clicked face: the block centre moved half a block along the
        // side; origin and EAST give (1.0, 0.5, 0.5).
        class_243 hit = new class_243(pos.method_10263() + 0.5D + side.method_10148() * 0.5D,
                pos.method_10264() + 0.5D + side.method_10164() * 0.5D, pos.method_10260() + 0.5D + side.method_10165() * 0.5D);
        return new class_3225(player).use(new class_3965(hit, side, pos, false));
    }

    private static MixedPlanksBlock mixed() {
        // orElseThrow fails the test at once if no mixed planks were generated for the default
        // pair.
        return ModBlocks.mixedPlanksFor(MixedPlankData.DEFAULT).orElseThrow();
    }

    private static class_2350 facing(class_3218 world, class_2338 pos) {
        return world.method_8320(pos).method_11654(MixedPlanksBlock.FACING);
    }

    private static List<String> tooltip(class_1799 stack, class_1657 player) {
        // Each tooltip line is reduced to its text so lists compare as plain strings, with the
        // item name first.
        return stack.method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070).stream().map(class_2561::method_10851).toList();
    }

    // Ticks the held tool takes to mine the state set at the origin.
    private static int mine(class_3218 world, class_1657 player, class_1799 tool, class_2680 state) {
        // Setting the state at the origin replaces the previous call's block, so every timing
        // starts from a fresh block.
        world.method_8652(ORIGIN, state, 3);
        player.method_6122(class_1268.field_5808, tool);
        return new class_3225(player).mine(ORIGIN);
    }
}
