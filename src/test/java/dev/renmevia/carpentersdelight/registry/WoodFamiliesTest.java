/*
 * Checks the wood families the mod builds from plank and log sources: after
 * `StandInLaunch.launch()` each test looks blocks up by path in the mod's namespace and checks
 * their kind through `ModBlocks`, their properties, and their fire odds in Fabric's
 * `FlammableBlockRegistry`. Sources registered later under the "othermod" namespace go through
 * `othermod`, and the expected families come from `ModBlocks`' listener rather than the start-up
 * pass. The last two tests check the `ModItemGroups.MAIN` tab order with its lang names, and the
 * log sets `LogSourceDiscovery.scanBundledTags` gathers.
 */
package dev.renmevia.carpentersdelight.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.renmevia.carpentersdelight.util.LogSourceDiscovery;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.loader.impl.launch.StandInLaunch;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2465;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class WoodFamiliesTest {
    // Job 2: the launch generates the vanilla families under ModBlocks' ids, burnable at 5/20 (slabs 5/5).
    @Test
    void vanillaPlanksAndLogsGetFamilies() {
        StandInLaunch.launch();

        // Mixed ids join two sources as namespace__path in placing order, so minecraft:oak_planks
        // then minecraft:birch_planks becomes "minecraft__oak_planks__minecraft__birch_planks";
        // the next line shows the reversed order is registered as its own block.
        class_2248 oakBirch = block("mixed/minecraft__oak_planks__minecraft__birch_planks");
        assertTrue(ModBlocks.isMixedPlanks(oakBirch));
        assertTrue(ModBlocks.isMixedPlanks(block("mixed/minecraft__birch_planks__minecraft__oak_planks")));
        assertTrue(ModBlocks.isCarpenterBench(block("birch_log_carpenter_bench")));
        assertTrue(ModBlocks.isCarpenterBench(block("stripped_oak_log_carpenter_bench")));
        assertTrue(ModBlocks.isCarpenterTable(block("table/minecraft__birch_planks__minecraft__birch_log")));
        assertTrue(ModBlocks.isPalisade(block("palisade/minecraft__spruce_planks__minecraft__oak_log")));
        class_2248 slab = block("oak_log_slab");
        assertEquals(class_2246.field_10431, ModBlocks.sourceLog(slab));
        // Same wood never mixes, and a stem is no log.
        assertFalse(registered("mixed/minecraft__oak_planks__minecraft__oak_planks"));
        // A stem source gets neither a bench nor a slab, though the tag scan below still lists
        // crimson_stem as a source.
        assertFalse(registered("crimson_stem_carpenter_bench"));
        assertFalse(registered("crimson_stem_slab"));

        // Fire odds are (burn, spread); slabs are expected at 5/5 while the other kinds are at
        // 5/20.
        assertFlammable(oakBirch, 5, 20);
        assertFlammable(block("birch_log_carpenter_bench"), 5, 20);
        assertFlammable(slab, 5, 5);
        // Crimson planks do not burn, yet this pair with oak is expected at 5/20, so one burnable
        // side is enough for a mixed block.
        assertFlammable(block("mixed/minecraft__oak_planks__minecraft__crimson_planks"), 5, 20);
    }

    // Job 2: a plank and a log another mod registers after the start get their families through
    // ModBlocks' listener, with strength, sounds, colour and tool need from the sources.
    @Test
    void lateModdedPlankAndLogGetFamilies() {
        StandInLaunch.launch();
        // These registrations come after the launch, so any family checked below can only come
        // from the later registration path.
        othermod("maple_planks", new class_2248(class_4970.class_2251.method_9630(class_2246.field_10161)
                .method_31710(class_3620.BROWN)));
        // Hardness 3 and resistance 1 on the log, with `method_29292`, are the values the table
        // and slab checks trace back to this block.
        othermod("maple_log", new class_2465(class_4970.class_2251.method_9630(class_2246.field_10431)
                .method_9629(3.0F, 1.0F).method_9626(class_2498.NETHER_WOOD).method_31710(class_3620.PALE_YELLOW)
                .method_29292()));
        othermod("maple_wood", new class_2465(class_4970.class_2251.method_9630(class_2246.field_10431)));
        othermod("maple_stem", new class_2465(class_4970.class_2251.method_9630(class_2246.field_10431)));

        assertTrue(ModBlocks.isMixedPlanks(block("mixed/othermod__maple_planks__minecraft__oak_planks")));
        assertTrue(ModBlocks.isMixedPlanks(block("mixed/minecraft__birch_planks__othermod__maple_planks")));
        assertTrue(ModBlocks.isCarpenterTable(block("table/minecraft__oak_planks__othermod__maple_log")));
        assertTrue(ModBlocks.isPalisade(block("palisade/othermod__maple_planks__minecraft__birch_log")));
        // Families built from a non-minecraft log use "generated/<namespace>/<path>" ids, while
        // table, palisade and mixed ids keep the flat namespace__path form.
        class_2248 bench = block("generated/othermod/maple_log_carpenter_bench");
        assertEquals(otherId("maple_log"), ModBlocks.sourceLogIdForBench(bench));
        class_2248 slab = block("generated/othermod/maple_log_slab");
        assertEquals(otherId("maple_log"), ModBlocks.sourceLogId(slab));
        // maple_wood and maple_stem are registered the same way as maple_log, yet none of the
        // three kinds may appear for them.
        for (String path : new String[] {"maple_wood", "maple_stem"}) {
            assertFalse(registered("generated/othermod/" + path + "_carpenter_bench"), path);
            assertFalse(registered("generated/othermod/" + path + "_slab"), path);
            assertFalse(registered("table/minecraft__oak_planks__othermod__" + path), path);
        }

        // Hardness from the harder log, resistance from the planks, colour from the planks.
        class_2248 table = block("table/othermod__maple_planks__othermod__maple_log");
        class_2680 state = table.method_9564();
        // The table's hardness 3.0 equals the maple log's, and its resistance 3.0 differs from the
        // log's 1.0, so resistance is not taken from the log.
        assertEquals(3.0F, state.method_26214(null, class_2338.field_10980));
        assertEquals(3.0F, table.method_9520());
        assertEquals(class_2498.NETHER_WOOD, state.method_26231());
        assertEquals(class_3620.BROWN, state.method_26205(null, class_2338.field_10980));
        assertTrue(state.method_29291());
        assertFlammable(table, 5, 20);
        class_2680 slabState = slab.method_9564();
        assertEquals(3.0F, slabState.method_26214(null, class_2338.field_10980));
        // The slab has only the log as a source, so it keeps the log's resistance 1.0 and its
        // PALE_YELLOW colour rather than the planks' BROWN.
        assertEquals(1.0F, slab.method_9520());
        // Of the two maple sources only the log's settings add `method_29292`, and both the table
        // and the slab report `method_29291` true.
        assertTrue(slabState.method_29291());
        assertEquals(class_3620.PALE_YELLOW, slabState.method_26205(null, class_2338.field_10980));
        assertEquals(class_3620.PALE_YELLOW, bench.method_9564().method_26205(null, class_2338.field_10980));
        assertEquals(class_2498.NETHER_WOOD, bench.method_9564().method_26231());
    }

    // Job 2 rules: crimson/warped sources do not burn; a log whose mod already has "<log>_slab" gets no slab.
    @Test
    void nonBurnableSourcesAndTakenSlabIds() {
        StandInLaunch.launch();
        othermod("warped_log", new class_2465(class_4970.class_2251.method_9630(class_2246.CRIMSON_STEM)));
        // The slab id is registered before its log, so when walnut_log arrives
        // "othermod:walnut_log_slab" is already in the registry.
        othermod("walnut_log_slab", new class_2248(class_4970.class_2251.method_9630(class_2246.field_10119)));
        othermod("walnut_log", new class_2465(class_4970.class_2251.method_9630(class_2246.field_10431)));

        // A null entry means nothing was registered for the block, which differs from a registered
        // entry with zero odds.
        assertNull(FlammableBlockRegistry.getDefaultInstance().get(block("generated/othermod/warped_log_carpenter_bench")));
        assertNull(FlammableBlockRegistry.getDefaultInstance().get(block("generated/othermod/warped_log_slab")));
        // With a non-burning plank and a non-burning log, the table gets no entry; with oak planks
        // on the next check it burns.
        assertNull(FlammableBlockRegistry.getDefaultInstance().get(
                block("table/minecraft__crimson_planks__othermod__warped_log")));
        assertFlammable(block("table/minecraft__oak_planks__othermod__warped_log"), 5, 20);

        assertTrue(ModBlocks.isCarpenterBench(block("generated/othermod/walnut_log_carpenter_bench")));
        assertFalse(registered("generated/othermod/walnut_log_slab"));
        // Without a slab, `slabForLog` returns an empty `Optional`, while the bench for the same
        // log is still made.
        assertTrue(ModBlocks.slabForLog(otherId("walnut_log")).isEmpty());
    }

    // Job 3: the main tab lists the fixed items, the vanilla-only mixed blocks and the log slabs,
    // and names come from the lang file with the sources' names in them.
    @Test
    void mainTabEntriesAndNames() {
        StandInLaunch.launch();
        List<String> ids = new ArrayList<>();
        for (class_1799 stack : ModItemGroups.MAIN.method_47313()) {
            ids.add(class_7923.field_41178.method_10221(stack.method_7909()).toString());
        }
        // The tab opens with the five fixed items in this order.
        List<String> expected = new ArrayList<>(List.of("carpenter_bench", "carpenter_table", "palisade",
                "blueprint", "fireproof_powder"));
        String[] planks = {"oak", "spruce", "birch", "crimson"};
        // Each new plank i is paired with each earlier plank j in both orders; with four planks
        // that gives 1+2+3 pairs, twelve ids, starting oak/spruce, spruce/oak, oak/birch.
        for (int i = 1; i < planks.length; i++) {
            for (int j = 0; j < i; j++) {
                expected.add("mixed/minecraft__" + planks[j] + "_planks__minecraft__" + planks[i] + "_planks");
                expected.add("mixed/minecraft__" + planks[i] + "_planks__minecraft__" + planks[j] + "_planks");
            }
        }
        // Crimson is missing here because a stem gets no slab.
        expected.addAll(List.of("oak_log_slab", "spruce_log_slab", "birch_log_slab", "stripped_oak_log_slab"));
        expected.replaceAll(path -> "carpentersdelight:" + path);
        // Only a prefix is compared, since entries for sources registered after the launch come
        // after these.
        assertEquals(expected, ids.subList(0, expected.size()));
        // Slabs of logs other mods register later follow; their mixed blocks stay out.
        ids.subList(expected.size(), ids.size()).forEach(id -> assertTrue(id.matches("carpentersdelight:generated/.*_slab"), id));

        assertEquals("Carpenter's Delight", ModItemGroups.MAIN.method_7737().method_10851());
        assertEquals("Birch Log Carpenter Bench", name("birch_log_carpenter_bench"));
        assertEquals("Birch Planks and Spruce Log Carpenter Table", name("table/minecraft__birch_planks__minecraft__spruce_log"));
        assertEquals("Oak Planks and Birch Log Palisade", name("palisade/minecraft__oak_planks__minecraft__birch_log"));
        assertEquals("Mixed Spruce Planks and Crimson Planks", name("mixed/minecraft__spruce_planks__minecraft__crimson_planks"));
        assertEquals("Stripped Oak Log Slab", name("stripped_oak_log_slab"));
    }

    // Job 4: bundled log/stem tags of every loaded mod are read from tags/block and tags/blocks,
    // following nested #tags (also through tags whose own name is no log tag, and round a cycle).
    @Test
    void scanBundledTagsFindsLogsThroughNestedTags() {
        StandInLaunch.launch();
        // `Result` keeps two sets: every log or stem id found in the tags, and the ids a
        // burnable-log tag reaches.
        LogSourceDiscovery.Result result = LogSourceDiscovery.scanBundledTags();

        Set<class_2960> sources = result.sources();
        for (String path : new String[] {"oak_log", "stripped_oak_log", "birch_log", "spruce_log", "crimson_stem"}) {
            assertTrue(sources.contains(class_2960.method_60656(path)), path);
        }
        assertTrue(sources.contains(otherId("maple_log")));
        assertTrue(sources.contains(otherId("maple_stem")));
        // Planks must not count as sources even though they sit beside logs in the vanilla tags.
        assertFalse(sources.contains(class_2960.method_60656("oak_planks")));
        // Only logs_that_burn names burnable logs, and it holds them only through nested tags.
        assertTrue(result.burnable().contains(class_2960.method_60656("stripped_oak_log")));
        assertFalse(result.burnable().contains(class_2960.method_60656("crimson_stem")));
        assertFalse(result.burnable().contains(otherId("maple_log")));
    }

    /**
     * Registers straight into the same registry that `registered` and `block` read, under the
     * fixed namespace "othermod".
     */
    private static void othermod(String path, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, otherId(path), block);
    }

    private static class_2960 otherId(String path) {
        return class_2960.method_60655("othermod", path);
    }

    private static boolean registered(String path) {
        return class_7923.field_41175.method_10250(class_2960.method_60655("carpentersdelight", path));
    }

    /**
     * Asserting registration first makes a missing family fail with its path as the message.
     */
    private static class_2248 block(String path) {
        assertTrue(registered(path), path);
        return class_7923.field_41175.method_10223(class_2960.method_60655("carpentersdelight", path));
    }

    private static String name(String path) {
        return new class_1799(block(path)).method_7964().method_10851();
    }

    private static void assertFlammable(class_2248 block, int burn, int spread) {
        FlammableBlockRegistry.Entry entry = FlammableBlockRegistry.getDefaultInstance().get(block);
        // Comparing both odds as one list shows both in a single failure; a block with no entry
        // gives null from `get`, and the getter call then throws.
        assertEquals(List.of(burn, spread), List.of(entry.getBurnChance(), entry.getSpreadChance()));
    }
}
