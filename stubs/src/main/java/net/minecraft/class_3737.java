// Stand-in for Minecraft 1.21.1 (intermediary names): Waterloggable (a marker: the stand-in has no buckets).
package net.minecraft;

public interface class_3737 {
}
