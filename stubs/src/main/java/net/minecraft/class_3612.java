// Stand-in for Minecraft 1.21.1 (intermediary names): Fluids.
package net.minecraft;

public final class class_3612 {
    public static final class_3611 field_15906 = new class_3611(0);
    // Water flows every 5 ticks, as in the game.
    public static final class_3611 field_15910 = new class_3611(5);

    private class_3612() {
    }
}
