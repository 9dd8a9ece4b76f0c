// Stand-in for Minecraft 1.21.1 (intermediary names): DoubleBlockHalf.
package net.minecraft;

public enum class_2756 {
    UPPER,
    LOWER;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
