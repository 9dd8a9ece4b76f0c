// Stand-in for Minecraft 1.21.1 (intermediary names): World.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1936 {
    // What the game would send to clients or listeners is kept in these lists for tests to read.
    public record ListenerUpdate(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {}
    public record Sound(@Nullable class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public record WorldEvent(@Nullable class_1657 player, int eventId, class_2338 pos, int data) {}
    public record GameEventRecord(@Nullable class_1297 entity, class_5712 event, class_2338 pos) {}
    // type is the class_2248 or class_3611 the tick was scheduled for; time is the world time it is due.
    public record ScheduledTick(class_2338 pos, Object type, long time) {}

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43049(0L);
    // The world border: a square of this half-width around the origin, as wide as the game's.
    public int borderRadius = 29_999_984;
    public final List<class_1297> entities = new ArrayList<>();
    public final List<ListenerUpdate> listenerUpdates = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<WorldEvent> worldEvents = new ArrayList<>();
    public final List<GameEventRecord> gameEvents = new ArrayList<>();
    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    protected long time;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1799> drops = new ArrayList<>();
    private final class_7225.class_7874 registries = new class_7225.class_7874();

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = states.get(pos);
        return state == null ? class_2246.field_10124.method_9564() : state;
    }

    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    // The game returns its DynamicRegistryManager; the stand-in's lookup reads the static registries.
    public class_7225.class_7874 method_30349() {
        return registries;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public long method_8510() {
        return time;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return method_30092(pos, state, flags, 512);
    }

    // The one place block states change. Flags as in the game: 2 tells listeners (clients), 16 skips
    // the neighbours' shape updates, 32 keeps neighbours that turn to air from dropping (unused here).
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        states.put(pos, state);
        boolean sameBlock = old.method_26204() == state.method_26204();
        // Block hooks run on the server only, as in the game's chunk.
        if (!field_9236) {
            old.method_26204().method_9536(old, this, pos, state, false);
        }
        if (!sameBlock) {
            blockEntities.remove(pos);
        }
        if (!field_9236) {
            state.method_26204().method_9615(state, this, pos, old, false);
        }
        if (state.method_26204() instanceof class_2237 provider) {
            class_2586 blockEntity = blockEntities.get(pos);
            if (blockEntity == null) {
                blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) {
                    blockEntity.method_31662(this);
                    blockEntities.put(pos, blockEntity);
                }
            } else {
                blockEntity.method_31664(state);
            }
        }
        if ((flags & 2) != 0) {
            method_8413(pos, old, state, flags);
        }
        if ((flags & 16) == 0 && maxUpdateDepth > 0) {
            // Each neighbour reshapes itself against the new state (fences connect, water ticks...).
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighbourPos = pos.method_10093(direction);
                class_2680 neighbour = method_8320(neighbourPos);
                class_2680 updated = neighbour.method_26204().method_9559(neighbour, direction.method_10153(), state, this, neighbourPos, pos);
                if (updated != neighbour) {
                    method_30092(neighbourPos, updated, flags & ~32, maxUpdateDepth - 1);
                }
            }
        }
        return true;
    }

    // Leaves air where the block was.
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    public boolean method_8651(class_2338 pos, boolean drop, @Nullable class_1297 breaker) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        // 2001 is the break effect (particles and sound); the game skips it for fire.
        if (!(state.method_26204() instanceof class_2358)) {
            method_8444(null, 2001, pos, class_2248.method_9507(state));
        }
        if (drop) {
            class_2248.method_9610(state, this, pos, method_8321(pos), breaker, class_1799.field_8037);
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    // True when the state's collision shape at pos is clear of every non-spectator entity.
    public boolean method_8628(class_2680 state, class_2338 pos, class_3726 context) {
        class_265 shape = state.method_26204().method_9549(state, this, pos, context);
        for (class_238 box : shape.method_1090()) {
            class_238 placed = box.method_996(pos);
            for (class_1297 entity : entities) {
                if (!entity.method_7325() && placed.method_994(entity.method_5829())) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isInsideBorder(class_2338 pos) {
        return Math.abs(pos.method_10263()) < borderRadius && Math.abs(pos.method_10260()) < borderRadius;
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        listenerUpdates.add(new ListenerUpdate(pos, oldState, newState, flags));
    }

    public void method_8396(@Nullable class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(player, pos, sound, category, volume, pitch));
    }

    public void method_8444(@Nullable class_1657 player, int eventId, class_2338 pos, int data) {
        worldEvents.add(new WorldEvent(player, eventId, pos, data));
    }

    public void method_33596(@Nullable class_1297 entity, class_5712 event, class_2338 pos) {
        gameEvents.add(new GameEventRecord(entity, event, pos));
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        scheduleTick(pos, block, delay);
    }

    @Override
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) {
        scheduleTick(pos, fluid, delay);
    }

    // As in the game, a tick already pending for the same position and type is not queued twice.
    private void scheduleTick(class_2338 pos, Object type, int delay) {
        for (ScheduledTick tick : scheduledTicks) {
            if (tick.pos().equals(pos) && tick.type() == type) {
                return;
            }
        }
        scheduledTicks.add(new ScheduledTick(pos, type, time + delay));
    }

    public void dropStack(class_2338 pos, class_1799 stack) {
        drops.add(stack);
    }

    public List<class_1799> droppedStacks() {
        return drops;
    }
}
