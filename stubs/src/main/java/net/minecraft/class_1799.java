// Stand-in for Minecraft 1.21.1 (intermediary names): ItemStack.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import org.jetbrains.annotations.Nullable;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0, new HashMap<>());
    // Null only for EMPTY, which exists before the item registry does.
    @Nullable
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this(item.method_8389(), count, new HashMap<>());
    }

    private class_1799(@Nullable class_1792 item, int count, Map<class_9331<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    // split: takes up to amount items off this stack into a new one.
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    /**
     * Reads the item's setting, unlike the game, which reads the stack's max stack size component,
     * so changing that component here changes nothing.
     */
    public int method_7914() {
        return method_7909().method_7882();
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return tag.isMember(class_7923.field_41178.method_10221(method_7909()));
    }

    public class_1799 method_7972() {
        return method_46651(method_7947());
    }

    public class_1799 method_46651(int count) {
        return method_7960() ? field_8037 : new class_1799(item, count, new HashMap<>(components));
    }

    public static boolean method_31577(class_1799 left, class_1799 right) {
        return left.method_31574(right.method_7909());
    }

    public static boolean method_7984(class_1799 left, class_1799 right) {
        return method_31577(left, right) && (left.method_7960() || left.components.equals(right.components));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T method_57824(class_9331<? extends T> type) {
        // Holds only components set on this stack; unlike the game, the item's default components
        // are never returned.
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        return (T) components.getOrDefault(type, fallback);
    }

    // set: returns the value it replaces; setting null removes the component.
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T method_57379(class_9331<? super T> type, @Nullable T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T method_57381(class_9331<? extends T> type) {
        return (T) components.remove(type);
    }

    public class_2561 method_7964() {
        // Ignores a custom name component, which the game shows in place of the item's name.
        return method_7909().method_7864(this);
    }

    // getTooltip: the name, the item's own lines, then Fabric's callback as the game's hook adds it.
    public List<class_2561> method_7950(class_1792.class_9635 context, @Nullable class_1657 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        method_7909().method_7851(this, context, lines, type);
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
    }

    // getMiningSpeedMultiplier and isSuitableFor: mixin targets, asking the item.
    public float method_7924(class_2680 state) {
        return method_7909().method_7865(this, state);
    }

    public boolean method_7951(class_2680 state) {
        return method_7909().method_7856(this, state);
    }
}
