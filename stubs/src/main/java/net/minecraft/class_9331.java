// Stand-in for Minecraft 1.21.1 (intermediary names): ComponentType (a key for an item stack's data component).
package net.minecraft;

public final class class_9331<T> {
}
