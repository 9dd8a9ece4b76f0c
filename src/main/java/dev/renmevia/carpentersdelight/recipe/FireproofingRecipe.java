/*
 * Crafting recipe that accepts exactly one FIREPROOF_POWDER and one item that
 * FireproofData.isEligible approves, in any slots. Its result is FireproofData.makeFireproof
 * applied to that item. matches and craft share the slot scan in findWood, and method_8116 and
 * method_8115 cast their input and forward to them.
 */
package dev.renmevia.carpentersdelight.recipe;

import dev.renmevia.carpentersdelight.fireproof.FireproofData;
import dev.renmevia.carpentersdelight.registry.ModItems;
import dev.renmevia.carpentersdelight.registry.ModRecipes;

import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;
import net.minecraft.class_9695;

public final class FireproofingRecipe extends class_1852 {
    public FireproofingRecipe(class_7710 category) {
        super(category);
    }

    public boolean matches(class_9694 input, class_1937 world) {
        return findWood(input) != null;
    }

    public class_1799 craft(class_9694 input, class_7225.class_7874 lookup) {
        class_1799 wood = findWood(input);
        return wood == null ? class_1799.field_8037 : FireproofData.makeFireproof(wood);
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 lookup) {
        // There is no fixed result here, so this returns the empty stack; craft's result depends
        // on the placed item.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Accepts any grid with at least two slots: 2x1 passes and 1x1 fails.
        return width * height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.FIREPROOFING;
    }

    // Exactly one fireproof powder plus exactly one eligible item, nothing else
    private static class_1799 findWood(class_9694 input) {
        class_1799 wood = null;
        int powder = 0;
        // Slots are read in index order, so their positions do not matter. A second eligible item
        // or any ineligible item returns null at once; for example, powder plus two eligible items
        // fails at the second one.
        for (int i = 0; i < input.method_59983(); i++) {
            class_1799 stack = input.method_59984(i);
            if (stack.method_7960()) {
                continue;
            }
            if (stack.method_31574(ModItems.FIREPROOF_POWDER)) {
                powder++;
            } else if (wood == null && FireproofData.isEligible(stack)) {
                wood = stack;
            } else {
                return null;
            }
        }
        // The powder count is checked only at the end. Two powders with one item fail, and one
        // powder with no item yields null because wood stays null.
        return powder == 1 ? wood : null;
    }

    public class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup) {
        return craft((class_9694) input, lookup);
    }

    public boolean method_8115(class_9695 input, class_1937 world) {
        return matches((class_9694) input, world);
    }
}
