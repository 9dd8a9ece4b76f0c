// Stand-in for Minecraft 1.21.1 (intermediary names): ServerWorld.
package net.minecraft;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3218 extends class_1937 {
    private final class_26 persistentStates;
    private final class_3215 chunkManager = new class_3215();

    public class_3218() {
        this(new HashMap<>());
    }

    // save holds the persistent states' NBT; a new world over the same map reads back what was saved.
    public class_3218(Map<String, class_2487> save) {
        super(false);
        this.persistentStates = new class_26(save, method_30349());
    }

    public class_26 method_17983() {
        return persistentStates;
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    // One game tick: time advances, then the block ticks now due run (fire spreads this way).
    public void tick() {
        time++;
        List<ScheduledTick> due = scheduledTicks.stream().filter(tick -> tick.time() <= time)
                .sorted(Comparator.comparingLong(ScheduledTick::time)).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            class_2680 state = method_8320(tick.pos());
            if (tick.type() instanceof class_2248 block && state.method_27852(block)) {
                state.method_26199(this, tick.pos(), field_9229);
            }
        }
    }

    // Saves the world's persistent states into its save.
    public void save() {
        persistentStates.method_125();
    }
}
