// Stand-in for Minecraft 1.21.1 (intermediary names): Baker.
package net.minecraft;

public interface class_7775 {
    // Bakes the model file with this id (once; later calls get the same model).
    class_1087 method_45873(class_2960 id);
}
