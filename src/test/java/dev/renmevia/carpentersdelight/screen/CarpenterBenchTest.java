package dev.renmevia.carpentersdelight.screen;

import static dev.renmevia.carpentersdelight.screen.CarpenterBenchScreenHandler.INPUT_A;
import static dev.renmevia.carpentersdelight.screen.CarpenterBenchScreenHandler.INPUT_B;
import static dev.renmevia.carpentersdelight.screen.CarpenterBenchScreenHandler.OUTPUT_A;
import static dev.renmevia.carpentersdelight.screen.CarpenterBenchScreenHandler.OUTPUT_B;
import static dev.renmevia.carpentersdelight.screen.CarpenterBenchScreenHandler.PLAYER_START;
import static dev.renmevia.carpentersdelight.screen.CarpenterBenchScreenHandler.SPLIT_INPUT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.client.screen.CarpenterBenchScreen;
import dev.renmevia.carpentersdelight.data.MixedPlankData;
import dev.renmevia.carpentersdelight.registry.ModBlocks;

import java.util.List;

import net.fabricmc.loader.impl.launch.StandInLaunch;
import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3225;
import net.minecraft.class_332;
import net.minecraft.class_3965;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CarpenterBenchTest {
    private static final class_2338 BENCH = new class_2338(0, 1, 0);
    // Handler slot of player inventory slot 9, the first main-inventory slot after the hotbar.
    private static final int MAIN = PLAYER_START;
    // Handler slot of hotbar slot 0.
    private static final int PLAYER_HOTBAR = 32;

    private class_3218 world;
    private class_1657 player;

    // Job 6: a bench placed by a player looking north faces south; using it opens the handler on
    // the server and the bench screen with its background, title and hovered item's tooltip.
    @Test
    void placedBenchFacesPlacerAndOpensHandlerAndScreen() {
        CarpenterBenchScreenHandler handler = openBench();

        assertEquals(class_2350.field_11035, world.method_8320(BENCH).method_11654(class_2383.field_11177));
        assertTrue(player.method_31548().method_7391().method_7960(), "placing uses the bench item");
        assertNotNull(handler);
        CarpenterBenchScreen screen = assertInstanceOf(CarpenterBenchScreen.class, class_310.method_1551().field_1755);
        assertEquals("Carpenter Bench", screen.method_25440().method_10851());

        // The mouse rests on the first main-inventory slot, at (8, 84) in the background.
        class_1799 hovered = new class_1799(class_1802.field_8118, 5);
        player.method_31548().method_5447(9, hovered);
        class_332 context = new class_332();
        screen.method_25394(context, 134, 122, 0.0F);
        class_332.Call background = context.calls().getFirst();
        assertEquals("drawTexture", background.method());
        // Centred in the 427x240 GUI: (427 - 176) / 2 and (240 - 166) / 2.
        assertEquals(List.of(CarpentersDelight.id("textures/gui/container/carpenter_bench.png"), 125, 37, 0, 0, 176, 166),
                background.args());
        assertNotNull(getClass().getResource("/assets/carpentersdelight/textures/gui/container/carpenter_bench.png"));
        assertTrue(context.calls().stream().anyMatch(call -> call.method().equals("drawText")
                && call.args().getFirst().equals(screen.method_25440())), "title drawn");
        assertEquals(new class_332.Call("drawItemTooltip", List.of(hovered, 134, 122)), context.calls().getLast());
    }

    // Job 7: oak and birch planks fuse into two oak/birch mixed planks; each take, by right or left
    // click, takes both and uses one of each plank, and shift-clicking the output crafts until an
    // input runs out.
    @Test
    void twoDifferentPlanksFuseAndTakingUsesOneOfEach() {
        CarpenterBenchScreenHandler handler = openBench();
        put(handler, INPUT_A, class_1802.field_8118, 3);
        put(handler, INPUT_B, class_1802.field_8191, 4);
        class_1792 mixed = mixedPlanks();
        assertStack(mixed, 2, stackIn(handler, OUTPUT_A));

        handler.method_7593(OUTPUT_A, 1, class_1713.field_7790, player);
        assertStack(mixed, 2, handler.method_34255());
        assertStack(class_1802.field_8118, 2, stackIn(handler, INPUT_A));
        assertStack(class_1802.field_8191, 3, stackIn(handler, INPUT_B));

        handler.method_7593(OUTPUT_A, 0, class_1713.field_7790, player);
        assertStack(mixed, 4, handler.method_34255());
        assertStack(class_1802.field_8118, 1, stackIn(handler, INPUT_A));

        handler.method_7593(OUTPUT_A, 0, class_1713.field_7794, player);
        assertEquals(2, count(mixed));
        assertTrue(stackIn(handler, INPUT_A).method_7960());
        assertStack(class_1802.field_8191, 1, stackIn(handler, INPUT_B));
        assertTrue(stackIn(handler, OUTPUT_A).method_7960());
    }

    // Job 7: a lone oak log gives two oak log slabs; a log beside a plank, the same plank twice or
    // one lone mixed plank give nothing.
    @Test
    void loneLogGivesSlabsAndMistakesGiveNothing() {
        CarpenterBenchScreenHandler handler = openBench();
        put(handler, INPUT_A, class_2246.field_10431.method_8389(), 1);
        class_1792 slab = ModBlocks.slabForLog(class_2960.method_60656("oak_log")).orElseThrow().method_8389();
        assertStack(slab, 2, stackIn(handler, OUTPUT_A));

        put(handler, INPUT_B, class_1802.field_8118, 1);
        assertTrue(stackIn(handler, OUTPUT_A).method_7960(), "log beside a plank");

        handler.method_7593(INPUT_A, 0, class_1713.field_7794, player);
        put(handler, INPUT_A, class_1802.field_8118, 1);
        assertTrue(stackIn(handler, OUTPUT_A).method_7960(), "same plank twice");

        handler.method_7593(INPUT_A, 0, class_1713.field_7794, player);
        handler.method_7593(INPUT_B, 0, class_1713.field_7794, player);
        put(handler, SPLIT_INPUT, mixedPlanks(), 1);
        assertTrue(stackIn(handler, OUTPUT_A).method_7960() && stackIn(handler, OUTPUT_B).method_7960(), "one mixed plank");
    }

    // Job 7: two mixed planks split into one of each plank; after the first take the other output
    // stays, even when the split slot empties, until it is taken too (here by a right-click).
    @Test
    void twoMixedPlanksSplitAndStayCommittedUntilBothTaken() {
        CarpenterBenchScreenHandler handler = openBench();
        put(handler, SPLIT_INPUT, mixedPlanks(), 3);
        assertStack(class_1802.field_8118, 1, stackIn(handler, OUTPUT_A));
        assertStack(class_1802.field_8191, 1, stackIn(handler, OUTPUT_B));

        handler.method_7593(OUTPUT_B, 0, class_1713.field_7794, player);
        assertEquals(1, count(class_1802.field_8191));
        assertStack(mixedPlanks(), 1, stackIn(handler, SPLIT_INPUT));
        handler.method_7593(SPLIT_INPUT, 0, class_1713.field_7794, player);
        assertStack(class_1802.field_8118, 1, stackIn(handler, OUTPUT_A));

        handler.method_7593(OUTPUT_A, 1, class_1713.field_7790, player);
        assertStack(class_1802.field_8118, 1, handler.method_34255());
        assertEquals(1, count(mixedPlanks()));
        assertTrue(stackIn(handler, OUTPUT_A).method_7960() && stackIn(handler, OUTPUT_B).method_7960());
    }

    // Job 7: shift-click sends planks and logs to the wood inputs only, mixed planks to the split
    // slot, and anything else between the main inventory and the hotbar.
    @Test
    void shiftClickRoutesByKind() {
        CarpenterBenchScreenHandler handler = openBench();
        class_1792[] items = {class_1802.field_8118, class_2246.field_10431.method_8389(), mixedPlanks(),
                class_1802.field_8620, class_1802.field_8191};
        for (int i = 0; i < items.length; i++) {
            player.method_31548().method_5447(9 + i, new class_1799(items[i], 2));
            handler.method_7593(MAIN + i, 0, class_1713.field_7794, player);
        }
        assertStack(items[0], 2, stackIn(handler, INPUT_A));
        assertStack(items[1], 2, stackIn(handler, INPUT_B));
        assertStack(items[2], 2, stackIn(handler, SPLIT_INPUT));
        assertStack(items[3], 2, player.method_31548().method_5438(0));
        // Both wood inputs are taken, so the birch planks stay where they were.
        assertStack(items[4], 2, player.method_31548().method_5438(13));

        handler.method_7593(PLAYER_HOTBAR, 0, class_1713.field_7794, player);
        assertStack(items[3], 2, player.method_31548().method_5438(9));
    }

    // Job 7: closing gives the inputs back and no unpaid preview; a committed split gives its
    // remaining output back.
    @Test
    void closingGivesInputsAndCommittedSplitBack() {
        CarpenterBenchScreenHandler handler = openBench();
        put(handler, INPUT_A, class_1802.field_8118, 3);
        put(handler, INPUT_B, class_1802.field_8191, 2);
        player.method_7346();
        assertNull(player.field_7512);
        assertEquals(3, count(class_1802.field_8118));
        assertEquals(2, count(class_1802.field_8191));
        assertEquals(0, count(mixedPlanks()));

        handler = openBench();
        put(handler, SPLIT_INPUT, mixedPlanks(), 2);
        handler.method_7593(OUTPUT_A, 0, class_1713.field_7794, player);
        player.method_7346();
        assertEquals(1, count(class_1802.field_8118));
        assertEquals(1, count(class_1802.field_8191));
        assertEquals(0, count(mixedPlanks()));
    }

    // Job 7: the game closes the bench once the player is more than 8 blocks from it or it is gone.
    @Test
    void benchClosesOutOfReachOrWhenGone() {
        CarpenterBenchScreenHandler handler = openBench();
        put(handler, INPUT_A, class_1802.field_8118, 1);
        player.method_5814(0.5D, 1.0D, 8.4D);
        player.tick();
        assertEquals(handler, player.field_7512);
        player.method_5814(0.5D, 1.0D, 9.5D);
        player.tick();
        assertNull(player.field_7512);
        assertEquals(1, count(class_1802.field_8118));

        openBench();
        world.method_8650(BENCH, false);
        player.tick();
        assertNull(player.field_7512);
    }

    // The client player belongs to this test's world only.
    @AfterEach
    void leaveWorld() {
        class_310.method_1551().field_1724 = null;
    }

    // A server world with a floor, a player 3 blocks south of the bench spot looking north, who
    // places a bench from the hand and uses it.
    private CarpenterBenchScreenHandler openBench() {
        StandInLaunch.launch();
        world = new class_3218();
        world.method_8501(BENCH.method_10074(), class_2246.field_10161.method_9564());
        player = new class_1657(world);
        // In single player the client player shows the same inventory.
        class_310.method_1551().field_1724 = player;
        player.method_5814(0.5D, 1.0D, 3.5D);
        player.method_36456(180.0F);
        player.method_31548().method_5447(0, new class_1799(ModBlocks.CARPENTER_BENCH));
        class_3225 interaction = new class_3225(player);
        interaction.use(new class_3965(new class_243(0.5D, 1.0D, 0.5D), class_2350.field_11036, BENCH.method_10074(), false));
        interaction.use(new class_3965(new class_243(0.5D, 1.5625D, 0.5D), class_2350.field_11036, BENCH, false));
        return (CarpenterBenchScreenHandler) player.field_7512;
    }

    // The player puts count items from the inventory into a bench slot with two clicks.
    private void put(CarpenterBenchScreenHandler handler, int slot, class_1792 item, int count) {
        player.method_31548().method_5447(9, new class_1799(item, count));
        handler.method_7593(MAIN, 0, class_1713.field_7790, player);
        handler.method_7593(slot, 0, class_1713.field_7790, player);
    }

    private static class_1799 stackIn(CarpenterBenchScreenHandler handler, int slot) {
        return handler.field_7761.get(slot).method_7677();
    }

    private static void assertStack(class_1792 item, int count, class_1799 stack) {
        assertEquals(item, stack.method_7909());
        assertEquals(count, stack.method_7947());
    }

    private int count(class_1792 item) {
        int total = 0;
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            total += stack.method_31574(item) ? stack.method_7947() : 0;
        }
        return total;
    }

    private static class_1792 mixedPlanks() {
        return ModBlocks.mixedPlanksFor(MixedPlankData.DEFAULT).orElseThrow().method_8389();
    }
}
