// Stand-in for Minecraft 1.21.1 (intermediary names): NavigationType.
package net.minecraft;

public enum class_10 {
    LAND,
    WATER,
    AIR
}
