// Stand-in for Minecraft 1.21.1 (intermediary names): Particle.
package net.minecraft;

/**
 * Never moves or ages, unlike the game's particle; it only records its spawn values.
 */
public class class_703 {
    private final class_2394 effect;
    private final double x;
    private final double y;
    private final double z;
    private final double[] velocity;
    private float scale = 1.0F;

    public class_703(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this.effect = effect;
        this.x = x;
        this.y = y;
        this.z = z;
        this.velocity = new double[] {velocityX, velocityY, velocityZ};
    }

    public class_703 method_3087(float scale) {
        this.scale *= scale;
        return this;
    }

    public class_2394 effect() {
        return effect;
    }

    public double x() {
        return x;
    }

    public double y() {
        return y;
    }

    public double z() {
        return z;
    }

    public double[] velocity() {
        return velocity.clone();
    }

    public float scale() {
        return scale;
    }
}
