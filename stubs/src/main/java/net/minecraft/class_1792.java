// Stand-in for Minecraft 1.21.1 (intermediary names): Item.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    // Filled by every BlockItem as it is built; the first item made for a block stays its item.
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public static class_1792 method_7867(class_2248 block) {
        return BLOCK_ITEMS.getOrDefault(block, class_1802.field_8162);
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int method_7882() {
        return maxCount;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public String method_7876() {
        return translationKey("item", class_7923.field_41178.method_10221(this));
    }

    static String translationKey(String kind, class_2960 id) {
        return kind + "." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_2561 method_7848() {
        return class_2561.method_43471(method_7876());
    }

    public class_2561 method_7864(class_1799 stack) {
        return method_7848();
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    // getMiningSpeed: plain items mine at hand speed.
    public float method_7865(class_1799 stack, class_2680 state) {
        return 1.0F;
    }

    // isCorrectForDrops: an item without tool rules is correct for nothing; blocks that need no tool
    // drop anyway through the player's canHarvest.
    public boolean method_7856(class_1799 stack, class_2680 state) {
        return false;
    }

    public static class class_1793 {
        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }

    // TooltipContext: the stand-in's tooltips need no registries or map data from it.
    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {
        };
    }
}
