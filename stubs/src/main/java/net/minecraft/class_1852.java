// Stand-in for Minecraft 1.21.1 (intermediary names): SpecialCraftingRecipe.
package net.minecraft;

// The mod's recipes take the generic input (class_9695) and cast it to the crafting grid, so the
// input type here is class_9695 itself.
public abstract class class_1852 implements class_1860<class_9695> {
    private final class_7710 category;

    public class_1852(class_7710 category) {
        this.category = category;
    }

}
