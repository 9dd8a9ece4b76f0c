/*
 * Builds the client-side geometry for a palisade block and its item from the plank and log blocks
 * held in PalisadeData. For a placed block, emitBlockQuads gathers four inputs into a MeshKey and
 * outputs the mesh for that key: the facing, the junction description from
 * PalisadeBlock.junctionInfo, and whether a palisade stands above. emitItemQuads uses one fixed
 * key. buildMesh turns a key into either a straight segment, or a plain or exterior corner plus
 * optional west and south arms, each made of boxes given in 0–16 pixel coordinates. Every box goes
 * through a MixedPlankOrientation rotated from IDENTITY, which maps local faces and axes to world
 * ones. Each face samples the source block's sprite for the world face it ends up on. Boxes that
 * stand at an angle go through faceYRotated, which turns their corners about a vertical line
 * before the orientation is applied.
 */
package dev.renmevia.carpentersdelight.client.model;

import dev.renmevia.carpentersdelight.block.PalisadeBlock;
import dev.renmevia.carpentersdelight.data.MixedPlankOrientation;
import dev.renmevia.carpentersdelight.data.PalisadeData;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_5819;

@Environment(EnvType.CLIENT)
public final class PalisadeBakedModel extends AbstractCachedDynamicModel<PalisadeBakedModel.MeshKey> {
	/**
	 * Starting orientation for every segment: each emit method makes its own with
	 * IDENTITY.rotate(rotation), so all geometry below is written once in this local frame and the
	 * rotation places it.
	 */
	private static final MixedPlankOrientation IDENTITY = new MixedPlankOrientation(class_2350.field_11034, 0);
	/**
	 * -1 has every bit set, so all four packed colour channels sit at their maximum and the quads
	 * are not tinted.
	 */
	private static final int WHITE = -1;
	/**
	 * Single-bit flags that combine into the junction masks, so one int can hold several arms; for
	 * example a mask of 12 holds SOUTH and WEST.
	 */
	private static final int NORTH = 1;
	private static final int EAST = 2;
	private static final int SOUTH = 4;
	private static final int WEST = 8;

	/**
	 * Supplies the plank and log blocks whose states and sprites every quad copies.
	 */
	private final PalisadeData data;

	public PalisadeBakedModel(class_1087 wrapped, PalisadeData data) {
		super(wrapped);
		this.data = data;
	}

	@Override
	public void emitBlockQuads(
		class_1920 blockView,
		class_2680 state,
		class_2338 pos,
		Supplier<class_5819> randomSupplier,
		RenderContext context
	) {
		// Falls back to field_11043 when the state lacks FACING, so method_11654 is never asked
		// for a property the state does not have.
		class_2350 facing = state.method_28498(PalisadeBlock.FACING)
			? state.method_11654(PalisadeBlock.FACING)
			: class_2350.field_11043;
		PalisadeBlock.JunctionInfo junction = PalisadeBlock.junctionInfo(blockView, pos, state);
		// True when a palisade sits in the field_11036 direction; it adds board pieces that reach
		// the top of the block so a stacked palisade continues without a gap.
		boolean up = PalisadeBlock.hasVerticalPalisadeNeighbour(blockView, pos, class_2350.field_11036);
		// itemPreview is false here, so the junction branch of buildMesh can be taken; everything
		// buildMesh reads besides this.data is copied into the key.
		MeshKey key = new MeshKey(
			facing,
			junction.junction(),
			junction.rotation(),
			junction.optionalLocalMask(),
			junction.exteriorLocalMask(),
			junction.exteriorCorner(),
			up,
			false
		);
		// mesh(key) comes from the superclass, which is given buildMesh to produce geometry for a
		// key; the result is written to the render context's emitter.
		this.mesh(key).outputTo(context.getEmitter());
	}

