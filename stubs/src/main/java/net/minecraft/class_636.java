// Stand-in for Minecraft 1.21.1 (intermediary names): ClientPlayerInteractionManager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_636 {
    private final class_310 field_3712;
    private final List<class_2498> playedHitSounds = new ArrayList<>();

    public class_636(class_310 client) {
        this.field_3712 = client;
    }

    // Each progress update on the mined block plays its hit sound and adds cracking particles.
    public boolean method_2902(class_2338 pos, class_2350 direction) {
        class_2680 state = field_3712.field_1687.method_8320(pos);
        class_2498 group = state.method_26231();
        playedHitSounds.add(group);
        field_3712.field_1713.method_3054(pos, direction);
        return true;
    }

    // Sound groups whose hit sound was played, in order; the stand-in has no sound engine.
    public List<class_2498> playedHitSounds() {
        return playedHitSounds;
    }
}
