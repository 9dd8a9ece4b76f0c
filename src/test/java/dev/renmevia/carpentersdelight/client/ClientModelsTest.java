/*
 * Checks the client side of the mod's block families after launch. It covers which baked model
 * each block state and item resolves to, which sprites the rendered quads use and where they sit,
 * which render layer each block gets, and what sound and particles mining a double slab produces.
 * A state is rendered by setting it at one shared position in a joined client world and collecting
 * its quads. Those quads are then filtered by face, sprite path or corner coordinates. The
 * double-slab tests build the slab on a server world, copy only the state to the client and then
 * apply the block entity's update packet, and that order decides what is drawn.
 */
package dev.renmevia.carpentersdelight.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.block.CarpenterTableBlock;
import dev.renmevia.carpentersdelight.block.MixedPlanksBlock;
import dev.renmevia.carpentersdelight.client.model.CarpenterBenchBakedModel;
import dev.renmevia.carpentersdelight.client.model.CarpenterTableBakedModel;
import dev.renmevia.carpentersdelight.client.model.LogSlabBakedModel;
import dev.renmevia.carpentersdelight.client.model.MixedDoubleSlabBakedModel;
import dev.renmevia.carpentersdelight.client.model.MixedPlanksBakedModel;
import dev.renmevia.carpentersdelight.client.model.PalisadeBakedModel;
import dev.renmevia.carpentersdelight.registry.ModBlocks;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.loader.impl.launch.StandInLaunch;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1093;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3225;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_777;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ClientModelsTest {
    /**
     * Shared render position at y 64; render() writes every state here, so each call replaces the
     * one before.
     */
    private static final class_2338 POS = new class_2338(0, 64, 0);

    // Job 15: every state of each family and the double slab, and each family item, bake to the
    // family's wrapper over its template.
    @Test
    void statesAndItemsWrapTheirTemplate() {
        class_310 client = launch();
        // Each family is checked for its wrapper class and a template path under block/, and the
        // double slab is passed as a family of one.
        checkFamily(client, ModBlocks.carpenterBenches(), CarpenterBenchBakedModel.class, "carpenter_bench");
        checkFamily(client, ModBlocks.carpenterTables(), CarpenterTableBakedModel.class, "carpenter_table");
        checkFamily(client, ModBlocks.palisades(), PalisadeBakedModel.class, "palisade");
        checkFamily(client, ModBlocks.mixedBlocks(), MixedPlanksBakedModel.class, "mixed_planks");
        checkFamily(client, ModBlocks.logSlabs(), LogSlabBakedModel.class, "log_slab");
        checkFamily(client, List.of(ModBlocks.MIXED_DOUBLE_SLAB), MixedDoubleSlabBakedModel.class, "mixed_double_slab");
    }

    // Job 15: the birch bench draws birch log sides and ends plus the saw, which turns with facing.
    @Test
    void birchBenchShowsBirchLogAndSawTurningWithFacing() {
        class_310 client = launch();
        class_638 world = join(client);
        // The bench's default state, with only the horizontal facing changed between the two
        // renders.
        class_2680 bench = block("birch_log_carpenter_bench").method_9564();
        List<class_777> north = render(client, world, bench.method_11657(class_2741.field_12481, class_2350.field_11043));
        // Exactly three sprites (log side, log top and saw) and no other texture.
        assertEquals(Set.of("minecraft:block/birch_log", "minecraft:block/birch_log_top", "carpentersdelight:block/carpenter_bench_saw"), sprites(north));
        List<class_777> east = render(client, world, bench.method_11657(class_2741.field_12481, class_2350.field_11034));
        // The saw plane runs along x when facing north, along z when facing east.
        assertTrue(withSprite(north, "saw").stream().allMatch(q -> allCorners(q, i -> q.z(i) == 0.5F) && q.x(0) != q.x(2)));
        assertTrue(withSprite(east, "saw").stream().allMatch(q -> allCorners(q, i -> q.x(i) == 0.5F) && q.z(0) != q.z(2)));
    }

    // Job 15: a lone table has four log legs; joined tables drop the legs toward a joined
    // neighbour, whichever way the table faces (the leg mask is in world space).
    @Test
    void tableLegsFollowTheVisibleLegMask() {
        class_310 client = launch();
        class_638 world = join(client);
        // A birch-plank top on oak-log legs, named by both source ids.
        class_2680 table = block("table/minecraft__birch_planks__minecraft__oak_log").method_9564();
        List<class_777> lone = render(client, world, table);
        assertEquals(Set.of("minecraft:block/birch_planks", "minecraft:block/oak_log", "minecraft:block/oak_log_top"), sprites(lone));
        // Twenty quads use a log sprite, since "log" matches both oak_log and oak_log_top.
        assertEquals(20, withSprite(lone, "log").size());

        class_2680 joined = table.method_11657(CarpenterTableBlock.JOINED, true);
        // A joined table east of POS is the neighbour the legs should give way to.
        world.method_8652(POS.method_10078(), joined, 3);
        for (class_2350 facing : List.of(class_2350.field_11043, class_2350.field_11034, class_2350.field_11035)) {
            // render() sets POS itself to a joined table with the given facing, next to that east
            // neighbour.
            List<class_777> legs = withSprite(render(client, world, joined.method_11657(CarpenterTableBlock.FACING, facing)), "log");
            // Half the lone count, 10 quads, remains, and every corner lies at x below 0.5, so
            // only the west legs are drawn.
            assertEquals(10, legs.size(), facing.toString());
            assertTrue(legs.stream().allMatch(q -> allCorners(q, i -> q.x(i) < 0.5F)), facing.toString());
        }
    }

    // Job 15: a double slab made in the game shows the default halves until its block entity's
    // update packet arrives, then stone below and oak above.
    @Test
    void doubleSlabTakesItsHalvesFromTheBlockEntity() {
        class_310 client = launch();
        class_638 world = join(client);
        // The server holds the actual halves in its block entity, while the client so far gets
        // only the state.
        class_3218 server = oakOverStone();
        world.method_8652(POS, server.method_8320(POS), 3);
        // Without block entity data, the top face uses the default birch slab sprite.
        assertEquals("minecraft:block/birch_slab", face(client.method_1541().renderBlock(world, POS), class_2350.field_11036));

        // Applying the server's update packet gives the client its halves.
        world.applyBlockEntityUpdate((class_2622) server.method_8321(POS).method_38235());
        List<class_777> quads = client.method_1541().renderBlock(world, POS);
        assertEquals("minecraft:block/oak_slab", face(quads, class_2350.field_11036));
        assertEquals("minecraft:block/stone_slab", face(quads, class_2350.field_11033));
        // Each north-side quad is sorted by height: with all corners at y 0.5 or above it belongs
        // to the oak upper half, otherwise to the stone lower half.
        for (class_777 side : quads.stream().filter(q -> q.method_3358() == class_2350.field_11043).toList()) {
            boolean upperHalf = allCorners(side, i -> side.y(i) >= 0.5F);
            assertEquals(upperHalf ? "minecraft:block/oak_slab" : "minecraft:block/stone_slab", side.method_35788().id().toString());
        }
    }

    // Job 15: mixed planks show plank A on the face their facing names and plank B opposite, for
    // every facing.
    @Test
    void mixedPlanksShowPlankAOnTheirFacing() {
        class_310 client = launch();
        class_638 world = join(client);
        class_2680 mixed = block("mixed/minecraft__oak_planks__minecraft__birch_planks").method_9564();
        // All six directions, including up and down.
        for (class_2350 facing : class_2350.values()) {
            List<class_777> quads = render(client, world, mixed.method_11657(MixedPlanksBlock.FACING, facing));
            // The face named by the facing shows only oak, and the opposite face only birch.
            assertEquals(Set.of("minecraft:block/oak_planks"), sprites(onFace(quads, facing)), facing.toString());
            assertEquals(Set.of("minecraft:block/birch_planks"), sprites(onFace(quads, facing.method_10153())), facing.toString());
        }
    }

    // Job 15: an item stack of each family renders through its model with its source sprites.
    @Test
    void familyItemsRenderWithTheirSources() {
        class_310 client = launch();
        // Each call lists sprites that must be present, and other sprites may appear as well.
        assertItem(client, "birch_log_carpenter_bench", "minecraft:block/birch_log", "carpentersdelight:block/carpenter_bench_saw");
        assertItem(client, "table/minecraft__birch_planks__minecraft__oak_log", "minecraft:block/birch_planks", "minecraft:block/oak_log");
        assertItem(client, "palisade/minecraft__birch_planks__minecraft__spruce_log", "minecraft:block/birch_planks", "minecraft:block/spruce_log");
        assertItem(client, "mixed/minecraft__oak_planks__minecraft__birch_planks", "minecraft:block/oak_planks", "minecraft:block/birch_planks");
        assertItem(client, "birch_log_slab", "minecraft:block/birch_log", "minecraft:block/birch_log_top");
    }

    // Job 15: benches, palisades and the double slab render cutout; tables, mixed planks and log
    // slabs stay solid.
    @Test
    void benchesPalisadesAndDoubleSlabAreCutout() {
        launch();
        assertLayer(class_1921.method_23581(), ModBlocks.carpenterBenches(), ModBlocks.palisades(), List.of(ModBlocks.MIXED_DOUBLE_SLAB));
        assertLayer(class_1921.method_23577(), ModBlocks.carpenterTables(), ModBlocks.mixedBlocks(), ModBlocks.logSlabs());
    }

    // Job 16: mining oak over stone plays stone's sound group and spawns stone-slab particles;
    // other blocks keep their own.
    @Test
    void miningDoubleSlabUsesItsMostResistantHalf() {
        class_310 client = launch();
        class_638 world = join(client);
        class_3218 server = oakOverStone();
        world.method_8652(POS, server.method_8320(POS), 3);
        world.applyBlockEntityUpdate((class_2622) server.method_8321(POS).method_38235());

        // Starts attacking the top face of the double slab; the last hit sound and the last
        // particle show which half was used.
        client.field_1761.method_2902(POS, class_2350.field_11036);
        assertEquals(class_2498.field_11544, client.field_1761.playedHitSounds().getLast());
        // The particles carry the stone slab's default state.
        assertEquals(class_2246.STONE_SLAB.method_9564(), particleState(client));

        // Plain oak planks two blocks above the slab show that an ordinary block keeps its own
        // sound group and particles.
        class_2338 planks = POS.method_10084().method_10084();
        world.method_8652(planks, class_2246.field_10161.method_9564(), 3);
        client.field_1761.method_2902(planks, class_2350.field_11043);
        assertEquals(class_2498.field_11547, client.field_1761.playedHitSounds().getLast());
        assertEquals(class_2246.field_10161.method_9564(), particleState(client));
    }

    private static class_310 launch() {
        StandInLaunch.launch();
        return class_310.method_1551();
    }

    private static class_638 join(class_310 client) {
        class_638 world = new class_638();
        // The client joins this world, so later renders and hits read from it.
        client.joinWorld(world);
        return world;
    }

    // A player holding an oak slab uses it on the top of a stone slab on the server.
    private static class_3218 oakOverStone() {
        class_3218 server = new class_3218();
        // A stone slab in its default state at POS.
        server.method_8652(POS, class_2246.STONE_SLAB.method_9564(), 3);
        class_1657 player = new class_1657(server);
        player.method_6122(class_1268.field_5808, new class_1799(class_2246.field_10119));
        // The hit at y 64.5 lands on the stone slab's top surface, so the oak slab goes into the
        // same block and makes the mixed double slab.
        new class_3225(player).use(new class_3965(new class_243(0.5, 64.5, 0.5), class_2350.field_11036, POS, false));
        assertEquals(ModBlocks.MIXED_DOUBLE_SLAB, server.method_8320(POS).method_26204());
        return server;
    }

    private static void checkFamily(class_310 client, Collection<? extends class_2248> blocks, Class<?> wrapper, String template) {
        // An empty family would pass the loop with nothing checked, so it fails here, with the
        // template as the message.
        assertFalse(blocks.isEmpty(), template);
        for (class_2248 block : blocks) {
            // Every state from the state manager, not just the default state.
            for (class_2680 state : block.method_9595().method_11662()) {
                assertWraps(client.method_1541().method_3349(state), wrapper, template);
            }
            // For the double slab, only its block states are checked, not an item model.
            if (block != ModBlocks.MIXED_DOUBLE_SLAB) {
                // The item model id is the item's registry id with the inventory variant.
                class_1091 itemModel = new class_1091(class_7923.field_41178.method_10221(block.method_8389()), "inventory");
                assertWraps(client.method_1554().method_4742(itemModel), wrapper, template);
            }
        }
    }

    private static void assertWraps(class_1087 model, Class<?> wrapper, String template) {
        // The outer model must be the wrapper itself, and the loop then peels off every forwarding
        // layer.
        assertInstanceOf(wrapper, model);
        while (model instanceof ForwardingBakedModel forwarding) {
            model = forwarding.getWrappedModel();
        }
        // The innermost model must be a basic model whose source is the mod's block/<template> id,
        // for example block/palisade.
        assertEquals(CarpentersDelight.id("block/" + template), assertInstanceOf(class_1093.class, model).source());
    }

    private static void assertItem(class_310 client, String path, String... sources) {
        // Renders an item stack of the block at path and collects its sprite ids.
        Set<String> sprites = sprites(client.method_1541().renderItem(new class_1799(block(path))));
        assertTrue(sprites.containsAll(List.of(sources)), path + " " + sprites);
    }

    @SafeVarargs
    private static void assertLayer(class_1921 layer, Collection<? extends class_2248>... families) {
        for (Collection<? extends class_2248> family : families) {
            // Each block is compared on its own, with the block's name as the failure message.
            family.forEach(block -> assertEquals(layer, BlockRenderLayerMap.INSTANCE.getBlockLayer(block), block.toString()));
        }
    }

    private static class_2680 particleState(class_310 client) {
        // The last spawned particle must carry a block state, and that state is returned.
        return assertInstanceOf(class_2388.class, client.field_1713.particles().getLast().effect()).method_10278();
    }

    private static class_2248 block(String path) {
        // Looks up a block by its path under the mod's namespace.
        return class_7923.field_41175.method_10223(CarpentersDelight.id(path));
    }

    private static List<class_777> render(class_310 client, class_638 world, class_2680 state) {
        world.method_8652(POS, state, 3);
        return client.method_1541().renderBlock(world, POS);
    }

    private static Set<String> sprites(List<class_777> quads) {
        // A TreeSet keeps the ids unique and sorted, so many quads with one sprite collapse to a
        // single entry.
        Set<String> ids = new TreeSet<>();
        quads.forEach(quad -> ids.add(quad.method_35788().id().toString()));
        return ids;
    }

    private static List<class_777> onFace(List<class_777> quads, class_2350 face) {
        return quads.stream().filter(q -> q.method_3358() == face).toList();
    }

    private static String face(List<class_777> quads, class_2350 face) {
        // The sprite of the first quad on that face; a face with no quads makes getFirst throw.
        return onFace(quads, face).getFirst().method_35788().id().toString();
    }

    private static List<class_777> withSprite(List<class_777> quads, String part) {
        // Matches any substring of the sprite path, so "saw" finds carpenter_bench_saw.
        return quads.stream().filter(q -> q.method_35788().id().method_12832().contains(part)).toList();
    }

    private static boolean allCorners(class_777 quad, Predicate<Integer> test) {
        // Tests corners 0 to 3 of the quad.
        for (int i = 0; i < 4; i++) {
            if (!test.test(i)) {
                return false;
            }
        }
        return true;
    }
}
