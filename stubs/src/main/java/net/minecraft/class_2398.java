// Stand-in for Minecraft 1.21.1 (intermediary names): ParticleTypes.
package net.minecraft;

public final class class_2398 {
    public static final class_2396<class_2388> field_11217 = new class_2396<>();

    private class_2398() {
    }
}
