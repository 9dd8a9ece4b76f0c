// Stand-in for Minecraft 1.21.1 (intermediary names): Random.
package net.minecraft;

import java.util.Random;

/**
 * Only nextInt, unlike the game's interface.
 */
public class class_5819 {
    private final Random random;

    private class_5819(long seed) {
        this.random = new Random(seed);
    }

    public static class_5819 method_43049(long seed) {
        return new class_5819(seed);
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }
}
