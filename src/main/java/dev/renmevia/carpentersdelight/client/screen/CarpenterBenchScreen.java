package dev.renmevia.carpentersdelight.client.screen;

import dev.renmevia.carpentersdelight.CarpentersDelight;
import dev.renmevia.carpentersdelight.screen.CarpenterBenchScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Screen of the bench. The default 176x166 background fits the handler's slots: the wood inputs
 * and outputs at y 33, the split input at y 55 and the player inventory from y 84. class_465
 * draws the title and the inventory label over it.
 */
@Environment(EnvType.CLIENT)
public final class CarpenterBenchScreen extends class_465<CarpenterBenchScreenHandler> {
    /**
     * Laid out like vanilla container art: a 256x256 sheet with the background at its top left.
     */
    private static final class_2960 TEXTURE = CarpentersDelight.id("textures/gui/container/carpenter_bench.png");

    public CarpenterBenchScreen(CarpenterBenchScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // class_465 leaves the hovered item's tooltip to each screen.
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25302(TEXTURE, this.field_2776, this.field_2800, 0, 0, this.field_2792, this.field_2779);
    }
}
