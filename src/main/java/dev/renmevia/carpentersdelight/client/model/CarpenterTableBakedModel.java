/*
 * Renders a table as a 2/16-thick top slab over up to four log legs, textured from the plank and
 * log blocks resolved from data. Block rendering keys the cache on the facing and on the
 * world-space leg mask from CarpenterTableBlock.visibleLegMask; item rendering uses field_11043
 * with ALL_LEGS. buildMesh turns the facing into a rotation. That rotation both orients the quads
 * and maps each local leg corner to its world bit before the mask is tested, so the legs drawn
 * match the mask after rotation.
 */
package dev.renmevia.carpentersdelight.client.model;

import dev.renmevia.carpentersdelight.block.CarpenterTableBlock;
import dev.renmevia.carpentersdelight.data.CarpenterTableData;
import dev.renmevia.carpentersdelight.data.MixedPlankOrientation;
import dev.renmevia.carpentersdelight.util.WoodSourceResolver;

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
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

@Environment(EnvType.CLIENT)
public final class CarpenterTableBakedModel extends AbstractCachedDynamicModel<CarpenterTableBakedModel.TableMeshKey> {
    /**
     * Starting orientation; buildMesh applies rotationForFacing's result to it.
     */
    private static final MixedPlankOrientation IDENTITY = new MixedPlankOrientation(class_2350.field_11034, 0);

    private final CarpenterTableData data;

    public CarpenterTableBakedModel(class_1087 wrapped, CarpenterTableData data) {
        super(wrapped);
        this.data = data;
    }

