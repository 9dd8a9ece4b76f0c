// Stand-in for Minecraft 1.21.1 (intermediary names): ParticleManager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class class_702 {
    protected class_638 field_3834;
    private final List<class_703> particles = new ArrayList<>();

    public void method_3045(class_638 world) {
        field_3834 = world;
        particles.clear();
    }

    public class_703 method_3056(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_703 particle = new class_703(effect, x, y, z, velocityX, velocityY, velocityZ);
        particles.add(particle);
        return particle;
    }

    // One dust particle of the mined state, at a random point just outside the hit face.
    public void method_3054(class_2338 pos, class_2350 direction) {
        class_2680 state = field_3834.method_8320(pos);
        ThreadLocalRandom random = ThreadLocalRandom.current();
        double[] point = new double[3];
        int[] step = {direction.method_10148(), direction.method_10164(), direction.method_10165()};
        for (int axis = 0; axis < 3; axis++) {
            point[axis] = step[axis] == 0 ? 0.1 + random.nextDouble() * 0.8 : step[axis] > 0 ? 1.1 : -0.1;
        }
        method_3056(new class_2388(class_2398.field_11217, state), pos.method_10263() + point[0], pos.method_10264() + point[1],
                pos.method_10260() + point[2], 0.0, 0.0, 0.0).method_3087(0.6F);
    }

    // Every particle added since the world was set; the stand-in never ticks them away.
    public List<class_703> particles() {
        return particles;
    }
}
