// Stand-in for Minecraft 1.21.1 (intermediary names): NbtElement.
package net.minecraft;

public interface class_2520 {
    // copy: a deep copy.
    class_2520 method_10707();
}
