package dev.renmevia.carpentersdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.renmevia.carpentersdelight.block.entity.MixedDoubleSlabBlockEntity;
import dev.renmevia.carpentersdelight.data.MixedSlabData;
import dev.renmevia.carpentersdelight.fireproof.FireproofData;
import dev.renmevia.carpentersdelight.fireproof.FireproofWorldState;
import dev.renmevia.carpentersdelight.registry.ModBlocks;
import dev.renmevia.carpentersdelight.registry.ModItems;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import net.minecraft.class_2358;
import net.minecraft.class_243;
import net.minecraft.class_2482;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2622;
import net.minecraft.class_2771;
import net.minecraft.class_3218;
import net.minecraft.class_3225;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_638;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Jobs 13 and 14: mixed double slabs and fireproofing, played through the game's use and break flow.
class MixedSlabFireproofTest {
    private static final class_2338 POS = new class_2338(0, 1, 0);
    private static final class_2248 OAK = class_2246.field_10119;
    private static final class_2248 BIRCH = class_2246.field_10257;
    private static final class_2248 STONE = class_2246.STONE_SLAB;
    private static final class_2248 PLANKS = class_2246.field_10161;
    private final Map<String, class_2487> save = new HashMap<>();
    private class_3218 world;
    private class_1657 player;

    @BeforeEach
    void start() {
        StandInLaunch.launch();
        world = new class_3218(save);
        player = new class_1657(world);
        player.method_5814(0.5D, 1.0D, -4.5D);
        // A stone floor at y 0 to place things on.
        for (int x = -2; x <= 12; x++) {
            for (int z = -2; z <= 2; z++) {
                world.method_8652(new class_2338(x, 0, z), class_2246.field_10340.method_9564(), 3);
            }
        }
    }

    // Job 13: a birch slab used on a bottom oak slab's top makes a mixed double slab that drops both halves.
    @Test
    void birchOnOakMakesMixedSlabDroppingBothHalves() {
        class_1799 birch = new class_1799(BIRCH, 2);
        MixedDoubleSlabBlockEntity slab = mixed(POS, OAK, birch);

        assertTrue(world.method_8320(POS).method_27852(ModBlocks.MIXED_DOUBLE_SLAB));
        assertEquals(new MixedSlabData(OAK.method_9564(), BIRCH.method_9564()), slab.slabs());
        assertEquals(class_2771.field_12679, slab.slabs().upper().method_11654(class_2482.field_11501));
        assertEquals(1, birch.method_7947());
        assertTrue(new class_3225(player).mine(POS) > 0);
        assertEquals(List.of("oak_slab x1", "birch_slab x1"), drops());
    }

    // Job 13 rules: a spectator, the same slab or a click on the filled half leave normal play; creative keeps the slab.
    @Test
    void onlyADifferentSlabOnTheEmptyHalfCombines() {
        useTop(new class_1799(OAK), POS.method_10074());
        player.spectator = true;
        assertEquals(class_1269.field_5811, useTop(new class_1799(BIRCH), POS));
        player.spectator = false;
        // The filled (lower) half's side: the birch slab goes beside it instead.
        use(new class_1799(BIRCH), POS, class_2350.field_11043, 0.25D);
        assertTrue(world.method_8320(POS).method_27852(OAK));
        assertTrue(world.method_8320(POS.method_10095()).method_27852(BIRCH));
        useTop(new class_1799(OAK), POS);
        assertEquals(class_2771.field_12682, world.method_8320(POS).method_11654(class_2482.field_11501));

        player.method_31549().field_7477 = true;
        class_1799 stone = new class_1799(STONE);
        mixed(POS.method_10078(), BIRCH, stone);
        assertEquals(1, stone.method_7947());
        // The combining sound is the most resistant (stone) half's.
        assertEquals(STONE.method_9564().method_26231().method_10598(), world.sounds.getLast().sound());
        assertTrue(world.method_8321(POS.method_10078()) instanceof MixedDoubleSlabBlockEntity);
    }

