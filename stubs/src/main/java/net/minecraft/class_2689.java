// Stand-in for Minecraft 1.21.1 (intermediary names): StateManager.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

public class class_2689<O, S extends class_4970.class_4971> {
    private final List<S> states;

    // One state per combination of property values; properties go in name order, as in the game.
    private class_2689(O owner, Map<String, class_2769<?>> properties, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        List<Map<class_2769<?>, Comparable<?>>> combinations = new ArrayList<>();
        combinations.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> partial : combinations) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>(partial);
                    values.put(property, value);
                    next.add(values);
                }
            }
            combinations = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, class_2680> byValues = new HashMap<>();
        List<S> created = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> values : combinations) {
            S state = factory.apply(owner, values);
            state.siblings = byValues;
            byValues.put(values, (class_2680) state);
            created.add(state);
        }
        this.states = List.copyOf(created);
    }

    public S method_11664() {
        return states.get(0);
    }

    public List<S> method_11662() {
        return states;
    }

    public static class class_2690<O, S extends class_4970.class_4971> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new TreeMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        /**
         * Only duplicates are rejected here; the game's builder also throws
         * IllegalArgumentException for a name outside lowercase letters, digits and underscores,
         * or for fewer than two values.
         */
        public class_2690<O, S> method_11667(class_2769<?>... added) {
            for (class_2769<?> property : added) {
                if (properties.putIfAbsent(property.method_11899(), property) != null) {
                    throw new IllegalArgumentException("Duplicate property " + property.method_11899() + " on " + owner);
                }
            }
            return this;
        }

        public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
