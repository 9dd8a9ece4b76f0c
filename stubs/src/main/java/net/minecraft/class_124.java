// Stand-in for Minecraft 1.21.1 (intermediary names): Formatting (the colours the mod uses).
package net.minecraft;

public enum class_124 {
    field_1080,
    field_1063,
    field_1060,
    field_1061
}
