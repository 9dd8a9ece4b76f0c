// Stand-in for Minecraft 1.21.1 (intermediary names): Property.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Equality is identity here; the game's properties are equal by name and value type.
 */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String method_11899() {
        return name;
    }

    public Collection<T> method_11898() {
        return values;
    }

    public String method_11901(T value) {
        return value.toString();
    }

    public Optional<T> method_11900(String valueName) {
        return values.stream().filter(value -> method_11901(value).equals(valueName)).findFirst();
    }

    @Override
    public String toString() {
        return name + values;
    }
}