    // Job 13: the halves and flags survive an NBT save and load, and the update packet reaches the client.
    @Test
    void slabEntitySurvivesSaveLoadAndReachesTheClient() {
        MixedDoubleSlabBlockEntity slab = mixed(POS, STONE, new class_1799(BIRCH));
        slab.setSlabs(slab.slabs().lower(), slab.slabs().upper(), true, false);
        assertTrue(world.method_14178().markedForUpdate.contains(POS));

        class_3218 reopened = new class_3218();
        reopened.method_8652(POS, ModBlocks.MIXED_DOUBLE_SLAB.method_9564(), 3);
        MixedDoubleSlabBlockEntity loaded = (MixedDoubleSlabBlockEntity) reopened.method_8321(POS);
        loaded.method_58690(slab.method_38244(world.method_30349()), reopened.method_30349());
        assertEquals(slab.slabs(), loaded.slabs());
        assertTrue(loaded.lowerFireproof() && !loaded.upperFireproof());

        class_638 client = new class_638();
        client.method_8652(POS, ModBlocks.MIXED_DOUBLE_SLAB.method_9564(), 3);
        client.listenerUpdates.clear();
        client.applyBlockEntityUpdate((class_2622) slab.method_38235());
        assertEquals(slab.slabs(), ((MixedDoubleSlabBlockEntity) client.method_8321(POS)).slabs());
        // A real change on the client asks for a re-render.
        assertEquals(1, client.listenerUpdates.size());
    }