	@Override
	public void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
		// Fixed key with junction false, zero masks and itemPreview true. buildMesh therefore
		// always takes the straight branch with the field_11043 rotation and no upward pieces,
		// whatever the world holds.
		MeshKey key = new MeshKey(class_2350.field_11043, false, class_2470.field_11467, 0, 0, false, false, true);
		this.mesh(key).outputTo(context.getEmitter());
	}

	@Override
	protected void buildMesh(MeshBuilder builder, MeshKey key) {
		QuadEmitter emitter = builder.getEmitter();
		// itemPreview wins over junction: an item key always gets the straight segment. For a
		// junction, the corner is drawn first and any arms are added after it, in the same
		// rotation.
		if (!key.itemPreview() && key.junction()) {
			if (key.exteriorCorner()) {
				this.emitExteriorCornerSegment(emitter, key.junctionRotation(), key.up());
			} else {
				this.emitCornerSegment(emitter, key.junctionRotation(), key.up());
			}
			// With a zero optional mask no arm would be drawn, so the call and its state lookups
			// are skipped.
			if (key.optionalLocalMask() != 0) {
				this.emitOptionalJunctionGroups(
					emitter,
					key.junctionRotation(),
					key.optionalLocalMask(),
					key.exteriorLocalMask(),
					key.up()
				);
			}
		} else {
			emitFullSegment(emitter, rotationForFacing(key.facing()), key.up(), key.itemPreview());
		}
	}

	@Override
	public class_1058 method_4711() {
		return SourceSpriteResolver.sprite(this.data.plankBlock(), class_2350.field_11036);
	}

	private void emitFullSegment(QuadEmitter emitter, class_2470 rotation, boolean up, boolean itemPreview) {
		MixedPlankOrientation orientation = IDENTITY.rotate(rotation);
		class_2680 plankState = this.data.plankBlock().method_9564();
		class_2680 logState = horizontalLogState(this.data.logBlock().method_9564(), orientation.plankAFace().method_10166());
		// Block geometry is lowered one pixel; the item keeps it as written. For example, the
		// outer boards span y 1..10 in the item but 0..9 in the world, and the middle board spans
		// 1..14 and 0..13, so board bottoms rest on the block floor.
		float y = itemPreview ? 0.0F : -1.0F;
		// Three boards one pixel thick at z 8..9: outer boards at x 13..16 and 0..3, and a middle
		// board at x 6..10 that stands four pixels taller.
		cuboid(emitter, orientation, plankState, 13.0F, 1.0F + y, 8.0F, 16.0F, 10.0F + y, 9.0F,
			new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(1.0F, 2.0F, 2.0F, 11.0F),
			new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(0.0F, 2.0F, 1.0F, 11.0F),
			new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 1.0F, 3.0F, 2.0F));
		cuboid(emitter, orientation, plankState, 6.0F, 1.0F + y, 8.0F, 10.0F, 14.0F + y, 9.0F,
			new Uv(0.0F, 0.0F, 4.0F, 13.0F), new Uv(1.0F, 0.0F, 2.0F, 13.0F),
			new Uv(0.0F, 0.0F, 4.0F, 13.0F), new Uv(0.0F, 0.0F, 1.0F, 13.0F),
			new Uv(0.0F, 0.0F, 4.0F, 1.0F), new Uv(0.0F, 1.0F, 4.0F, 2.0F));
		cuboid(emitter, orientation, plankState, 0.0F, 1.0F + y, 8.0F, 3.0F, 10.0F + y, 9.0F,
			new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(1.0F, 2.0F, 2.0F, 11.0F),
			new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(0.0F, 2.0F, 1.0F, 11.0F),
			new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 1.0F, 3.0F, 2.0F));
		// Log behind the boards at z 7..8, full width, y 6..8 before the shift. Its axis follows
		// the axis that method_10166 gives for plankAFace.
		cuboid(emitter, orientation, logState, 0.0F, 6.0F + y, 7.0F, 16.0F, 8.0F + y, 8.0F,
			new Uv(0.0F, 0.0F, 16.0F, 2.0F), new Uv(1.0F, 0.0F, 2.0F, 2.0F),
			new Uv(0.0F, 0.0F, 16.0F, 2.0F), new Uv(0.0F, 0.0F, 1.0F, 2.0F),
			new Uv(0.0F, 0.0F, 16.0F, 1.0F), new Uv(0.0F, 1.0F, 16.0F, 2.0F));
		// Extensions start at the lowered board tops, 9 and 13, and run to 16, matching each
		// board's x range; the item never gets them.
		if (!itemPreview && up) {
			emitBoardExtension(emitter, orientation, plankState, 13.0F, 9.0F, 16.0F, 16.0F);
			emitBoardExtension(emitter, orientation, plankState, 6.0F, 13.0F, 10.0F, 16.0F);
			emitBoardExtension(emitter, orientation, plankState, 0.0F, 9.0F, 3.0F, 16.0F);
		}
	}

	private void emitCornerSegment(QuadEmitter emitter, class_2470 rotation, boolean up) {
		MixedPlankOrientation orientation = IDENTITY.rotate(rotation);
		class_2680 plankState = this.data.plankBlock().method_9564();
		// Two log states: one takes its axis from plankAFace for the run along local x, and the
		// other from localSouth for the run along local z.
		class_2680 logXState = horizontalLogState(this.data.logBlock().method_9564(), orientation.plankAFace().method_10166());
		class_2680 logZState = horizontalLogState(this.data.logBlock().method_9564(), orientation.localSouth().method_10166());

		// Corner boards and logs in 16x16 pixel bounds; some boards are turned about the vertical axis.
		cuboidYRotated(emitter, orientation, plankState, 6.0F, 0.0F, 2.0F, 9.0F, 9.0F, 3.0F, 7.0F, 2.0F, 90.0F,
			new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(1.0F, 2.0F, 2.0F, 11.0F),
			new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(0.0F, 2.0F, 1.0F, 11.0F),
			new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 1.0F, 3.0F, 2.0F));
		// These boards turn -87.5 degrees about (8, 9), just short of a quarter turn. For example,
		// the corner (5, 9) has dx -3, dz 0 and lands near (7.87, 6.0), since cos is about 0.044
		// and sin about -0.999.
		cuboidYRotated(emitter, orientation, plankState, 5.0F, 0.0F, 9.0F, 6.0F, 13.0F, 10.0F, 8.0F, 9.0F, -87.5F,
			new Uv(4.0F, 0.0F, 5.0F, 13.0F), new Uv(1.0F, 0.0F, 2.0F, 13.0F),
			new Uv(0.0F, 0.0F, 1.0F, 13.0F), new Uv(0.0F, 0.0F, 1.0F, 13.0F),
			new Uv(0.0F, 0.0F, 1.0F, 1.0F), new Uv(0.0F, 1.0F, 1.0F, 2.0F));
		cuboid(emitter, orientation, plankState, 7.0F, 0.0F, 8.0F, 10.0F, 13.0F, 9.0F,
			new Uv(0.0F, 0.0F, 3.0F, 13.0F), new Uv(1.0F, 0.0F, 2.0F, 13.0F),
			new Uv(2.0F, 0.0F, 5.0F, 13.0F), new Uv(0.0F, 0.0F, 1.0F, 13.0F),
			new Uv(2.0F, 0.0F, 5.0F, 1.0F), new Uv(2.0F, 1.0F, 5.0F, 2.0F));
		// Local-z log from the edge z 0 to z 8 at x 8..9. It meets the local-x log below, which
		// runs from x 9 to 16 at z 7..8.
		cuboid(emitter, orientation, logZState, 8.0F, 5.0F, 0.0F, 9.0F, 7.0F, 8.0F,
			new Uv(7.0F, 0.0F, 8.0F, 2.0F), new Uv(1.0F, 0.0F, 9.0F, 2.0F),
			new Uv(8.0F, 0.0F, 9.0F, 2.0F), new Uv(0.0F, 0.0F, 8.0F, 2.0F),
			new Uv(8.0F, 0.0F, 9.0F, 8.0F), new Uv(8.0F, 1.0F, 9.0F, 9.0F));
		cuboid(emitter, orientation, logXState, 9.0F, 5.0F, 7.0F, 16.0F, 7.0F, 8.0F,
			new Uv(0.0F, 0.0F, 7.0F, 2.0F), new Uv(1.0F, 0.0F, 2.0F, 2.0F),
			new Uv(9.0F, 0.0F, 16.0F, 2.0F), new Uv(0.0F, 0.0F, 1.0F, 2.0F),
			new Uv(9.0F, 0.0F, 16.0F, 1.0F), new Uv(9.0F, 1.0F, 16.0F, 2.0F));
		cuboidYRotated(emitter, orientation, plankState, 6.0F, 0.0F, 9.0F, 8.0F, 13.0F, 10.0F, 8.0F, 9.0F, -87.5F,
			new Uv(2.0F, 0.0F, 4.0F, 13.0F), new Uv(1.0F, 0.0F, 2.0F, 13.0F),
			new Uv(1.0F, 0.0F, 3.0F, 13.0F), new Uv(0.0F, 0.0F, 1.0F, 13.0F),
			new Uv(1.0F, 0.0F, 3.0F, 1.0F), new Uv(1.0F, 1.0F, 3.0F, 2.0F));
		// Matches the outer board of emitFullSegment once that segment's one-pixel drop is
		// applied: x 13..16, z 8..9, height 9.
		cuboid(emitter, orientation, plankState, 13.0F, 0.0F, 8.0F, 16.0F, 9.0F, 9.0F,
			new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(1.0F, 2.0F, 2.0F, 11.0F),
			new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(0.0F, 2.0F, 1.0F, 11.0F),
			new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 1.0F, 3.0F, 2.0F));

		// Upper pieces repeat each base board from its top (9 or 13) up to 16, with the same x, z,
		// origin and angle. Only plank boxes are extended; the logs are not.
		if (up) {
			cuboidYRotated(emitter, orientation, plankState, 6.0F, 9.0F, 2.0F, 9.0F, 16.0F, 3.0F, 7.0F, 2.0F, 90.0F,
				new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
				new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
				new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 0.0F, 3.0F, 1.0F));
			cuboidYRotated(emitter, orientation, plankState, 5.0F, 13.0F, 9.0F, 6.0F, 16.0F, 10.0F, 8.0F, 9.0F, -87.5F,
				new Uv(0.0F, 0.0F, 1.0F, 3.0F), new Uv(0.0F, 0.0F, 1.0F, 3.0F),
				new Uv(0.0F, 0.0F, 1.0F, 3.0F), new Uv(0.0F, 0.0F, 1.0F, 3.0F),
				new Uv(0.0F, 0.0F, 1.0F, 1.0F), new Uv(0.0F, 0.0F, 1.0F, 1.0F));
			cuboid(emitter, orientation, plankState, 7.0F, 13.0F, 8.0F, 10.0F, 16.0F, 9.0F,
				new Uv(0.0F, 0.0F, 3.0F, 3.0F), new Uv(0.0F, 0.0F, 1.0F, 3.0F),
				new Uv(0.0F, 0.0F, 3.0F, 3.0F), new Uv(0.0F, 0.0F, 1.0F, 3.0F),
				new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 0.0F, 3.0F, 1.0F));
			cuboidYRotated(emitter, orientation, plankState, 6.0F, 13.0F, 9.0F, 8.0F, 16.0F, 10.0F, 8.0F, 9.0F, -87.5F,
				new Uv(0.0F, 0.0F, 2.0F, 3.0F), new Uv(0.0F, 0.0F, 1.0F, 3.0F),
				new Uv(0.0F, 0.0F, 2.0F, 3.0F), new Uv(0.0F, 0.0F, 1.0F, 3.0F),
				new Uv(0.0F, 0.0F, 2.0F, 1.0F), new Uv(0.0F, 0.0F, 2.0F, 1.0F));
			cuboid(emitter, orientation, plankState, 13.0F, 9.0F, 8.0F, 16.0F, 16.0F, 9.0F,
				new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
				new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
				new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 0.0F, 3.0F, 1.0F));
		}
	}

	private void emitExteriorCornerSegment(QuadEmitter emitter, class_2470 rotation, boolean up) {
		MixedPlankOrientation orientation = IDENTITY.rotate(rotation);
		class_2680 plankState = this.data.plankBlock().method_9564();
		class_2680 logXState = horizontalLogState(this.data.logBlock().method_9564(), orientation.plankAFace().method_10166());
		class_2680 logZState = horizontalLogState(this.data.logBlock().method_9564(), orientation.localSouth().method_10166());

		// Exterior variant of the corner: same elements, shifted by one pixel.
		cuboidYRotated(emitter, orientation, plankState, 7.0F, 0.0F, 2.0F, 10.0F, 9.0F, 3.0F, 8.0F, 2.0F, 90.0F,
			new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(1.0F, 2.0F, 2.0F, 11.0F),
			new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(0.0F, 2.0F, 1.0F, 11.0F),
			new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 1.0F, 3.0F, 2.0F));
		// Unlike the plain corner, a single -87.5-degree board about (9, 8) has no 5..6 companion,
		// so the base holds four plank boxes instead of five.
		cuboidYRotated(emitter, orientation, plankState, 6.0F, 0.0F, 8.0F, 8.0F, 13.0F, 9.0F, 9.0F, 8.0F, -87.5F,
			new Uv(3.0F, 0.0F, 5.0F, 13.0F), new Uv(1.0F, 0.0F, 2.0F, 13.0F),
			new Uv(0.0F, 0.0F, 2.0F, 13.0F), new Uv(0.0F, 0.0F, 1.0F, 13.0F),
			new Uv(0.0F, 0.0F, 2.0F, 1.0F), new Uv(0.0F, 1.0F, 2.0F, 2.0F));
		cuboid(emitter, orientation, plankState, 8.0F, 0.0F, 7.0F, 11.0F, 13.0F, 8.0F,
			new Uv(0.0F, 0.0F, 3.0F, 13.0F), new Uv(1.0F, 0.0F, 2.0F, 13.0F),
			new Uv(2.0F, 0.0F, 5.0F, 13.0F), new Uv(0.0F, 0.0F, 1.0F, 13.0F),
			new Uv(2.0F, 0.0F, 5.0F, 1.0F), new Uv(2.0F, 1.0F, 5.0F, 2.0F));
		// The logs trade sides compared with the plain corner. The local-z log sits at x 7..8
		// instead of 8..9, and the local-x log sits at z 8..9 instead of 7..8, starting at x 8 so
		// the two meet.
		cuboid(emitter, orientation, logZState, 7.0F, 5.0F, 0.0F, 8.0F, 7.0F, 8.0F,
			new Uv(7.0F, 0.0F, 8.0F, 2.0F), new Uv(1.0F, 0.0F, 9.0F, 2.0F),
			new Uv(8.0F, 0.0F, 9.0F, 2.0F), new Uv(0.0F, 0.0F, 8.0F, 2.0F),
			new Uv(8.0F, 0.0F, 9.0F, 8.0F), new Uv(8.0F, 1.0F, 9.0F, 9.0F));
		cuboid(emitter, orientation, logXState, 8.0F, 5.0F, 8.0F, 16.0F, 7.0F, 9.0F,
			new Uv(0.0F, 0.0F, 8.0F, 2.0F), new Uv(1.0F, 0.0F, 2.0F, 2.0F),
			new Uv(8.0F, 0.0F, 16.0F, 2.0F), new Uv(0.0F, 0.0F, 1.0F, 2.0F),
			new Uv(8.0F, 0.0F, 16.0F, 1.0F), new Uv(8.0F, 1.0F, 16.0F, 2.0F));
		// Outer board at z 7..8, one pixel toward z 0 compared with emitFullSegment's z 8..9.
		cuboid(emitter, orientation, plankState, 13.0F, 0.0F, 7.0F, 16.0F, 9.0F, 8.0F,
			new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(1.0F, 2.0F, 2.0F, 11.0F),
			new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(0.0F, 2.0F, 1.0F, 11.0F),
			new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 1.0F, 3.0F, 2.0F));

		if (up) {
			cuboidYRotated(emitter, orientation, plankState, 7.0F, 9.0F, 2.0F, 10.0F, 16.0F, 3.0F, 8.0F, 2.0F, 90.0F,
				new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
				new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
				new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 0.0F, 3.0F, 1.0F));
			cuboidYRotated(emitter, orientation, plankState, 6.0F, 13.0F, 8.0F, 8.0F, 16.0F, 9.0F, 9.0F, 8.0F, -87.5F,
				new Uv(0.0F, 0.0F, 2.0F, 3.0F), new Uv(0.0F, 0.0F, 1.0F, 3.0F),
				new Uv(0.0F, 0.0F, 2.0F, 3.0F), new Uv(0.0F, 0.0F, 1.0F, 3.0F),
				new Uv(0.0F, 0.0F, 2.0F, 1.0F), new Uv(0.0F, 0.0F, 2.0F, 1.0F));
			cuboid(emitter, orientation, plankState, 8.0F, 13.0F, 7.0F, 11.0F, 16.0F, 8.0F,
				new Uv(0.0F, 0.0F, 3.0F, 3.0F), new Uv(0.0F, 0.0F, 1.0F, 3.0F),
				new Uv(0.0F, 0.0F, 3.0F, 3.0F), new Uv(0.0F, 0.0F, 1.0F, 3.0F),
				new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 0.0F, 3.0F, 1.0F));
			cuboid(emitter, orientation, plankState, 13.0F, 9.0F, 7.0F, 16.0F, 16.0F, 8.0F,
				new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
				new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
				new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 0.0F, 3.0F, 1.0F));
		}
	}

	private void emitOptionalJunctionGroups(
		QuadEmitter emitter,
		class_2470 rotation,
		int optionalLocalMask,
		int exteriorLocalMask,
		boolean up
	) {
		MixedPlankOrientation orientation = IDENTITY.rotate(rotation);
		class_2680 plankState = this.data.plankBlock().method_9564();
		class_2680 logXState = horizontalLogState(this.data.logBlock().method_9564(), orientation.plankAFace().method_10166());
		class_2680 logZState = horizontalLogState(this.data.logBlock().method_9564(), orientation.localSouth().method_10166());

		// WEST arm: a local-x log from x 0 to 7 and a 3-pixel board at x 0..3. The exterior bit
		// swaps which side of z 8 each takes: normally the log is at 7..8 and the board at 8..9,
		// and when exterior the log is at 8..9 and the board at 7..8. Each matches the log
		// placement of the same corner variant.
		if (has(optionalLocalMask, WEST)) {
			boolean exterior = has(exteriorLocalMask, WEST);
			float logMinZ = exterior ? 8.0F : 7.0F;
			float logMaxZ = exterior ? 9.0F : 8.0F;
			cuboid(emitter, orientation, logXState, 0.0F, 5.0F, logMinZ, 7.0F, 7.0F, logMaxZ,
				new Uv(0.0F, 0.0F, 7.0F, 2.0F), new Uv(1.0F, 0.0F, 2.0F, 2.0F),
				new Uv(9.0F, 0.0F, 16.0F, 2.0F), new Uv(0.0F, 0.0F, 1.0F, 2.0F),
				new Uv(9.0F, 0.0F, 16.0F, 1.0F), new Uv(9.0F, 1.0F, 16.0F, 2.0F));
			float minZ = exterior ? 7.0F : 8.0F;
			float maxZ = exterior ? 8.0F : 9.0F;
			cuboid(emitter, orientation, plankState, 0.0F, 0.0F, minZ, 3.0F, 9.0F, maxZ,
				new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(1.0F, 2.0F, 2.0F, 11.0F),
				new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(0.0F, 2.0F, 1.0F, 11.0F),
				new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 1.0F, 3.0F, 2.0F));
			// The extension reuses the arm's minZ and maxZ so it stays on the board's side.
			if (up) {
				cuboid(emitter, orientation, plankState, 0.0F, 9.0F, minZ, 3.0F, 16.0F, maxZ,
					new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
					new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
					new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 0.0F, 3.0F, 1.0F));
			}
		}

		// SOUTH arm: a local-z log from z 9 to 16, at x 8..9 normally or 7..8 when exterior,
		// lining up with the local-z log of the same corner variant.
		if (has(optionalLocalMask, SOUTH)) {
			boolean exterior = has(exteriorLocalMask, SOUTH);
			if (exterior) {
				cuboid(emitter, orientation, logZState, 7.0F, 5.0F, 9.0F, 8.0F, 7.0F, 16.0F,
					new Uv(7.0F, 0.0F, 8.0F, 2.0F), new Uv(2.0F, 0.0F, 9.0F, 2.0F),
					new Uv(8.0F, 0.0F, 9.0F, 2.0F), new Uv(0.0F, 0.0F, 7.0F, 2.0F),
					new Uv(8.0F, 0.0F, 9.0F, 7.0F), new Uv(8.0F, 2.0F, 9.0F, 9.0F));
			} else {
				cuboid(emitter, orientation, logZState, 8.0F, 5.0F, 9.0F, 9.0F, 7.0F, 16.0F,
					new Uv(7.0F, 0.0F, 8.0F, 2.0F), new Uv(2.0F, 0.0F, 9.0F, 2.0F),
					new Uv(8.0F, 0.0F, 9.0F, 2.0F), new Uv(0.0F, 0.0F, 7.0F, 2.0F),
					new Uv(8.0F, 0.0F, 9.0F, 7.0F), new Uv(8.0F, 2.0F, 9.0F, 9.0F));
			}
			// The edge board is the corner's 90-degree board moved to z 15. Plain: box x 6..9, z
			// 15..16 about (7, 15) ends at x 7..8, z 13..16. Exterior: about (8, 15) it ends at x
			// 8..9, z 13..16. Board and log therefore sit on opposite sides of x 8.
			if (exterior) {
				cuboidYRotated(emitter, orientation, plankState, 7.0F, 0.0F, 15.0F, 10.0F, 9.0F, 16.0F, 8.0F, 15.0F, 90.0F,
					new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(1.0F, 2.0F, 2.0F, 11.0F),
					new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(0.0F, 2.0F, 1.0F, 11.0F),
					new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 1.0F, 3.0F, 2.0F));
			} else {
				cuboidYRotated(emitter, orientation, plankState, 6.0F, 0.0F, 15.0F, 9.0F, 9.0F, 16.0F, 7.0F, 15.0F, 90.0F,
					new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(1.0F, 2.0F, 2.0F, 11.0F),
					new Uv(0.0F, 2.0F, 3.0F, 11.0F), new Uv(0.0F, 2.0F, 1.0F, 11.0F),
					new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 1.0F, 3.0F, 2.0F));
			}
			// Same box and turn as the board below, continued from y 9 to 16.
			if (up) {
				if (exterior) {
					cuboidYRotated(emitter, orientation, plankState, 7.0F, 9.0F, 15.0F, 10.0F, 16.0F, 16.0F, 8.0F, 15.0F, 90.0F,
						new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
						new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
						new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 0.0F, 3.0F, 1.0F));
				} else {
					cuboidYRotated(emitter, orientation, plankState, 6.0F, 9.0F, 15.0F, 9.0F, 16.0F, 16.0F, 7.0F, 15.0F, 90.0F,
						new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
						new Uv(0.0F, 0.0F, 3.0F, 7.0F), new Uv(0.0F, 0.0F, 1.0F, 7.0F),
						new Uv(0.0F, 0.0F, 3.0F, 1.0F), new Uv(0.0F, 0.0F, 3.0F, 1.0F));
				}
			}
		}
	}

	private static void emitBoardExtension(
		QuadEmitter emitter,
		MixedPlankOrientation orientation,
		class_2680 plankState,
		float minX,
		float minY,
		float maxX,
		float maxY
	) {
		// UV rectangles start at 0 and are sized from the box, so the texture region has the
		// board's own pixel size. For example, (13, 9, 16, 16) gives a 3-by-7 front and 1-by-7
		// sides. Depth is fixed at z 8..9, the board plane of the straight segment.
		float width = maxX - minX;
		float height = maxY - minY;
		cuboid(emitter, orientation, plankState, minX, minY, 8.0F, maxX, maxY, 9.0F,
			new Uv(0.0F, 0.0F, width, height), new Uv(0.0F, 0.0F, 1.0F, height),
			new Uv(0.0F, 0.0F, width, height), new Uv(0.0F, 0.0F, 1.0F, height),
			new Uv(0.0F, 0.0F, width, 1.0F), new Uv(0.0F, 0.0F, width, 1.0F));
	}

	private static boolean has(int mask, int flag) {
		// Any shared bit counts, so a multi-bit flag would match if any one of its bits is set.
		return (mask & flag) != 0;
	}

	private static class_2680 horizontalLogState(class_2680 state, class_2350.class_2351 axis) {
		// Only states that carry class_2741.field_12496 are changed; any other log block is drawn
		// in its default state with no axis applied.
		return state.method_28498(class_2741.field_12496) ? state.method_11657(class_2741.field_12496, axis) : state;
	}

	private static void cuboid(
		QuadEmitter emitter,
		MixedPlankOrientation orientation,
		class_2680 source,
		float minX,
		float minY,
		float minZ,
		float maxX,
		float maxY,
		float maxZ,
		Uv north,
		Uv east,
		Uv south,
		Uv west,
		Uv up,
		Uv down
	) {
		// Each box yields six quads, none culled, even where faces touch other boxes. Coordinates
		// stay in pixels here; face converts them to block units.
		face(emitter, orientation, source, class_2350.field_11043, minX, minY, minZ, maxX, maxY, maxZ, north);
		face(emitter, orientation, source, class_2350.field_11034, minX, minY, minZ, maxX, maxY, maxZ, east);
		face(emitter, orientation, source, class_2350.field_11035, minX, minY, minZ, maxX, maxY, maxZ, south);
		face(emitter, orientation, source, class_2350.field_11039, minX, minY, minZ, maxX, maxY, maxZ, west);
		face(emitter, orientation, source, class_2350.field_11036, minX, minY, minZ, maxX, maxY, maxZ, up);
		face(emitter, orientation, source, class_2350.field_11033, minX, minY, minZ, maxX, maxY, maxZ, down);
	}

	private static void cuboidYRotated(
		QuadEmitter emitter,
		MixedPlankOrientation orientation,
		class_2680 source,
		float minX,
		float minY,
		float minZ,
		float maxX,
		float maxY,
		float maxZ,
		float originX,
		float originZ,
		float angleDegrees,
		Uv north,
		Uv east,
		Uv south,
		Uv west,
		Uv up,
		Uv down
	) {
		// Every face gets the same angle about the same vertical line through (originX, originZ),
		// so the six quads still close the box after the turn.
		faceYRotated(emitter, orientation, source, class_2350.field_11043, minX, minY, minZ, maxX, maxY, maxZ, originX, originZ, angleDegrees, north);
		faceYRotated(emitter, orientation, source, class_2350.field_11034, minX, minY, minZ, maxX, maxY, maxZ, originX, originZ, angleDegrees, east);
		faceYRotated(emitter, orientation, source, class_2350.field_11035, minX, minY, minZ, maxX, maxY, maxZ, originX, originZ, angleDegrees, south);
		faceYRotated(emitter, orientation, source, class_2350.field_11039, minX, minY, minZ, maxX, maxY, maxZ, originX, originZ, angleDegrees, west);
		faceYRotated(emitter, orientation, source, class_2350.field_11036, minX, minY, minZ, maxX, maxY, maxZ, originX, originZ, angleDegrees, up);
		faceYRotated(emitter, orientation, source, class_2350.field_11033, minX, minY, minZ, maxX, maxY, maxZ, originX, originZ, angleDegrees, down);
	}

	private static void face(
		QuadEmitter emitter,
		MixedPlankOrientation orientation,
		class_2680 source,
		class_2350 localFace,
		float minX,
		float minY,
		float minZ,
		float maxX,
		float maxY,
		float maxZ,
		Uv uv
	) {
		// The sprite is looked up for the world face that the local face points to after
		// orientation, so a rotated segment samples the source block's texture for its real side.
		class_1058 sprite = SourceSpriteResolver.sprite(source, orientation.toWorld(localFace));
		// Positions are divided by 16 into block units, while UVs stay in sprite pixels and go to
		// QuadBuilder with the sprite.
		QuadBuilder.localRectUnculledSpriteRegion(
			emitter,
			localFace,
			orientation,
			minX / 16.0F,
			minY / 16.0F,
			minZ / 16.0F,
			maxX / 16.0F,
			maxY / 16.0F,
			maxZ / 16.0F,
			uv.minU(),
			uv.minV(),
			uv.maxU(),
			uv.maxV(),
			sprite,
			null
		);
	}

	private static void faceYRotated(
		QuadEmitter emitter,
		MixedPlankOrientation orientation,
		class_2680 source,
		class_2350 localFace,
		float minX,
		float minY,
		float minZ,
		float maxX,
		float maxY,
		float maxZ,
		float originX,
		float originZ,
		float angleDegrees,
		Uv uv
	) {
		// Corners are written axis-aligned in local block units first, because the loop below
		// reads them back through emitter.x, y and z before turning them.
		setLocalPositions(emitter, localFace, minX / 16.0F, minY / 16.0F, minZ / 16.0F, maxX / 16.0F, maxY / 16.0F, maxZ / 16.0F);
		// UVs follow setLocalPositions' vertex order: vertices 1 and 2 get minV and vertices 0 and
		// 3 get maxV. On side faces this puts minV at the top.
		emitter.uv(0, uv.minU(), uv.maxV());
		emitter.uv(1, uv.minU(), uv.minV());
		emitter.uv(2, uv.maxU(), uv.minV());
		emitter.uv(3, uv.maxU(), uv.maxV());
		// With bake flags 0, the UVs are read in the 0–16 sprite range, the same pixel units as
		// the Uv values.
		emitter.spriteBake(SourceSpriteResolver.sprite(source, orientation.toWorld(localFace)), 0);
		emitter.color(WHITE, WHITE, WHITE, WHITE);
		// No cull face, so these quads are never dropped because of a neighbour, like the quads
		// that face emits.
		emitter.cullFace(null);

		float ox = originX / 16.0F;
		float oz = originZ / 16.0F;
		// The angle is converted once per face, and every vertex uses the same cos and sin.
		float radians = (float) Math.toRadians(angleDegrees);
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		class_2350 axisX = orientation.plankAFace();
		class_2350 axisY = orientation.localUp();
		class_2350 axisZ = orientation.localSouth();

		for (int vertex = 0; vertex < 4; vertex++) {
			float localX = emitter.x(vertex);
			float localY = emitter.y(vertex);
			float localZ = emitter.z(vertex);
			float dx = localX - ox;
			float dz = localZ - oz;
			// Turns the point about the vertical line through (ox, oz). Example at 90 degrees (cos
			// about 0, sin 1) with the first corner board, box x 6..9, z 2..3 in pixels, about (7,
			// 2): corner (6, 2) has dx -1, dz 0 and lands at (7, 3); (9, 2) lands at (7, 0); (9,
			// 3) lands at (8, 0). The 3-by-1 board becomes 1-by-3 at x 7..8, z 0..3.
			float rotatedX = ox + dx * cos + dz * sin;
			float rotatedZ = oz - dx * sin + dz * cos;
			// Recentres on 0.5 so the orientation turns the point about the block centre. Local x
			// then follows plankAFace, y follows localUp and z follows localSouth, each weighted
			// by that face's method_10148, method_10164 and method_10165 values for world x, y and
			// z.
			float centeredX = rotatedX - 0.5F;
			float centeredY = localY - 0.5F;
			float centeredZ = rotatedZ - 0.5F;
			float worldX = 0.5F + centeredX * axisX.method_10148() + centeredY * axisY.method_10148() + centeredZ * axisZ.method_10148();
			float worldY = 0.5F + centeredX * axisX.method_10164() + centeredY * axisY.method_10164() + centeredZ * axisZ.method_10164();
			float worldZ = 0.5F + centeredX * axisX.method_10165() + centeredY * axisY.method_10165() + centeredZ * axisZ.method_10165();
			emitter.pos(vertex, worldX, worldY, worldZ);
		}
		// The nominal face is the world face before the vertical turn, so for a turned board it
		// names the side the box had before turning.
		emitter.nominalFace(orientation.toWorld(localFace));
		emitter.emit();
	}

	/**
	 * Vertex order per face is fixed here, and faceYRotated assigns UVs by index against it.
	 * Reordering these lines would mirror or turn the texture on the rotated boards.
	 */
	private static void setLocalPositions(QuadEmitter emitter, class_2350 face, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
		switch (face) {
			case field_11043 -> {
				emitter.pos(0, minX, minY, minZ);
				emitter.pos(1, minX, maxY, minZ);
				emitter.pos(2, maxX, maxY, minZ);
				emitter.pos(3, maxX, minY, minZ);
			}
			case field_11034 -> {
				emitter.pos(0, maxX, minY, minZ);
				emitter.pos(1, maxX, maxY, minZ);
				emitter.pos(2, maxX, maxY, maxZ);
				emitter.pos(3, maxX, minY, maxZ);
			}
			case field_11035 -> {
				emitter.pos(0, maxX, minY, maxZ);
				emitter.pos(1, maxX, maxY, maxZ);
				emitter.pos(2, minX, maxY, maxZ);
				emitter.pos(3, minX, minY, maxZ);
			}
			case field_11039 -> {
				emitter.pos(0, minX, minY, maxZ);
				emitter.pos(1, minX, maxY, maxZ);
				emitter.pos(2, minX, maxY, minZ);
				emitter.pos(3, minX, minY, minZ);
			}
			case field_11036 -> {
				emitter.pos(0, minX, maxY, minZ);
				emitter.pos(1, minX, maxY, maxZ);
				emitter.pos(2, maxX, maxY, maxZ);
				emitter.pos(3, maxX, maxY, minZ);
			}
			case field_11033 -> {
				emitter.pos(0, minX, minY, maxZ);
				emitter.pos(1, minX, minY, minZ);
				emitter.pos(2, maxX, minY, minZ);
				emitter.pos(3, maxX, minY, maxZ);
			}
		}
	}

	private static class_2470 rotationForFacing(class_2350 facing) {
		// field_11043, and any facing not listed, gets field_11467. The item key also uses that
		// rotation, so the item matches a block with the field_11043 facing.
		return switch (facing) {
			case field_11034 -> class_2470.field_11463;
			case field_11039 -> class_2470.field_11465;
			case field_11035 -> class_2470.field_11464;
			default -> class_2470.field_11467;
		};
	}

	/**
	 * Records compare by value, so equal inputs give equal keys. buildMesh reads facing only on
	 * the straight path, and reads junctionRotation, the masks and exteriorCorner only when
	 * junction is true and itemPreview false.
	 */
	@Environment(EnvType.CLIENT)
	record MeshKey(
		class_2350 facing,
		boolean junction,
		class_2470 junctionRotation,
		int optionalLocalMask,
		int exteriorLocalMask,
		boolean exteriorCorner,
		boolean up,
		boolean itemPreview
	) {
	}

	/**
	 * Rectangle on the sprite in pixel units. Each face maps minU/minV and maxU/maxV to opposite
	 * corners of the quad.
	 */
	@Environment(EnvType.CLIENT)
	private record Uv(float minU, float minV, float maxU, float maxV) {
	}
}
