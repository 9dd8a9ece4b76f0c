// Stand-in for Minecraft 1.21.1 (intermediary names): BlockRenderType.
package net.minecraft;

public enum class_2464 {
    field_11458
}