    // Job 13 rules: equal halves merge only when their flags agree; a stone half needs a pickaxe, sets the pace and the effect.
    @Test
    void dropsAndBreakSpeedFollowTheHalves() {
        class_2338 other = POS.method_10078();
        MixedDoubleSlabBlockEntity slab = mixed(POS, OAK, new class_1799(BIRCH));
        slab.setSlabs(OAK.method_9564(), OAK.method_9564(), true, true);
        new class_3225(player).mine(POS);
        slab = mixed(POS, OAK, new class_1799(BIRCH));
        slab.setSlabs(OAK.method_9564(), OAK.method_9564(), false, true);
        new class_3225(player).mine(POS);
        assertEquals(List.of("oak_slab x2 fireproof", "oak_slab x1", "oak_slab x1 fireproof"), drops());

        world.droppedStacks().clear();
        mixed(POS, STONE, new class_1799(OAK));
        assertTrue(new class_3225(player).mine(POS) > 0);
        assertEquals(List.of(), drops());
        // The break effect (world event 2001) shows the stone half.
        assertEquals(class_2248.method_9507(STONE.method_9564()), world.worldEvents.getLast().data());
        mixed(POS, OAK, new class_1799(STONE));
        useTop(new class_1799(STONE), other.method_10074());
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8403));
        int stoneTicks = new class_3225(player).mine(other);
        assertEquals(stoneTicks, new class_3225(player).mine(POS));
        assertEquals(List.of("stone_slab x1", "oak_slab x1", "stone_slab x1"), drops());
    }

    // Job 14: powder makes a burnable mixed slab fully fireproof and marked; a second use passes; drops stay fireproof.
    @Test
    void powderFireproofsMixedSlab() {
        MixedDoubleSlabBlockEntity slab = mixed(POS, OAK, new class_1799(BIRCH));
        class_1799 powder = new class_1799(ModItems.FIREPROOF_POWDER, 2);
        assertEquals(class_1269.field_5812, useTop(powder, POS));
        assertTrue(slab.isFullyFireproof());
        assertTrue(FireproofWorldState.isMarked(world, POS, ModBlocks.MIXED_DOUBLE_SLAB));
        assertEquals(1, powder.method_7947());
        assertEquals(class_1269.field_5811, useTop(powder, POS));
        assertEquals(1, powder.method_7947());

        player.method_31549().field_7477 = true;
        mixed(POS.method_10078(), BIRCH, new class_1799(OAK));
        useTop(powder, POS.method_10078());
        assertEquals(1, powder.method_7947());
        player.method_31549().field_7477 = false;
        new class_3225(player).mine(POS);
        assertEquals(List.of("oak_slab x1 fireproof", "birch_slab x1 fireproof"), drops());
    }

    // Job 14: fireproof placements mark the plank and both door halves; the marks survive a save and the drop stays fireproof.
    @Test
    void fireproofPlacementsAreMarkedAndDropFireproof() {
        place(FireproofData.makeFireproof(new class_1799(PLANKS)), POS);
        class_2338 door = POS.method_10078();
        place(FireproofData.makeFireproof(new class_1799(class_2246.OAK_DOOR)), door);
        world.save();
        class_3218 reopened = new class_3218(save);
        assertTrue(FireproofWorldState.isMarked(reopened, POS, PLANKS));
        assertTrue(FireproofWorldState.isMarked(reopened, door, class_2246.OAK_DOOR));
        assertTrue(FireproofWorldState.isMarked(reopened, door.method_10084(), class_2246.OAK_DOOR));

        new class_3225(player).mine(POS);
        assertFalse(FireproofWorldState.isMarked(world, POS, PLANKS));
        // World.breakBlock drops before it removes the block: the door's drop is fireproof too.
        world.method_8651(door, true, player);
        assertEquals(List.of("oak_planks x1 fireproof", "oak_door x1 fireproof"), drops());
    }

    // Job 14 rule: a plain placement clears the mark a creative break left, so the next break drops a plain plank.
    @Test
    void plainPlacementClearsTheLeftMark() {
        player.method_31549().field_7477 = true;
        place(FireproofData.makeFireproof(new class_1799(PLANKS)), POS);
        new class_3225(player).mine(POS);
        place(new class_1799(PLANKS), POS);
        player.method_31549().field_7477 = false;
        new class_3225(player).mine(POS);
        assertEquals(List.of("oak_planks x1"), drops());
    }

    // Job 14: fire never burns a marked plank nor is fed by it, while the unmarked plank beside it burns.
    @Test
    void fireSparesMarkedPlanks() throws ReflectiveOperationException {
        class_2338 plain = POS.method_10067();
        class_2338 lone = POS.method_10069(10, 0, 0);
        List<class_2338> marked = List.of(POS.method_10078(), POS.method_10095(), POS.method_10072(), lone.method_10078());
        marked.forEach(pos -> place(FireproofData.makeFireproof(new class_1799(PLANKS)), pos));
        // Unmarked planks behind the marked ones may only feed fire into the empty spaces around them.
        List.of(plain, POS.method_10069(2, 0, 0), POS.method_10069(0, 0, -2), POS.method_10069(0, 0, 2))
                .forEach(pos -> place(new class_1799(PLANKS), pos));
        // Fire starts in an empty space by the burn chance of its neighbours: 5 beside the plain
        // plank (its spread chance is 20), 0 above a marked plank. A taken space gets 0 even
        // beside a plain plank, so fire never replaces the block there.
        assertEquals(5, burnChance(plain.method_10067()));
        assertEquals(0, burnChance(POS.method_10069(1, 1, 0)));
        assertEquals(0, burnChance(POS.method_10095()));
        world.method_8652(POS, class_2246.field_10036.method_9564(), 3);
        world.method_8652(lone.method_10074(), class_2246.field_10124.method_9564(), 3);
        world.method_8652(lone, class_2246.field_10036.method_9564(), 3);
        for (int tick = 1; tick <= 3000; tick++) {
            world.tick();
            // With only a marked plank beside it and nothing under it, the lone fire goes out at its first tick.
            assertTrue(tick < 100 || world.method_8320(lone).method_26215());
        }
        marked.forEach(pos -> assertTrue(world.method_8320(pos).method_27852(PLANKS), pos::toString));
        assertFalse(world.method_8320(plain).method_27852(PLANKS));
    }

    // Job 14: a fireproof stack's tooltip ends with the fireproof line.
    @Test
    void fireproofTooltipLine() {
        List<class_2561> lines = FireproofData.makeFireproof(new class_1799(PLANKS))
                .method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070);
        assertEquals("Fireproof", lines.getLast().method_10851());
        assertEquals(1, new class_1799(PLANKS).method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070).size());
    }

    // The game's private FireBlock.getBurnChance(WorldView, BlockPos), which the mod's hook changes.
    private int burnChance(class_2338 pos) throws ReflectiveOperationException {
        Method method = class_2358.class.getDeclaredMethod("method_10194", class_4538.class, class_2338.class);
        method.setAccessible(true);
        return (int) method.invoke(class_2246.field_10036, world, pos);
    }

    // A bottom slab of lower at pos, then upper used on its top.
    private MixedDoubleSlabBlockEntity mixed(class_2338 pos, class_2248 lower, class_1799 upper) {
        useTop(new class_1799(lower), pos.method_10074());
        useTop(upper, pos);
        return (MixedDoubleSlabBlockEntity) world.method_8321(pos);
    }

    private void place(class_1799 stack, class_2338 pos) {
        useTop(stack, pos.method_10074());
    }

    private class_1269 useTop(class_1799 stack, class_2338 pos) {
        return use(stack, pos, class_2350.field_11036, 1.0D);
    }

    // The player right-clicks a face of pos at the given height within the block, stack in the main hand.
    private class_1269 use(class_1799 stack, class_2338 pos, class_2350 side, double y) {
        player.method_6122(class_1268.field_5808, stack);
        class_243 hit = new class_243(pos.method_10263() + 0.5D, pos.method_10264() + y, pos.method_10260() + 0.5D);
        return new class_3225(player).use(new class_3965(hit, side, pos, false));
    }

    private List<String> drops() {
        return world.droppedStacks().stream().map(stack -> class_7923.field_41178.method_10221(stack.method_7909()).method_12832()
                + " x" + stack.method_7947() + (FireproofData.isFireproof(stack) ? " fireproof" : "")).toList();
    }
}
