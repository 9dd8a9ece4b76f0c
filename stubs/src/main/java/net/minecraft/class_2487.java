// Stand-in for Minecraft 1.21.1 (intermediary names): NbtCompound. Values are NBT elements or boxed primitives and strings.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    final Map<String, Object> entries = new HashMap<>();

    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element) instanceof class_2520 old ? old : null;
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, (byte) (value ? 1 : 0));
    }

    public void method_10544(String key, long value) {
        entries.put(key, value);
    }

    // Getters give the type's empty value when the key is missing or holds another type.
    public String method_10558(String key) {
        return entries.get(key) instanceof String value ? value : "";
    }

    public boolean method_10577(String key) {
        return entries.get(key) instanceof Number value && value.byteValue() != 0;
    }

    public long method_10537(String key) {
        return entries.get(key) instanceof Number value ? value.longValue() : 0L;
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 value ? value : new class_2487();
    }

    // getList: the element type (10 for compounds) is implied by what was stored.
    public class_2499 method_10554(String key, int type) {
        // The type argument is ignored in this stub, unlike the game, which gives an empty list
        // when a non-empty stored list holds a different element type.
        return entries.get(key) instanceof class_2499 value ? value : new class_2499();
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public void method_10551(String key) {
        entries.remove(key);
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value instanceof class_2520 element ? element.method_10707() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 compound && compound.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        // Gives the map's key=value form, unlike the game's compound, which prints in its string
        // NBT syntax.
        return entries.toString();
    }
}
