// Stand-in for Minecraft 1.21.1 (intermediary names): UnbakedModel.
package net.minecraft;

// Baking takes only the baker: the stand-in models have no rotation settings.
public interface class_1100 {
    class_1087 method_4753(class_7775 baker);
}