    @Override
    public void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos, Supplier<class_5819> randomSupplier, RenderContext context) {
        int worldLegMask = CarpenterTableBlock.visibleLegMask(state, blockView, pos);
        class_2350 facing = state.method_28498(CarpenterTableBlock.FACING) ? state.method_11654(CarpenterTableBlock.FACING) : class_2350.field_11043;
        // TableMeshKey is a record, so keys with equal facing and mask reuse the same cached mesh.
        mesh(new TableMeshKey(facing, worldLegMask)).outputTo(context.getEmitter());
    }

    @Override
    public void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
        mesh(new TableMeshKey(class_2350.field_11043, CarpenterTableBlock.ALL_LEGS)).outputTo(context.getEmitter());
    }

    @Override
    protected void buildMesh(MeshBuilder builder, TableMeshKey key) {
        class_2248 planks = WoodSourceResolver.plankBlock(data.plank(), class_2246.field_10161);
        class_2248 log = WoodSourceResolver.logBlock(data.log(), class_2246.field_10431);
        QuadEmitter emitter = builder.getEmitter();

        class_2470 rotation = rotationForFacing(key.facing());
        MixedPlankOrientation orientation = IDENTITY.rotate(rotation);
        // The slab spans the full block from y 14/16 to 1 and shows all six faces. On its side
        // faces, cropUvForFace picks v 0..2, the top two pixel rows of the plank sprite.
        texturedCuboid(emitter, orientation, 0.0F, 14.0F / 16.0F, 0.0F, 1.0F, 1.0F, 1.0F, planks, false);

        // Legs are 2/16-wide posts at 2..4 and 12..14 on x and z, reaching up to the slab's
        // underside. LEG_NW is the low-x, low-z post, which matches the first pair in rotateLeg.
        if (hasWorldLeg(key.worldLegMask(), CarpenterTableBlock.LEG_NW, rotation)) {
            // Legs omit their top face because it sits flush against the slab's underside at y =
            // 14/16.
            texturedCuboid(emitter, orientation, 2.0F / 16.0F, 0.0F, 2.0F / 16.0F, 4.0F / 16.0F, 14.0F / 16.0F, 4.0F / 16.0F, log, true);
        }
        if (hasWorldLeg(key.worldLegMask(), CarpenterTableBlock.LEG_NE, rotation)) {
            texturedCuboid(emitter, orientation, 12.0F / 16.0F, 0.0F, 2.0F / 16.0F, 14.0F / 16.0F, 14.0F / 16.0F, 4.0F / 16.0F, log, true);
        }
        if (hasWorldLeg(key.worldLegMask(), CarpenterTableBlock.LEG_SW, rotation)) {
            texturedCuboid(emitter, orientation, 2.0F / 16.0F, 0.0F, 12.0F / 16.0F, 4.0F / 16.0F, 14.0F / 16.0F, 14.0F / 16.0F, log, true);
        }
        if (hasWorldLeg(key.worldLegMask(), CarpenterTableBlock.LEG_SE, rotation)) {
            texturedCuboid(emitter, orientation, 12.0F / 16.0F, 0.0F, 12.0F / 16.0F, 14.0F / 16.0F, 14.0F / 16.0F, 14.0F / 16.0F, log, true);
        }
    }

    @Override
    public class_1058 method_4711() {
        class_2248 planks = WoodSourceResolver.plankBlock(data.plank(), class_2246.field_10161);
        return SourceSpriteResolver.sprite(planks, class_2350.field_11036);
    }

    private static void texturedCuboid(
        QuadEmitter emitter,
        MixedPlankOrientation orientation,
        float minX,
        float minY,
        float minZ,
        float maxX,
        float maxY,
        float maxZ,
        class_2248 source,
        boolean hideTopFace
    ) {
        // Walks every class_2350 value. The switch in cropUvForFace has no default and covers six,
        // so a cuboid emits six quads, or five with hideTopFace.
        for (class_2350 localFace : class_2350.values()) {
            if (hideTopFace && localFace == class_2350.field_11036) {
                continue;
            }

            class_2350 worldFace = orientation.toWorld(localFace);
            // The sprite is picked by the world face rather than the local one, so the log's end
            // and side textures follow where each face ends up after rotation.
            class_1058 sprite = SourceSpriteResolver.sprite(source, worldFace);
            UvRegion uv = cropUvForFace(localFace, minX, minY, minZ, maxX, maxY, maxZ);
            QuadBuilder.localRectUnculledSpriteRegion(
                emitter,
                localFace,
                orientation,
                minX,
                minY,
                minZ,
                maxX,
                maxY,
                maxZ,
                uv.minU(),
                uv.minV(),
                uv.maxU(),
                uv.maxV(),
                sprite,
                null
            );
        }
    }

    // Maps the cuboid's extent on the face plane to a 0..16 sprite region
    private static UvRegion cropUvForFace(class_2350 face, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        // Example: a leg spanning x 2/16..4/16, y 0..14/16 and z 2/16..4/16 gets u 2..4 and v
        // 2..16 on field_11043 and field_11035, and u 2..4, v 2..4 on field_11036 and field_11033.
        // Side faces take v from 16 - y, so higher parts of the cuboid use lower v.
        float x0 = minX * 16.0F;
        float x1 = maxX * 16.0F;
        float y0 = minY * 16.0F;
        float y1 = maxY * 16.0F;
        float z0 = minZ * 16.0F;
        float z1 = maxZ * 16.0F;
        return switch (face) {
            case field_11036, field_11033 -> new UvRegion(x0, z0, x1, z1);
            case field_11043, field_11035 -> new UvRegion(x0, 16.0F - y1, x1, 16.0F - y0);
            case field_11039, field_11034 -> new UvRegion(z0, 16.0F - y1, z1, 16.0F - y0);
        };
    }

    private static boolean hasWorldLeg(int worldMask, int localLeg, class_2470 rotation) {
        // The local corner bit is rotated first, because worldMask is in world terms while the leg
        // coordinates are local.
        return (worldMask & rotateLeg(localLeg, rotation)) != 0;
    }

    // Rotates a local leg bit (corner of the table) into the matching world-space leg bit
    private static int rotateLeg(int localLeg, class_2470 rotation) {
        class_2350 xDirection;
        class_2350 zDirection;
        // Each bit names a corner as an (x side, z side) pair. Any value other than the first
        // three is treated as LEG_SE.
        if (localLeg == CarpenterTableBlock.LEG_NW) {
            xDirection = class_2350.field_11039;
            zDirection = class_2350.field_11043;
        } else if (localLeg == CarpenterTableBlock.LEG_NE) {
            xDirection = class_2350.field_11034;
            zDirection = class_2350.field_11043;
        } else if (localLeg == CarpenterTableBlock.LEG_SW) {
            xDirection = class_2350.field_11039;
            zDirection = class_2350.field_11035;
        } else {
            xDirection = class_2350.field_11034;
            zDirection = class_2350.field_11035;
        }

        // Both sides of the corner are mapped through rotation.method_10503, and the four booleans
        // record which world sides appear. For example, if the results are field_11035 and
        // field_11034, then east and south are set and LEG_SE is returned.
        class_2350 worldX = rotation.method_10503(xDirection);
        class_2350 worldZ = rotation.method_10503(zDirection);
        boolean west = worldX == class_2350.field_11039 || worldZ == class_2350.field_11039;
        boolean east = worldX == class_2350.field_11034 || worldZ == class_2350.field_11034;
        boolean north = worldX == class_2350.field_11043 || worldZ == class_2350.field_11043;
        boolean south = worldX == class_2350.field_11035 || worldZ == class_2350.field_11035;

        // The checks run in this order, and a corner matching none of the first three returns
        // LEG_SE.
        if (west && north) {
            return CarpenterTableBlock.LEG_NW;
        }
        if (east && north) {
            return CarpenterTableBlock.LEG_NE;
        }
        if (west && south) {
            return CarpenterTableBlock.LEG_SW;
        }
        return CarpenterTableBlock.LEG_SE;
    }

    private static class_2470 rotationForFacing(class_2350 facing) {
        // field_11034, field_11035 and field_11039 each get their own rotation. field_11043 and
        // any other value get field_11467, which matches the default facing used for items and for
        // states without FACING.
        return switch (facing) {
            case field_11034 -> class_2470.field_11463;
            case field_11035 -> class_2470.field_11464;
            case field_11039 -> class_2470.field_11465;
            default -> class_2470.field_11467;
        };
    }

    @Environment(EnvType.CLIENT)
    record TableMeshKey(class_2350 facing, int worldLegMask) {
    }

    @Environment(EnvType.CLIENT)
    private record UvRegion(float minU, float minV, float maxU, float maxV) {
    }
}
