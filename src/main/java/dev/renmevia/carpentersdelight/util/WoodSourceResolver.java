/*
 * Classifies item stacks as planks or logs using item tags, block-state tags and the mod's
 * ModBlocks lookups. It also maps class_2960 ids back to registered blocks, falling back to a
 * caller-supplied block or a literal-text name when the id is not registered under exactly that
 * id. plankBlock and logBlock reuse isPlank and isLog on the candidate block's default item stack.
 */
package dev.renmevia.carpentersdelight.util;

import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.registry.ModBlocks;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_7923;

public final class WoodSourceResolver {
	private static final class_2960 MIXED_PLANKS_ID = CarpentersDelight.id("mixed");

	private WoodSourceResolver() {}

	public static boolean isPlank(class_1799 stack) {
		if (stack.method_7960() || !(stack.method_7909() instanceof class_1747 blockItem)) {
			return false;
		}
		class_2960 id = class_7923.field_41175.method_10221(blockItem.method_7711());
		// Either the item tag or the block-state tag is enough, so planks tagged on only one side
		// are still accepted.
		boolean hasRecipeMaterialTag = stack.method_31573(class_3489.field_15537)
				|| blockItem.method_7711().method_9564().method_26164(class_3481.field_15471);
		// Rejects ids in MIXED_PLANKS_ID's namespace whose path starts with its path plus a slash.
		// It also rejects ids that ModBlocks.isMixedPlanksId reports, so generated mixed planks
		// return false here.
		boolean generatedMixedPlank = id.method_12836().equals(MIXED_PLANKS_ID.method_12836())
				&& id.method_12832().startsWith(MIXED_PLANKS_ID.method_12832() + "/");
		return hasRecipeMaterialTag && !generatedMixedPlank && !ModBlocks.isMixedPlanksId(id);
	}

	public static boolean isLog(class_1799 stack) {
		if (stack.method_7960() || !(stack.method_7909() instanceof class_1747 blockItem)) {
			return false;
		}
		class_2248 block = blockItem.method_7711();
		class_2960 id = class_7923.field_41175.method_10221(block);
		// A block whose id has a slab from ModBlocks.slabForLog counts as a log even without
		// either log tag.
		return stack.method_31573(class_3489.field_15539)
				|| block.method_9564().method_26164(class_3481.field_15475)
				|| ModBlocks.slabForLog(id).isPresent();
	}

	public static class_2248 plankBlock(class_2960 id, class_2248 fallback) {
		class_2248 candidate = exactBlock(id);
		return candidate != null && isPlank(candidate.method_8389().method_7854()) ? candidate : fallback;
	}

	public static class_2248 logBlock(class_2960 id, class_2248 fallback) {
		class_2248 candidate = exactBlock(id);
		return candidate != null && (ModBlocks.slabForLog(id).isPresent()
				|| isLog(candidate.method_8389().method_7854())) ? candidate : fallback;
	}

	public static class_2561 displayName(class_2960 id) {
		class_2248 block = exactBlock(id);
		// An id that resolves to air shows its raw id text instead of air's name.
		return block != null && block != class_2246.field_10124
				? block.method_9518()
				: class_2561.method_43470(id.toString());
	}

	private static class_2248 exactBlock(class_2960 id) {
		class_2248 block = class_7923.field_41175.method_10223(id);
		// The reverse lookup must give back the same id. If the forward lookup returns a block
		// registered under a different id, the result is null, and callers treat that as not
		// found.
		return class_7923.field_41175.method_10221(block).equals(id) ? block : null;
	}
}
