// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): DelegatingUnbakedModel.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_1100;
import net.minecraft.class_2960;
import net.minecraft.class_7775;

// Bakes to whatever the model file with the delegate id bakes to.
public final class DelegatingUnbakedModel implements class_1100 {
    private final class_2960 delegate;

    public DelegatingUnbakedModel(class_2960 delegate) {
        this.delegate = delegate;
    }

    @Override
    public class_1087 method_4753(class_7775 baker) {
        return baker.method_45873(delegate);
    }
}
