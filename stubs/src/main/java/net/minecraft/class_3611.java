// Stand-in for Minecraft 1.21.1 (intermediary names): Fluid.
package net.minecraft;

public class class_3611 {
    private final int tickRate;
    private final class_3610 defaultState = new class_3610(this);

    class_3611(int tickRate) {
        this.tickRate = tickRate;
    }

    public class_3610 method_15785() {
        return defaultState;
    }

    // getStill: only still fluid is modelled, falling or not.
    public class_3610 method_15729(boolean falling) {
        return defaultState;
    }

    public int method_15789(class_4538 world) {
        return tickRate;
    }
}
