// Stand-in for Minecraft 1.21.1 (intermediary names): Hand.
package net.minecraft;

public enum class_1268 {
    field_5808,
    field_5810
}
