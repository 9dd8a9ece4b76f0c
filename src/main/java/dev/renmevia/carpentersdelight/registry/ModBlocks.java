/*
 * Creates wood-derived blocks and their items at runtime, and answers lookups about them: a bench
 * and a slab per log, a mixed block per ordered plank pair, and a table and a palisade per
 * plank-log pair. register() attaches a callback to the block registry (field_41175) that passes
 * each entry's id and block to considerPlankSource and considerLogSource. Each of those filters
 * the entry, records its id, and pairs it with every id of the other kind already seen. Each
 * created bench, slab, mixed block, table and palisade goes into a forward map and one or more
 * reverse maps. The public queries read only those maps and the block registry.
 */
package dev.renmevia.carpentersdelight.registry;

import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.block.CarpenterBenchBlock;
import dev.renmevia.carpentersdelight.block.CarpenterTableBlock;
import dev.renmevia.carpentersdelight.block.LogSlabBlock;
import dev.renmevia.carpentersdelight.block.MixedDoubleSlabBlock;
import dev.renmevia.carpentersdelight.block.MixedPlanksBlock;
import dev.renmevia.carpentersdelight.block.PalisadeBlock;
import dev.renmevia.carpentersdelight.data.CarpenterTableData;
import dev.renmevia.carpentersdelight.data.MixedPlankData;
import dev.renmevia.carpentersdelight.data.PalisadeData;
import dev.renmevia.carpentersdelight.item.CarpenterBenchBlockItem;
import dev.renmevia.carpentersdelight.item.CarpenterTableBlockItem;
import dev.renmevia.carpentersdelight.item.DynamicWoodBlockItem;
import dev.renmevia.carpentersdelight.item.LogSlabBlockItem;
import dev.renmevia.carpentersdelight.item.PalisadeBlockItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.event.registry.RegistryEntryAddedCallback;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModBlocks {
    /**
     * Paired forward and reverse maps, filled together by the register* methods. LinkedHashMap
     * keeps insertion order, so every collection returned below lists blocks in the order they
     * were created. Static fields initialize top to bottom, so these maps must stay above the
     * constants that call registerBench, registerTable and registerPalisade. Otherwise those calls
     * would hit null maps.
     */
    private static final Map<class_2960, CarpenterBenchBlock> BENCHES_BY_SOURCE = new LinkedHashMap<>();
    private static final Map<class_2248, class_2960> SOURCE_ID_BY_BENCH = new LinkedHashMap<>();
    private static final Map<class_2960, LogSlabBlock> LOG_SLABS_BY_SOURCE = new LinkedHashMap<>();
    private static final Map<class_2248, class_2248> SOURCE_BY_LOG_SLAB = new LinkedHashMap<>();
    private static final Map<class_2248, class_2960> SOURCE_ID_BY_LOG_SLAB = new LinkedHashMap<>();
    private static final Map<MixedPlankData, MixedPlanksBlock> MIXED_BLOCKS_BY_DATA = new LinkedHashMap<>();
    private static final Map<class_2248, MixedPlankData> DATA_BY_MIXED_BLOCK = new LinkedHashMap<>();
    private static final Map<CarpenterTableData, CarpenterTableBlock> TABLES_BY_DATA = new LinkedHashMap<>();
    private static final Map<class_2248, CarpenterTableData> DATA_BY_TABLE = new LinkedHashMap<>();

    private static final Map<PalisadeData, PalisadeBlock> PALISADES_BY_DATA = new LinkedHashMap<>();
    private static final Map<class_2248, PalisadeData> DATA_BY_PALISADE = new LinkedHashMap<>();


    /**
     * Ids accepted so far as planks and as logs, in arrival order. The second of a plank and a log
     * to arrive is paired with the first, so each plank-log combination is covered whichever order
     * the registry reports them in.
     */
    private static final List<class_2960> KNOWN_PLANKS = new ArrayList<>();
    private static final List<class_2960> KNOWN_LOGS = new ArrayList<>();

    /**
     * Guards register() so that a second call neither attaches a second registry callback nor adds
     * the double slab's flammability again.
     */
    private static boolean automaticRegistrationStarted;

    /**
     * Bench fixed to the oak_log source id. Because it is stored in BENCHES_BY_SOURCE,
     * considerBenchSource skips that id when the registry callback later reports it.
     */
    public static final CarpenterBenchBlock CARPENTER_BENCH = registerBench(
            CarpentersDelight.id("carpenter_bench"),
            class_2960.method_60656("oak_log"),
            class_2246.field_10431);

    /**
     * Table for CarpenterTableData.DEFAULT. tableIdFor maps DEFAULT to this same "carpenter_table"
     * id, and registerTablePair finds DEFAULT already in TABLES_BY_DATA, so the pair is not
     * registered twice.
     */
    public static final CarpenterTableBlock CARPENTER_TABLE = registerTable(
            CarpentersDelight.id("carpenter_table"),
            CarpenterTableData.DEFAULT,
            class_2246.field_10161,
            class_2246.field_10431);

    /**
     * Registered directly in the block registry. No item is registered for it, and it is not
     * stored in any lookup map. Its flammability is added only when register() runs.
     */
    public static final MixedDoubleSlabBlock MIXED_DOUBLE_SLAB = class_2378.method_10230(
            class_7923.field_41175,
            CarpentersDelight.id("mixed_double_slab"),
            new MixedDoubleSlabBlock(class_4970.class_2251
                    .method_9630(class_2246.field_10161).method_9629(2.0F, 3.0F)));

    /**
     * Palisade for PalisadeData.DEFAULT. palisadeIdFor maps DEFAULT to this same "palisade" id, so
     * automatic pairing skips it.
     */
    public static final PalisadeBlock PALISADE = registerPalisade(
            CarpentersDelight.id("palisade"),
            PalisadeData.DEFAULT,
            class_2246.field_10161,
            class_2246.field_10431);

    private ModBlocks() {
    }

    /**
     * Registers the block and its item under the same id, then records both map directions. The
     * item also receives the source block.
     */
    private static CarpenterBenchBlock registerBench(class_2960 benchId, class_2960 sourceId, class_2248 source) {
        CarpenterBenchBlock block = new CarpenterBenchBlock(settingsForBenchSource(sourceId, source), sourceId);
        class_2378.method_10230(class_7923.field_41175, benchId, block);
        class_2378.method_10230(class_7923.field_41178,
                benchId,
                new CarpenterBenchBlockItem(block, source, new class_1792.class_1793()));
        BENCHES_BY_SOURCE.put(sourceId, block);
        SOURCE_ID_BY_BENCH.put(block, sourceId);
        // Burn and spread values 5 and 20 are added only when isBurnableSource accepts the id. So
        // a crimson or warped source gets a bench with no flammability entry.
        if (isBurnableSource(sourceId)) {
            FlammableBlockRegistry.getDefaultInstance().add(block, 5, 20);
        }
        return block;
    }

    /**
     * Creates a bench only for a log that has no bench yet and passes isSupportedLogSource. The
     * registry check below also skips the work when another entry already holds the computed bench
     * id.
     */
    private static void considerBenchSource(class_2960 sourceId, class_2248 source) {
        if (BENCHES_BY_SOURCE.containsKey(sourceId) || !isSupportedLogSource(sourceId, source)) {
            return;
        }

        class_2960 benchId = benchIdFor(sourceId);
        if (!class_7923.field_41175.method_10250(benchId)) {
            registerBench(benchId, sourceId, source);
        }
    }

    /**
     * Base settings are copied from field_16335 and changed with method_9632(2.5F). method_26231
     * is then taken from the source log's default state.
     */
    private static class_4970.class_2251 settingsForBenchSource(class_2960 sourceId, class_2248 source) {
        class_4970.class_2251 settings = class_4970.class_2251.method_9630(class_2246.field_16335)
                .method_9632(2.5F)
                .method_9626(source.method_9564().method_26231());

        // method_26205 is called with a null world and a fixed position. An implementation that
        // needs a real world can throw here. The failure is logged at debug level and the value
        // from the copied base settings is kept.
        try {
            settings.method_31710(source.method_9564().method_26205(null, class_2338.field_10980));
        } catch (RuntimeException exception) {
            CarpentersDelight.LOGGER.debug("Could not copy bench map color from {}", sourceId, exception);
        }

        if (isBurnableSource(sourceId)) {
            settings.method_50013();
        }

        return settings;
    }

    /**
     * synchronized makes the list update and the pairing one step for each call. Java monitors are
     * reentrant, so a registration made inside this method that fires the callback again on the
     * same thread does not deadlock. Ids in the carpentersdelight namespace are ignored, as are
     * unsupported names and ids already in KNOWN_PLANKS.
     */
    private static synchronized void considerPlankSource(class_2960 sourceId, class_2248 source) {
        if (sourceId.method_12836().equals("carpentersdelight") || !isSupportedPlankSource(sourceId, source)) {
            return;
        }
        if (KNOWN_PLANKS.contains(sourceId)) {
            return;
        }

        // The snapshot is taken before the new id is added, so the new plank is never paired with
        // itself.
        List<class_2960> existing = List.copyOf(KNOWN_PLANKS);
        KNOWN_PLANKS.add(sourceId);

        // Both orders are registered, so n known planks yield up to n×(n−1) mixed blocks. For
        // example, with oak and birch known, adding spruce creates oak/spruce, spruce/oak,
        // birch/spruce and spruce/birch.
        for (class_2960 other : existing) {
            registerMixedPair(other, sourceId);
            registerMixedPair(sourceId, other);
        }

        // Iterates over a copy, because registering a table or palisade fires the registry
        // callback again. The copy keeps this loop independent of any change to KNOWN_LOGS during
        // it.
        for (class_2960 logId : List.copyOf(KNOWN_LOGS)) {
            registerTablePair(sourceId, logId);
            registerPalisadePair(sourceId, logId);
        }
    }

    /**
     * Skips pairs that MixedPlankData reports as the same wood, and pairs that already have a
     * block. Left and right are kept as given, so (a, b) and (b, a) are different blocks with
     * different ids.
     */
    private static void registerMixedPair(class_2960 leftId, class_2960 rightId) {
        MixedPlankData data = new MixedPlankData(leftId, rightId);
        if (data.isSameWood() || MIXED_BLOCKS_BY_DATA.containsKey(data)) {
            return;
        }

        // exactBlock substitutes field_10161 for the left side and field_10148 for the right side
        // when an id does not resolve to itself. The settings are then derived from the
        // substitute.
        class_2248 left = exactBlock(leftId, class_2246.field_10161);
        class_2248 right = exactBlock(rightId, class_2246.field_10148);
        MixedPlanksBlock block = new MixedPlanksBlock(settingsForMixedPair(leftId, rightId, left, right), data);
        class_2960 blockId = mixedIdFor(data);

        class_2378.method_10230(class_7923.field_41175, blockId, block);
        class_2378.method_10230(class_7923.field_41178,
                blockId,
                new DynamicWoodBlockItem(block, data, new class_1792.class_1793()));

        MIXED_BLOCKS_BY_DATA.put(data, block);
        DATA_BY_MIXED_BLOCK.put(block, data);

        // One burnable side is enough to make the mixed block flammable.
        if (isBurnableSource(leftId) || isBurnableSource(rightId)) {
            FlammableBlockRegistry.getDefaultInstance().add(block, 5, 20);
        }
    }

    /**
     * Hardness, method_26231, and whether method_29292 is applied all come from whichever default
     * state mostResistantState picks. Resistance is taken separately as the larger of the two
     * blocks' method_9520 values.
     */
    private static class_4970.class_2251 settingsForMixedPair(
            class_2960 leftId,
            class_2960 rightId,
            class_2248 left,
            class_2248 right
    ) {
        class_2680 resistant = mostResistantState(
                left.method_9564(),
                right.method_9564());
        float hardness = normalizedHardness(resistant);
        // normalizedHardness turns a negative hardness into infinity. If the chosen state is that
        // one, hardness falls back to 2.0. For example, planks at 2.0 and a source at −1.0 pick
        // the −1.0 state, and the block ends with hardness 2.0.
        if (!Float.isFinite(hardness)) {
            hardness = 2.0F;
        }
        // Example: resistances 3.0 and 6.0 give 6.0 here, even when the harder state came from the
        // 3.0 block.
        float resistance = Math.max(left.method_9520(), right.method_9520());

        class_4970.class_2251 settings = class_4970.class_2251.method_9630(class_2246.field_10161)
                .method_9629(hardness, resistance)
                .method_9626(resistant.method_26231());

        try {
            settings.method_31710(resistant.method_26205(null, class_2338.field_10980));
        } catch (RuntimeException exception) {
            CarpentersDelight.LOGGER.debug("Could not copy mixed plank map color from {} / {}", leftId, rightId, exception);
        }

        // method_29292 is applied only when the chosen state reports method_29291. The other
        // side's value is not consulted.
        if (resistant.method_29291()) {
            settings.method_29292();
        }
        if (isBurnableSource(leftId) || isBurnableSource(rightId)) {
            settings.method_50013();
        }

        return settings;
    }

    /**
     * Each accepted log is handled in this order: a bench if it has none, pairing with all known
     * planks the first time the id is seen, and finally a slab. The bench and pairing steps run
     * before the slab checks, so a log that never gets a slab still gets its bench, tables and
     * palisades.
     */
    private static synchronized void considerLogSource(class_2960 sourceId, class_2248 source) {
        if (sourceId.method_12836().equals("carpentersdelight") || !isSupportedLogSource(sourceId, source)) {
            return;
        }
        considerBenchSource(sourceId, source);
        if (!KNOWN_LOGS.contains(sourceId)) {
            KNOWN_LOGS.add(sourceId);
            for (class_2960 plankId : List.copyOf(KNOWN_PLANKS)) {
                registerTablePair(plankId, sourceId);
                registerPalisadePair(plankId, sourceId);
            }
        }
        if (LOG_SLABS_BY_SOURCE.containsKey(sourceId)) {
            return;
        }

        // Builds "<namespace>:<path>_slab" from the log's own namespace. If that id is already in
        // the block registry, no generated slab is made. Such a log then never appears in
        // LOG_SLABS_BY_SOURCE or registeredLogIds.
        class_2960 existingSourceSlab = class_2960.method_60655(
                sourceId.method_12836(),
                sourceId.method_12832() + "_slab");
        if (class_7923.field_41175.method_10250(existingSourceSlab)) {
            return;
        }

        // slabIdFor returns, for example, "oak_log_slab" for a minecraft log and
        // "generated/<namespace>/<path>_slab" for any other namespace.
        class_2960 slabId = slabIdFor(sourceId);
        if (class_7923.field_41175.method_10250(slabId)) {
            return;
        }

        // settingsForSource copies the strength of the log itself instead of picking between two
        // blocks.
        LogSlabBlock slab = new LogSlabBlock(settingsForSource(sourceId, source));
        class_2378.method_10230(class_7923.field_41175, slabId, slab);
        LOG_SLABS_BY_SOURCE.put(sourceId, slab);
        SOURCE_BY_LOG_SLAB.put(slab, source);
        SOURCE_ID_BY_LOG_SLAB.put(slab, sourceId);
        class_2378.method_10230(class_7923.field_41178,
                slabId,
                new LogSlabBlockItem(slab, source, new class_1792.class_1793()));
        if (isBurnableSource(sourceId)) {
            // Slabs use burn and spread values 5 and 5, whereas the other generated blocks here
            // use 5 and 20.
            FlammableBlockRegistry.getDefaultInstance().add(slab, 5, 5);
        }
    }

    /**
     * Returns without registering when the data already has a table, or when the computed id is
     * already taken in the block registry. Both checks are needed: the second covers an id
     * registered by something outside TABLES_BY_DATA.
     */
    private static void registerTablePair(class_2960 plankId, class_2960 logId) {
        CarpenterTableData data = new CarpenterTableData(plankId, logId);
        if (TABLES_BY_DATA.containsKey(data)) {
            return;
        }

        class_2248 planks = exactBlock(plankId, class_2246.field_10161);
        class_2248 log = exactBlock(logId, class_2246.field_10431);
        class_2960 blockId = tableIdFor(data);
        if (class_7923.field_41175.method_10250(blockId)) {
            return;
        }

        registerTable(blockId, data, planks, log);
    }

    /**
     * Shared by the CARPENTER_TABLE constant and automatic pairing. It stores the block under its
     * data in both map directions and makes it flammable if either the plank or the log id is
     * burnable.
     */
    private static CarpenterTableBlock registerTable(
            class_2960 blockId,
            CarpenterTableData data,
            class_2248 planks,
            class_2248 log
    ) {
        CarpenterTableBlock block = new CarpenterTableBlock(settingsForTableSources(data, planks, log), data);
        class_2378.method_10230(class_7923.field_41175, blockId, block);
        class_2378.method_10230(class_7923.field_41178,
                blockId,
                new CarpenterTableBlockItem(block, data, new class_1792.class_1793()));
        TABLES_BY_DATA.put(data, block);
        DATA_BY_TABLE.put(block, data);
        if (isBurnableSource(data.plank()) || isBurnableSource(data.log())) {
            FlammableBlockRegistry.getDefaultInstance().add(block, 5, 20);
        }
        return block;
    }

    /**
     * Builds on settingsForMixedPair's rule and adds method_22488. Unlike that method,
     * method_26205 is read from the planks' default state, not from the chosen resistant state.
     */
    private static class_4970.class_2251 settingsForTableSources(CarpenterTableData data, class_2248 planks, class_2248 log) {
        class_2680 resistant = mostResistantState(
                planks.method_9564(),
                log.method_9564());
        float hardness = normalizedHardness(resistant);
        if (!Float.isFinite(hardness)) {
            hardness = 2.0F;
        }

        float resistance = Math.max(planks.method_9520(), log.method_9520());
        class_4970.class_2251 settings = class_4970.class_2251.method_9630(class_2246.field_10161)
                .method_9629(hardness, resistance)
                .method_9626(resistant.method_26231())
                .method_22488();

        // Evaluated with a null world, like the other calls to method_26205. A thrown exception
        // only leaves the value from the base settings in place.
        try {
            settings.method_31710(planks.method_9564().method_26205(null, class_2338.field_10980));
        } catch (RuntimeException exception) {
            CarpentersDelight.LOGGER.debug("Could not copy table map color from {}", data, exception);
        }

        if (resistant.method_29291()) {
            settings.method_29292();
        }
        if (isBurnableSource(data.plank()) || isBurnableSource(data.log())) {
            settings.method_50013();
        }
        return settings;
    }

    /**
     * Same guards as registerTablePair. A non-resolving plank falls back to field_10161 and a
     * non-resolving log to field_10431 before the settings are built.
     */
    private static void registerPalisadePair(class_2960 plankId, class_2960 logId) {
        PalisadeData data = new PalisadeData(plankId, logId);
        if (PALISADES_BY_DATA.containsKey(data)) {
            return;
        }

        class_2248 planks = exactBlock(plankId, class_2246.field_10161);
        class_2248 log = exactBlock(logId, class_2246.field_10431);
        class_2960 blockId = palisadeIdFor(data);
        if (class_7923.field_41175.method_10250(blockId)) {
            return;
        }

        registerPalisade(blockId, data, planks, log);
    }

    /**
     * Mirrors registerTable, but stores into the palisade maps and registers a PalisadeBlockItem.
     */
    private static PalisadeBlock registerPalisade(
            class_2960 blockId,
            PalisadeData data,
            class_2248 planks,
            class_2248 log
    ) {
        PalisadeBlock block = new PalisadeBlock(settingsForPalisadeSources(data, planks, log), data);
        class_2378.method_10230(class_7923.field_41175, blockId, block);
        class_2378.method_10230(class_7923.field_41178,
                blockId,
                new PalisadeBlockItem(block, data, new class_1792.class_1793()));
        PALISADES_BY_DATA.put(data, block);
        DATA_BY_PALISADE.put(block, data);
        if (isBurnableSource(data.plank()) || isBurnableSource(data.log())) {
            FlammableBlockRegistry.getDefaultInstance().add(block, 5, 20);
        }
        return block;
    }

    /**
     * Identical to settingsForTableSources except that the base settings are copied from
     * field_10620 instead of field_10161.
     */
    private static class_4970.class_2251 settingsForPalisadeSources(PalisadeData data, class_2248 planks, class_2248 log) {
        class_2680 resistant = mostResistantState(
                planks.method_9564(),
                log.method_9564());
        float hardness = normalizedHardness(resistant);
        if (!Float.isFinite(hardness)) {
            hardness = 2.0F;
        }

        float resistance = Math.max(planks.method_9520(), log.method_9520());
        class_4970.class_2251 settings = class_4970.class_2251.method_9630(class_2246.field_10620)
                .method_9629(hardness, resistance)
                .method_9626(resistant.method_26231())
                .method_22488();

        try {
            settings.method_31710(planks.method_9564().method_26205(null, class_2338.field_10980));
        } catch (RuntimeException exception) {
            CarpentersDelight.LOGGER.debug("Could not copy Palisade map color from {}", data, exception);
        }

        if (resistant.method_29291()) {
            settings.method_29292();
        }
        if (isBurnableSource(data.plank()) || isBurnableSource(data.log())) {
            settings.method_50013();
        }
        return settings;
    }

    /**
     * Starts from hardness 2.0 and resistance 3.0. If either read below throws, whatever was read
     * before the failure is kept and the rest stays at these defaults. Hardness here is not
     * normalized, so a negative value from the source passes through unchanged.
     */
    private static class_4970.class_2251 settingsForSource(class_2960 sourceId, class_2248 source) {
        float hardness = 2.0F;
        float resistance = 3.0F;
        try {
            hardness = source.method_9564().method_26214(null, class_2338.field_10980);
            resistance = source.method_9520();
        } catch (RuntimeException exception) {
            CarpentersDelight.LOGGER.debug("Could not copy strength from {}", sourceId, exception);
        }

        class_4970.class_2251 settings = class_4970.class_2251.method_9630(class_2246.field_10119)
                .method_9629(hardness, resistance)
                .method_9626(source.method_9564().method_26231());

        try {
            settings.method_31710(source.method_9564().method_26205(null, class_2338.field_10980));
        } catch (RuntimeException exception) {
            CarpentersDelight.LOGGER.debug("Could not copy map color from {}", sourceId, exception);
        }

        if (source.method_9564().method_29291()) {
            settings.method_29292();
        }
        if (isBurnableSource(sourceId)) {
            settings.method_50013();
        }
        return settings;
    }

    /**
     * Compares the two states by normalizedHardness and returns the harder one. A negative
     * (infinite) hardness therefore always wins over any finite one.
     */
    private static class_2680 mostResistantState(
            class_2680 first,
            class_2680 second
    ) {
        float firstHardness = normalizedHardness(first);
        float secondHardness = normalizedHardness(second);
        if (Float.compare(firstHardness, secondHardness) > 0) {
            return first;
        }
        if (Float.compare(firstHardness, secondHardness) < 0) {
            return second;
        }
        // On equal hardness, the block with the higher method_9520 value is returned. An exact tie
        // returns first, because the test is >=.
        return first.method_26204().method_9520() >= second.method_26204().method_9520() ? first : second;
    }

    /**
     * Mapping negative hardness to +infinity lets mostResistantState rank such states above every
     * finite value. Callers then replace the infinity with 2.0.
     */
    private static float normalizedHardness(class_2680 state) {
        float hardness = state.method_26214(null, class_2338.field_10980);
        return hardness < 0.0F ? Float.POSITIVE_INFINITY : hardness;
    }

    /**
     * Looks the id up, then asks the registry for the id of the block it got. If those differ, the
     * block is not registered under that id and fallback is returned instead.
     */
    private static class_2248 exactBlock(class_2960 id, class_2248 fallback) {
        class_2248 candidate = class_7923.field_41175.method_10223(id);
        return class_7923.field_41175.method_10221(candidate).equals(id) ? candidate : fallback;
    }

    /**
     * Accepts paths equal to "planks", ending in "_planks" or starting with "planks_", compared
     * lower-cased. Any path containing "mixed" or "slab" is rejected. So "oak_planks" passes,
     * while "oak_planks_slab" and "mixed_planks" fail.
     */
    private static boolean isSupportedPlankSource(class_2960 id, class_2248 block) {
        String path = id.method_12832().toLowerCase(Locale.ROOT);
        return (path.equals("planks") || path.endsWith("_planks") || path.startsWith("planks_"))
                && !path.contains("mixed")
                && !path.contains("slab");
    }

    /**
     * The path must be "log", end in "_log" or start with "log_", and must not contain "wood",
     * "stem" or "hyphae". The default state must also have property class_2741.field_12496. For
     * example, "birch_log" passes if it has that property, and "log_stem" fails.
     */
    private static boolean isSupportedLogSource(class_2960 id, class_2248 block) {
        String path = id.method_12832().toLowerCase(Locale.ROOT);
        boolean logLikeName = path.equals("log") || path.endsWith("_log") || path.startsWith("log_");
        return logLikeName
                && !path.contains("wood")
                && !path.contains("stem")
                && !path.contains("hyphae")
                && block.method_9564().method_28498(class_2741.field_12496);
    }

    /**
     * Decided only by name: any path containing "crimson" or "warped" is treated as not burnable,
     * and every other path as burnable.
     */
    private static boolean isBurnableSource(class_2960 id) {
        String path = id.method_12832().toLowerCase(Locale.ROOT);
        return !path.contains("crimson") && !path.contains("warped");
    }

    /**
     * Example: left minecraft:oak_planks and right minecraft:birch_planks give the path
     * "mixed/minecraft__oak_planks__minecraft__birch_planks".
     */
    private static class_2960 mixedIdFor(MixedPlankData data) {
        return CarpentersDelight.id("mixed/" + safePart(data.leftPlank()) + "__" + safePart(data.rightPlank()));
    }

    /**
     * DEFAULT keeps the fixed "carpenter_table" id. Every other pair gets "table/<plank
     * part>__<log part>".
     */
    private static class_2960 tableIdFor(CarpenterTableData data) {
        if (data.equals(CarpenterTableData.DEFAULT)) {
            return CarpentersDelight.id("carpenter_table");
        }
        return CarpentersDelight.id("table/" + safePart(data.plank()) + "__" + safePart(data.log()));
    }

    /**
     * DEFAULT keeps the fixed "palisade" id. Every other pair gets "palisade/<plank part>__<log
     * part>".
     */
    private static class_2960 palisadeIdFor(PalisadeData data) {
        if (data.equals(PalisadeData.DEFAULT)) {
            return CarpentersDelight.id("palisade");
        }
        return CarpentersDelight.id("palisade/" + safePart(data.plank()) + "__" + safePart(data.log()));
    }

    /**
     * Joins namespace and path with "__" and flattens '/' to '_', so a nested path such as
     * "trees/oak_planks" contributes "trees_oak_planks" as one segment.
     */
    private static String safePart(class_2960 id) {
        return id.method_12836() + "__" + id.method_12832().replace('/', '_');
    }

    /**
     * Only minecraft logs get a short id. Logs from other namespaces are put under
     * "generated/<namespace>/", so equal paths from different namespaces do not collide.
     */
    private static class_2960 slabIdFor(class_2960 sourceId) {
        if (sourceId.method_12836().equals("minecraft")) {
            return CarpentersDelight.id(sourceId.method_12832() + "_slab");
        }
        return CarpentersDelight.id("generated/" + sourceId.method_12836() + "/" + sourceId.method_12832() + "_slab");
    }

    /**
     * The oak_log id maps to the fixed "carpenter_bench" id, the same id CARPENTER_BENCH uses.
     * Other minecraft logs get "<path>_carpenter_bench" and all other namespaces go under
     * "generated/".
     */
    private static class_2960 benchIdFor(class_2960 sourceId) {
        if (sourceId.equals(class_2960.method_60656("oak_log"))) {
            return CarpentersDelight.id("carpenter_bench");
        }
        if (sourceId.method_12836().equals("minecraft")) {
            return CarpentersDelight.id(sourceId.method_12832() + "_carpenter_bench");
        }
        return CarpentersDelight.id("generated/" + sourceId.method_12836() + "/" + sourceId.method_12832() + "_carpenter_bench");
    }

    public static Optional<CarpenterBenchBlock> benchForLog(class_2960 sourceId) {
        return Optional.ofNullable(BENCHES_BY_SOURCE.get(sourceId));
    }

    /**
     * Only stacks whose item is a class_1747 are resolved, through the block from method_7711 and
     * then that block's registry id. Any other stack returns empty.
     */
    public static Optional<CarpenterBenchBlock> benchForLog(class_1799 stack) {
        if (stack.method_7909() instanceof class_1747 blockItem) {
            return benchForLog(class_7923.field_41175.method_10221(blockItem.method_7711()));
        }
        return Optional.empty();
    }

    /**
     * A block that is not a bench also yields the oak_log id, so this result alone cannot tell
     * whether the block is a bench. Use isCarpenterBench for that.
     */
    public static class_2960 sourceLogIdForBench(class_2248 bench) {
        return SOURCE_ID_BY_BENCH.getOrDefault(bench, class_2960.method_60656("oak_log"));
    }

    public static boolean isCarpenterBench(class_2248 block) {
        return SOURCE_ID_BY_BENCH.containsKey(block);
    }

    public static boolean isCarpenterBenchId(class_2960 id) {
        return class_7923.field_41175.method_10250(id)
                && isCarpenterBench(class_7923.field_41175.method_10223(id));
    }

    /**
     * Accepts only ids in the carpentersdelight namespace whose path starts with "item/".
     */
    public static boolean isCarpenterBenchItemModel(class_2960 modelId) {
        if (!modelId.method_12836().equals("carpentersdelight")
                || !modelId.method_12832().startsWith("item/")) {
            return false;
        }
        // Strips "item/" to recover the block path. For example, "item/birch_log_carpenter_bench"
        // is checked as "birch_log_carpenter_bench".
        class_2960 blockId = CarpentersDelight.id(modelId.method_12832().substring("item/".length()));
        return isCarpenterBenchId(blockId);
    }

    public static Collection<CarpenterBenchBlock> carpenterBenches() {
        return List.copyOf(BENCHES_BY_SOURCE.values());
    }

    public static Optional<MixedPlanksBlock> mixedPlanksFor(MixedPlankData data) {
        return Optional.ofNullable(MIXED_BLOCKS_BY_DATA.get(data));
    }

    /**
     * Builds the key with MixedPlankData.of from the two stacks in the given order, so swapped
     * stacks look up a different mixed block.
     */
    public static Optional<MixedPlanksBlock> mixedPlanksFor(class_1799 left, class_1799 right) {
        return mixedPlanksFor(MixedPlankData.of(left, right));
    }

    public static boolean isMixedPlanks(class_2248 block) {
        return DATA_BY_MIXED_BLOCK.containsKey(block);
    }

    public static Optional<MixedPlankData> mixedData(class_2248 block) {
        return Optional.ofNullable(DATA_BY_MIXED_BLOCK.get(block));
    }

    /**
     * The namespace and prefix checks run first and are cheap. A match still requires the
     * registered block to be in DATA_BY_MIXED_BLOCK.
     */
    public static boolean isMixedPlanksId(class_2960 id) {
        return id.method_12836().equals("carpentersdelight")
                && id.method_12832().startsWith("mixed/")
                && class_7923.field_41175.method_10250(id)
                && isMixedPlanks(class_7923.field_41175.method_10223(id));
    }

    /**
     * Requires the longer "item/mixed/" prefix, then strips only "item/", so the "mixed/" part
     * stays in the block path checked by isMixedPlanksId.
     */
    public static boolean isMixedPlanksItemModel(class_2960 modelId) {
        if (!modelId.method_12836().equals("carpentersdelight")
                || !modelId.method_12832().startsWith("item/mixed/")) {
            return false;
        }
        class_2960 blockId = CarpentersDelight.id(modelId.method_12832().substring("item/".length()));
        return isMixedPlanksId(blockId);
    }

    public static Collection<MixedPlanksBlock> mixedBlocks() {
        return List.copyOf(MIXED_BLOCKS_BY_DATA.values());
    }

    /**
     * Keeps only pairs whose two plank ids are both in the minecraft namespace, in creation order.
     * The returned list is built freshly on each call.
     */
    public static Collection<MixedPlanksBlock> creativeMixedBlocks() {
        return MIXED_BLOCKS_BY_DATA.entrySet().stream()
                .filter(entry -> entry.getKey().leftPlank().method_12836().equals("minecraft"))
                .filter(entry -> entry.getKey().rightPlank().method_12836().equals("minecraft"))
                .map(Map.Entry::getValue)
                .toList();
    }

    public static Optional<CarpenterTableBlock> tableFor(class_2960 plankId, class_2960 logId) {
        return Optional.ofNullable(TABLES_BY_DATA.get(new CarpenterTableData(plankId, logId)));
    }

    /**
     * Both stacks must hold class_1747 items. If either does not, the result is empty without a
     * lookup.
     */
    public static Optional<CarpenterTableBlock> tableFor(class_1799 planks, class_1799 log) {
        if (planks.method_7909() instanceof class_1747 plankItem && log.method_7909() instanceof class_1747 logItem) {
            return tableFor(class_7923.field_41175.method_10221(plankItem.method_7711()), class_7923.field_41175.method_10221(logItem.method_7711()));
        }
        return Optional.empty();
    }

    public static Optional<CarpenterTableData> tableData(class_2248 block) {
        return Optional.ofNullable(DATA_BY_TABLE.get(block));
    }

    public static boolean isCarpenterTable(class_2248 block) {
        return DATA_BY_TABLE.containsKey(block);
    }

    public static boolean isCarpenterTableId(class_2960 id) {
        return class_7923.field_41175.method_10250(id)
                && isCarpenterTable(class_7923.field_41175.method_10223(id));
    }

    public static boolean isCarpenterTableItemModel(class_2960 modelId) {
        if (!modelId.method_12836().equals("carpentersdelight")
                || !modelId.method_12832().startsWith("item/")) {
            return false;
        }
        class_2960 blockId = CarpentersDelight.id(modelId.method_12832().substring("item/".length()));
        return isCarpenterTableId(blockId);
    }

    public static Collection<CarpenterTableBlock> carpenterTables() {
        return List.copyOf(TABLES_BY_DATA.values());
    }

    public static Optional<PalisadeBlock> palisadeFor(class_2960 plankId, class_2960 logId) {
        return Optional.ofNullable(PALISADES_BY_DATA.get(new PalisadeData(plankId, logId)));
    }

    public static Optional<PalisadeData> palisadeData(class_2248 block) {
        return Optional.ofNullable(DATA_BY_PALISADE.get(block));
    }

    public static boolean isPalisade(class_2248 block) {
        return DATA_BY_PALISADE.containsKey(block);
    }

    public static boolean isPalisadeId(class_2960 id) {
        return class_7923.field_41175.method_10250(id)
                && isPalisade(class_7923.field_41175.method_10223(id));
    }

    public static boolean isPalisadeItemModel(class_2960 modelId) {
        if (!modelId.method_12836().equals("carpentersdelight")
                || !modelId.method_12832().startsWith("item/")) {
            return false;
        }
        class_2960 blockId = CarpentersDelight.id(modelId.method_12832().substring("item/".length()));
        return isPalisadeId(blockId);
    }

    public static Collection<PalisadeBlock> palisades() {
        return List.copyOf(PALISADES_BY_DATA.values());
    }

    public static Optional<LogSlabBlock> slabForLog(class_2960 sourceId) {
        return Optional.ofNullable(LOG_SLABS_BY_SOURCE.get(sourceId));
    }

    public static Optional<LogSlabBlock> slabForLog(class_1799 stack) {
        if (stack.method_7909() instanceof class_1747 blockItem) {
            return slabForLog(class_7923.field_41175.method_10221(blockItem.method_7711()));
        }
        return Optional.empty();
    }

    /**
     * A block that is not a generated slab yields field_10431 rather than empty. Use isLogSlab to
     * tell the cases apart.
     */
    public static class_2248 sourceLog(class_2248 slabBlock) {
        return SOURCE_BY_LOG_SLAB.getOrDefault(slabBlock, class_2246.field_10431);
    }

    public static class_2960 sourceLogId(class_2248 slabBlock) {
        return SOURCE_ID_BY_LOG_SLAB.getOrDefault(slabBlock, class_2960.method_60656("oak_log"));
    }

    public static boolean isLogSlab(class_2248 block) {
        return SOURCE_BY_LOG_SLAB.containsKey(block);
    }

    public static boolean isLogSlabId(class_2960 id) {
        return class_7923.field_41175.method_10250(id)
                && isLogSlab(class_7923.field_41175.method_10223(id));
    }

    public static boolean isLogSlabItemModel(class_2960 modelId) {
        if (!modelId.method_12836().equals("carpentersdelight")
                || !modelId.method_12832().startsWith("item/")) {
            return false;
        }
        class_2960 blockId = CarpentersDelight.id(modelId.method_12832().substring("item/".length()));
        return isLogSlabId(blockId);
    }

    public static Collection<LogSlabBlock> logSlabs() {
        return List.copyOf(LOG_SLABS_BY_SOURCE.values());
    }

    /**
     * Returns a new set containing only logs that received a generated slab. Logs skipped because
     * a slab already existed are missing even though they have benches and tables.
     */
    public static Set<class_2960> registeredLogIds() {
        return new LinkedHashSet<>(LOG_SLABS_BY_SOURCE.keySet());
    }

    /**
     * Must run once the class is loaded, and its constants are created by that load. Calls after
     * the first return at once.
     */
    public static void register() {
        if (automaticRegistrationStarted) {
            return;
        }
        automaticRegistrationStarted = true;

        // Added here rather than next to the constant, so the double slab becomes flammable only
        // once register() has run.
        FlammableBlockRegistry.getDefaultInstance().add(MIXED_DOUBLE_SLAB, 5, 20);

        // Listen for every block whose registry key matches the supported naming patterns.
        // This includes vanilla and modded planks/logs through the same rule.
        RegistryEntryAddedCallback.allEntries(class_7923.field_41175, entry -> entry.method_40230().ifPresent(key -> {
            // Each block entry is offered to both checks. The path rules for planks and logs
            // differ, so one entry can be accepted by at most one in practice, but neither check
            // relies on the other.
            class_2960 id = key.method_29177();
            class_2248 value = entry.comp_349();
            considerPlankSource(id, value);
            considerLogSource(id, value);
        }));

        // RegistryEntryAddedCallback.allEntries also visits entries already present when it is
        // attached, so these counts include blocks generated from entries registered before this
        // call.
        CarpentersDelight.LOGGER.info(
                "Prepared Carpenter's Delight automatic registrations ({} benches, {} tables, {} palisades, {} mixed blocks, {} log slabs + mixed double slabs)",
                BENCHES_BY_SOURCE.size(),
                TABLES_BY_DATA.size(),
                PALISADES_BY_DATA.size(),
                MIXED_BLOCKS_BY_DATA.size(),
                LOG_SLABS_BY_SOURCE.size());
    }
}
