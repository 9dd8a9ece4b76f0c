/*
 * Holds the two slab states of a mixed double slab plus a fireproof flag for each half. Setters
 * build a new MixedSlabData, return early when nothing differs, and otherwise call syncChange. The
 * two NBT overrides write and read the same four keys. The packet and initial-data methods reuse
 * that data, and loading requests a block update on the client whenever a load changes anything.
 */
package dev.renmevia.carpentersdelight.block.entity;

import dev.renmevia.carpentersdelight.data.MixedSlabData;
import dev.renmevia.carpentersdelight.registry.ModBlockEntities;

import net.fabricmc.fabric.api.blockview.v2.RenderDataBlockEntity;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

public final class MixedDoubleSlabBlockEntity extends class_2586 implements RenderDataBlockEntity {
	private static final String LOWER_KEY = "lower_slab";
	private static final String UPPER_KEY = "upper_slab";
	private static final String LOWER_FIREPROOF_KEY = "lower_fireproof";
	private static final String UPPER_FIREPROOF_KEY = "upper_fireproof";

	/**
	 * Starts as MixedSlabData.DEFAULT, the same fallback the read method uses for a missing key.
	 */
	private MixedSlabData slabs = MixedSlabData.DEFAULT;
	private boolean lowerFireproof;
	private boolean upperFireproof;

	public MixedDoubleSlabBlockEntity(class_2338 pos, class_2680 state) {
		super(ModBlockEntities.MIXED_DOUBLE_SLAB, pos, state);
	}

	public MixedSlabData slabs() {
		return this.slabs;
	}

	public boolean lowerFireproof() {
		return this.lowerFireproof;
	}

	public boolean upperFireproof() {
		return this.upperFireproof;
	}

	/**
	 * Both halves must be flagged, so with only the lower half fireproof this returns false.
	 */
	public boolean isFullyFireproof() {
		return this.lowerFireproof && this.upperFireproof;
	}

	/**
	 * Clears both fireproof flags. On an entity with both flags true and unchanged slabs, this
	 * call still counts as a change and syncs with both flags false.
	 */
	public void setSlabs(class_2680 lower, class_2680 upper) {
		this.setSlabs(lower, upper, false, false);
	}

	public void setSlabs(class_2680 lower, class_2680 upper, boolean lowerProtected, boolean upperProtected) {
		MixedSlabData next = new MixedSlabData(lower, upper);
		// When the slabs and both flags are equal, the method returns early, so repeated identical
		// calls neither mark the entity nor send an update.
		if (next.equals(this.slabs) && lowerProtected == this.lowerFireproof && upperProtected == this.upperFireproof) {
			return;
		}
		this.slabs = next;
		this.lowerFireproof = lowerProtected;
		this.upperFireproof = upperProtected;
		this.syncChange();
	}

	/**
	 * Returns true only when a flag flips. If just the upper half was fireproof, both become true
	 * and it returns true, and a second call returns false without syncing.
	 */
	public boolean makeFullyFireproof() {
		if (this.isFullyFireproof()) {
			return false;
		}

		this.lowerFireproof = true;
		this.upperFireproof = true;
		this.syncChange();
		return true;
	}

	/**
	 * Each mutator calls this after assigning its fields. On a world that is not a class_3218,
	 * only method_5431 runs.
	 */
	private void syncChange() {
		this.method_5431();
		if (this.field_11863 instanceof class_3218 serverWorld) {
			serverWorld.method_14178().method_14128(this.field_11867);
		}
	}

	@Override
	public Object getRenderData() {
		return this.slabs;
	}

	@Override
	protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
		super.method_11007(nbt, registryLookup);
		nbt.method_10566(LOWER_KEY, class_2512.method_10686(this.slabs.lower()));
		nbt.method_10566(UPPER_KEY, class_2512.method_10686(this.slabs.upper()));
		nbt.method_10556(LOWER_FIREPROOF_KEY, this.lowerFireproof);
		nbt.method_10556(UPPER_FIREPROOF_KEY, this.upperFireproof);
	}

	@Override
	protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
		super.method_11014(nbt, registryLookup);

		class_2680 lower = MixedSlabData.DEFAULT.lower();
		class_2680 upper = MixedSlabData.DEFAULT.upper();

		// A missing key keeps the default state for that half, so data that saved only one half
		// still yields a complete pair.
		if (nbt.method_10545(LOWER_KEY)) {
			lower = class_2512.method_10681(registryLookup.method_46762(class_7924.field_41254), nbt.method_10562(LOWER_KEY));
		}

		if (nbt.method_10545(UPPER_KEY)) {
			upper = class_2512.method_10681(registryLookup.method_46762(class_7924.field_41254), nbt.method_10562(UPPER_KEY));
		}

		MixedSlabData next = new MixedSlabData(lower, upper);
		boolean nextLowerFireproof = nbt.method_10577(LOWER_FIREPROOF_KEY);
		boolean nextUpperFireproof = nbt.method_10577(UPPER_FIREPROOF_KEY);
		// Compared before the fields are overwritten. Without this check, every load would trigger
		// the block update below.
		boolean changed = !next.equals(this.slabs)
			|| nextLowerFireproof != this.lowerFireproof
			|| nextUpperFireproof != this.upperFireproof;

		this.slabs = next;
		this.lowerFireproof = nextLowerFireproof;
		this.upperFireproof = nextUpperFireproof;

		// Runs only when the owning world has field_9236 set. The current state is passed as both
		// old and new with flag 2, so the block state stays the same while getRenderData is read
		// again.
		if (changed && this.field_11863 != null && this.field_11863.field_9236) {
			this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 2);
		}
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 registryLookup) {
		return this.method_38244(registryLookup);
	}

	public class_2622 toUpdatePacket() {
		return class_2622.method_38585(this);
	}

	@Override
	public class_2596 method_38235() {
		return this.toUpdatePacket();
	}
}
