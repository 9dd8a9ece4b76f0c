/*
 * Sets up the client side: it opens the bench screen, adds a fireproof tooltip line, assigns a
 * render layer and routes block and item models. Model loading runs in two stages that must agree.
 * First, every block state and each recognised item model id is pointed at one shared template per
 * block family. After baking, each result is wrapped in a family-specific baked model, chosen by
 * turning the model id back into a block id and reading that block's data from ModBlocks. The
 * private helpers do that id resolution.
 */
package dev.renmevia.carpentersdelight.client;

import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.client.model.CarpenterBenchBakedModel;
import dev.renmevia.carpentersdelight.client.model.CarpenterTableBakedModel;
import dev.renmevia.carpentersdelight.client.model.LogSlabBakedModel;
import dev.renmevia.carpentersdelight.client.model.MixedDoubleSlabBakedModel;
import dev.renmevia.carpentersdelight.client.model.MixedPlanksBakedModel;
import dev.renmevia.carpentersdelight.client.model.PalisadeBakedModel;
import dev.renmevia.carpentersdelight.client.screen.CarpenterBenchScreen;
import dev.renmevia.carpentersdelight.fireproof.FireproofData;
import dev.renmevia.carpentersdelight.registry.ModBlocks;
import dev.renmevia.carpentersdelight.registry.ModScreenHandlers;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.model.loading.v1.DelegatingUnbakedModel;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_124;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3929;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class CarpentersDelightClient implements ClientModInitializer {
	/**
	 * One template per family. All states of a family delegate to it, so per-block differences
	 * come only from the baked wrapper applied later.
	 */
	private static final class_2960 BENCH_TEMPLATE = CarpentersDelight.id("block/carpenter_bench");
	private static final class_2960 TABLE_TEMPLATE = CarpentersDelight.id("block/carpenter_table");
	private static final class_2960 LOG_SLAB_TEMPLATE = CarpentersDelight.id("block/log_slab");
	private static final class_2960 MIXED_TEMPLATE = CarpentersDelight.id("block/mixed_planks");
	private static final class_2960 MIXED_DOUBLE_SLAB_TEMPLATE = CarpentersDelight.id("block/mixed_double_slab");
	private static final class_2960 PALISADE_TEMPLATE = CarpentersDelight.id("block/palisade");

	@Override
	public void onInitializeClient() {
		class_3929.method_17542(ModScreenHandlers.CARPENTER_BENCH, CarpenterBenchScreen::new);
		
		// Add fireproof tooltip
		ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
			if (FireproofData.isFireproof(stack)) {
				lines.add(class_2561.method_43471("tooltip.carpentersdelight.fireproof")
						.method_27692(class_124.field_1080));
			}
		});
		
		// Benches, the mixed double slab and palisades all get the render layer from
		// class_1921.method_23581.
		ModBlocks.carpenterBenches().forEach(block -> BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581()));
		BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.MIXED_DOUBLE_SLAB, class_1921.method_23581());
		ModBlocks.palisades().forEach(block -> BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581()));

		ModelLoadingPlugin.register(context -> {
			// Every state from the block's state manager is mapped, so no state is left without a
			// model. Adding a block to a ModBlocks list is enough to include it.
			ModBlocks.carpenterBenches().forEach(bench -> context.registerBlockStateResolver(bench, resolverContext -> {
				bench.method_9595().method_11662().forEach(state -> resolverContext.setModel(state, new DelegatingUnbakedModel(BENCH_TEMPLATE)));
			}));
			ModBlocks.logSlabs().forEach(slab -> context.registerBlockStateResolver(slab, resolverContext -> {
				slab.method_9595().method_11662().forEach(state -> resolverContext.setModel(state, new DelegatingUnbakedModel(LOG_SLAB_TEMPLATE)));
			}));
			ModBlocks.carpenterTables().forEach(table -> context.registerBlockStateResolver(table, resolverContext -> {
				table.method_9595().method_11662().forEach(state -> resolverContext.setModel(state, new DelegatingUnbakedModel(TABLE_TEMPLATE)));
			}));
			ModBlocks.mixedBlocks().forEach(block -> context.registerBlockStateResolver(block, resolverContext -> {
				block.method_9595().method_11662().forEach(state -> resolverContext.setModel(state, new DelegatingUnbakedModel(MIXED_TEMPLATE)));
			}));
			context.registerBlockStateResolver(ModBlocks.MIXED_DOUBLE_SLAB, resolverContext -> {
				ModBlocks.MIXED_DOUBLE_SLAB.method_9595().method_11662().forEach(state -> resolverContext.setModel(state, new DelegatingUnbakedModel(MIXED_DOUBLE_SLAB_TEMPLATE)));
			});
			ModBlocks.palisades().forEach(palisade -> context.registerBlockStateResolver(palisade, resolverContext -> {
				palisade.method_9595().method_11662().forEach(state -> resolverContext.setModel(state, new DelegatingUnbakedModel(PALISADE_TEMPLATE)));
			}));
			// Handles item model ids only, and the mixed double slab has no case here. Returning
			// null leaves the id to other resolvers.
			context.resolveModel().register(resolveContext -> {
				if (ModBlocks.isCarpenterBenchItemModel(resolveContext.id())) {
					return new DelegatingUnbakedModel(BENCH_TEMPLATE);
				}
				if (ModBlocks.isLogSlabItemModel(resolveContext.id())) {
					return new DelegatingUnbakedModel(LOG_SLAB_TEMPLATE);
				}
				if (ModBlocks.isCarpenterTableItemModel(resolveContext.id())) {
					return new DelegatingUnbakedModel(TABLE_TEMPLATE);
				}
				if (ModBlocks.isMixedPlanksItemModel(resolveContext.id())) {
					return new DelegatingUnbakedModel(MIXED_TEMPLATE);
				}
				if (ModBlocks.isPalisadeItemModel(resolveContext.id())) {
					return new DelegatingUnbakedModel(PALISADE_TEMPLATE);
				}
				return null;
			});
			context.modifyModelAfterBake().register((model, bakeContext) -> {
				// A null model is passed through as null before any id lookup.
				if (model == null) {
					return null;
				}

				// The top-level id may be absent. Each find call checks it before resourceId, so a
				// match from it wins.
				class_2960 topLevelId = bakeContext.topLevelId() == null ? null : bakeContext.topLevelId().comp_2875();
				// Checked first. This case needs no registry lookup or per-block data, because a
				// single block is involved.
				if (isMixedDoubleSlabModel(topLevelId) || isMixedDoubleSlabModel(bakeContext.resourceId())) {
					return new MixedDoubleSlabBakedModel(model);
				}

				// Families are tested in a fixed order and the first match returns. A model
				// matching none is returned unwrapped at the end.
				class_2960 palisadeId = findPalisadeId(topLevelId, bakeContext.resourceId());
				if (palisadeId != null) {
					class_2248 palisade = class_7923.field_41175.method_10223(palisadeId);
					// orElseThrow makes baking throw if a matched palisade has no data in
					// ModBlocks. So every block accepted by isPalisadeId or isPalisadeItemModel
					// needs an entry there, and the same holds for tables and mixed planks below.
					return new PalisadeBakedModel(model, ModBlocks.palisadeData(palisade).orElseThrow());
				}

				class_2960 benchId = findBenchId(topLevelId, bakeContext.resourceId());
				if (benchId != null) {
					class_2248 bench = class_7923.field_41175.method_10223(benchId);
					return new CarpenterBenchBakedModel(model, ModBlocks.sourceLogIdForBench(bench));
				}

				class_2960 slabId = findSlabId(topLevelId, bakeContext.resourceId());
				if (slabId != null) {
					class_2248 slab = class_7923.field_41175.method_10223(slabId);
					return new LogSlabBakedModel(model, ModBlocks.sourceLogId(slab));
				}

				class_2960 tableId = findTableId(topLevelId, bakeContext.resourceId());
				if (tableId != null) {
					class_2248 table = class_7923.field_41175.method_10223(tableId);
					return new CarpenterTableBakedModel(model, ModBlocks.tableData(table).orElseThrow());
				}

				class_2960 mixedId = findMixedId(topLevelId, bakeContext.resourceId());
				if (mixedId != null) {
					class_2248 block = class_7923.field_41175.method_10223(mixedId);
					return new MixedPlanksBakedModel(model, ModBlocks.mixedData(block).orElseThrow());
				}

				return model;
			});
		});
	}

	/**
	 * Returns the top-level result if there is one, otherwise tries resourceId, and yields null
	 * when neither names a bench. The other find methods follow the same order.
	 */
	private static class_2960 findBenchId(class_2960 topLevelId, class_2960 resourceId) {
		class_2960 fromTopLevel = blockIdFromBenchModelId(topLevelId);
		return fromTopLevel != null ? fromTopLevel : blockIdFromBenchModelId(resourceId);
	}

	/**
	 * Accepts a block id as it is, or turns an item model id back into a block id. For a path of
	 * item/example, substring drops the five characters of item/ and CarpentersDelight.id receives
	 * example. Null input, or an id matching neither check, yields null.
	 */
	private static class_2960 blockIdFromBenchModelId(class_2960 modelId) {
		if (modelId == null) {
			return null;
		}
		if (ModBlocks.isCarpenterBenchId(modelId)) {
			return modelId;
		}
		if (ModBlocks.isCarpenterBenchItemModel(modelId)) {
			return CarpentersDelight.id(modelId.method_12832().substring("item/".length()));
		}
		return null;
	}

	private static class_2960 findTableId(class_2960 topLevelId, class_2960 resourceId) {
		class_2960 fromTopLevel = blockIdFromTableModelId(topLevelId);
		return fromTopLevel != null ? fromTopLevel : blockIdFromTableModelId(resourceId);
	}

	/**
	 * Same conversion as blockIdFromBenchModelId, using the table checks from ModBlocks.
	 */
	private static class_2960 blockIdFromTableModelId(class_2960 modelId) {
		if (modelId == null) {
			return null;
		}
		if (ModBlocks.isCarpenterTableId(modelId)) {
			return modelId;
		}
		if (ModBlocks.isCarpenterTableItemModel(modelId)) {
			return CarpentersDelight.id(modelId.method_12832().substring("item/".length()));
		}
		return null;
	}

	private static class_2960 findMixedId(class_2960 topLevelId, class_2960 resourceId) {
		class_2960 fromTopLevel = blockIdFromMixedModelId(topLevelId);
		return fromTopLevel != null ? fromTopLevel : blockIdFromMixedModelId(resourceId);
	}

	/**
	 * Same conversion as blockIdFromBenchModelId, using the mixed planks checks from ModBlocks.
	 */
	private static class_2960 blockIdFromMixedModelId(class_2960 modelId) {
		if (modelId == null) {
			return null;
		}
		if (ModBlocks.isMixedPlanksId(modelId)) {
			return modelId;
		}
		if (ModBlocks.isMixedPlanksItemModel(modelId)) {
			return CarpentersDelight.id(modelId.method_12832().substring("item/".length()));
		}
		return null;
	}

	private static class_2960 findSlabId(class_2960 topLevelId, class_2960 resourceId) {
		class_2960 fromTopLevel = blockIdFromSlabModelId(topLevelId);
		return fromTopLevel != null ? fromTopLevel : blockIdFromSlabModelId(resourceId);
	}

	/**
	 * Same conversion as blockIdFromBenchModelId, using the log slab checks from ModBlocks.
	 */
	private static class_2960 blockIdFromSlabModelId(class_2960 modelId) {
		if (modelId == null) {
			return null;
		}
		if (ModBlocks.isLogSlabId(modelId)) {
			return modelId;
		}
		if (ModBlocks.isLogSlabItemModel(modelId)) {
			return CarpentersDelight.id(modelId.method_12832().substring("item/".length()));
		}
		return null;
	}

	/**
	 * Requires the carpentersdelight namespace and matches either the bare path mixed_double_slab
	 * or block/mixed_double_slab, so ids in both forms get wrapped. A null id is rejected first.
	 */
	private static boolean isMixedDoubleSlabModel(class_2960 modelId) {
		return modelId != null
			&& modelId.method_12836().equals("carpentersdelight")
			&& (modelId.method_12832().equals("mixed_double_slab")
				|| modelId.method_12832().equals("block/mixed_double_slab"));
	}

	private static class_2960 findPalisadeId(class_2960 topLevelId, class_2960 resourceId) {
		class_2960 fromTopLevel = blockIdFromPalisadeModelId(topLevelId);
		return fromTopLevel != null ? fromTopLevel : blockIdFromPalisadeModelId(resourceId);
	}

	/**
	 * Same conversion as blockIdFromBenchModelId, using the palisade checks from ModBlocks.
	 */
	private static class_2960 blockIdFromPalisadeModelId(class_2960 modelId) {
		if (modelId == null) {
			return null;
		}
		if (ModBlocks.isPalisadeId(modelId)) {
			return modelId;
		}
		if (ModBlocks.isPalisadeItemModel(modelId)) {
			return CarpentersDelight.id(modelId.method_12832().substring("item/".length()));
		}
		return null;
	}
}
