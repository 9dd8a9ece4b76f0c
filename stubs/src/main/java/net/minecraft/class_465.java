// Stand-in for Minecraft 1.21.1 (intermediary names): HandledScreen.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected int field_25269 = 8;
    protected int field_25270;
    protected int field_2776;
    protected int field_2800;
    protected final T field_2797;
    protected final class_2561 field_29347 = class_2561.method_43471("container.inventory");

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_25270 = field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        // The background is centred on the screen.
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    // Slots are not drawn by the stand-in; background, then the labels (screens draw tooltips themselves).
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        method_2388(context, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    // drawMouseoverTooltip: the tooltip of the hovered slot's stack while the cursor holds nothing.
    protected void method_2380(class_332 context, int x, int y) {
        if (!field_2797.method_34255().method_7960()) {
            return;
        }
        for (class_1735 slot : field_2797.field_7761) {
            int left = field_2776 + slot.field_7873;
            int top = field_2800 + slot.field_7872;
            if (slot.method_7681() && x >= left - 1 && x < left + 17 && y >= top - 1 && y < top + 17) {
                context.method_51446(field_22793, slot.method_7677(), x, y);
                return;
            }
        }
    }

    // Label coordinates are relative to the background, which the game translates to (x, y) first.
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0x404040, false);
    }
}
