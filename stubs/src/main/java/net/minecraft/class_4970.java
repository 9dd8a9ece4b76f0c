// Stand-in for Minecraft 1.21.1 (intermediary names): AbstractBlock.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import org.jetbrains.annotations.Nullable;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    // The mod's blocks only declare their codecs; nothing encodes with them here.
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return new MapCodec<>();
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    // The hooks below do what the game's defaults do; the world calls them from the same package.
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    /**
     * Does nothing here, while the game's default removes the block entity at pos when the state
     * is replaced by a different block.
     */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
    }

    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
            class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    // Replaceable states (air, water, fire) give way unless the held item is this very block.
    protected boolean method_9616(class_2680 state, class_1750 context) {
        return settings.replaceable && (context.method_8041().method_7960()
                || !context.method_8041().method_31574(state.method_26204().method_8389()));
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? method_9530(state, world, pos, context) : class_259.method_1073();
    }

    protected boolean method_9526(class_2680 state) {
        return !settings.opaque && state.method_26227().method_15769();
    }

    /**
     * Land and air paths here depend on the collision setting and water paths only on still water;
     * the game instead tests whether the state is a full cube, and for water tests the fluid
     * against the water tag.
     */
    protected boolean method_9516(class_2680 state, class_10 type) {
        return type == class_10.WATER
                ? state.method_26227().method_15772() == class_3612.field_15910
                : !settings.collidable;
    }

    protected class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state;
    }

    // A plain block drops one of its own item; blocks without an item (air, fire, water) drop nothing.
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        // The game reads the block's loot table instead, so a block whose table drops another
        // item, or nothing, behaves differently here.
        class_1792 item = state.method_26204().method_8389();
        return item == class_1802.field_8162 ? List.of() : List.of(new class_1799(item));
    }

    // The game's formula: an unbreakable block never progresses, a wrong tool is over three times slower.
    protected float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        float hardness = state.method_26214(world, pos);
        if (hardness == -1.0F) {
            return 0.0F;
        }
        int divisor = player.method_7305(state) ? 30 : 100;
        return player.method_7351(state) / hardness / divisor;
    }

    protected void method_33614(class_1937 world, class_1657 player, class_2338 pos, class_2680 state) {
        world.method_8444(player, 2001, pos, class_2248.method_9507(state));
    }

    public static class class_2251 {
        float hardness;
        float resistance;
        class_2498 sounds = class_2498.field_11544;
        Function<class_2680, class_3620> mapColor = state -> class_3620.CLEAR;
        boolean toolRequired;
        boolean burnable;
        boolean opaque = true;
        boolean collidable = true;
        boolean replaceable;
        boolean air;

        private class_2251() {
        }

        public static class_2251 method_9637() {
            return new class_2251();
        }

        // Every setting is copied, so a copy behaves like the source until changed.
        public static class_2251 method_9630(class_4970 block) {
            class_2251 from = block.settings;
            class_2251 copy = new class_2251();
            copy.hardness = from.hardness;
            copy.resistance = from.resistance;
            copy.sounds = from.sounds;
            copy.mapColor = from.mapColor;
            copy.toolRequired = from.toolRequired;
            copy.burnable = from.burnable;
            copy.opaque = from.opaque;
            copy.collidable = from.collidable;
            copy.replaceable = from.replaceable;
            copy.air = from.air;
            return copy;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        public class_2251 method_9632(float strength) {
            return method_9629(strength, strength);
        }

        public class_2251 method_9626(class_2498 sounds) {
            this.sounds = sounds;
            return this;
        }

        public class_2251 method_31710(class_3620 color) {
            this.mapColor = state -> color;
            return this;
        }

        // Logs colour their ends and sides differently, so the colour may depend on the state.
        public class_2251 mapColor(Function<class_2680, class_3620> color) {
            this.mapColor = color;
            return this;
        }

        public class_2251 method_29292() {
            this.toolRequired = true;
            return this;
        }

        public class_2251 method_50013() {
            this.burnable = true;
            return this;
        }

        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }

        public class_2251 noCollision() {
            this.collidable = false;
            this.opaque = false;
            return this;
        }

        public class_2251 replaceable() {
            this.replaceable = true;
            return this;
        }

        public class_2251 air() {
            this.air = true;
            return this;
        }
    }

    // A block state: its block and one value per property. The manager hands out one instance per
    // combination, so states compare by identity.
    public abstract static class class_4971 {
        private final class_2248 block;
        private final Map<class_2769<?>, Comparable<?>> values;
        Map<Map<class_2769<?>, Comparable<?>>, class_2680> siblings;

        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
            this.block = block;
            this.values = values;
        }

        public class_2248 method_26204() {
            return block;
        }

        public boolean method_27852(class_2248 other) {
            return block == other;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return tag.isMember(class_7923.field_41175.method_10221(block));
        }

        public boolean method_28498(class_2769<?> property) {
            return values.containsKey(property);
        }

        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
            Comparable<?> value = values.get(property);
            if (value == null) {
                throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
            }
            return (T) value;
        }

        public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
            if (!values.containsKey(property) || !property.method_11898().contains(value)) {
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
            }
            Map<class_2769<?>, Comparable<?>> next = new LinkedHashMap<>(values);
            next.put(property, value);
            return siblings.get(next);
        }

        public Collection<class_2769<?>> method_28501() {
            return values.keySet();
        }

        public boolean method_26215() {
            return block.settings.air;
        }

        public class_3610 method_26227() {
            return block.method_9545(self());
        }

        public float method_26214(@Nullable class_1922 world, class_2338 pos) {
            return block.settings.hardness;
        }

        public class_2498 method_26231() {
            return block.settings.sounds;
        }

        public boolean method_29291() {
            return block.settings.toolRequired;
        }

        public boolean method_50011() {
            return block.settings.burnable;
        }

        public boolean method_26225() {
            return block.settings.opaque;
        }

        public class_3620 method_26205(@Nullable class_1922 world, class_2338 pos) {
            return block.settings.mapColor.apply(self());
        }

        public float method_26165(class_1657 player, class_1922 world, class_2338 pos) {
            return block.method_9594(self(), player, world, pos);
        }

        public class_2680 method_26186(class_2470 rotation) {
            return block.method_9598(self(), rotation);
        }

        public class_2680 method_26185(class_2415 mirror) {
            return block.method_9569(self(), mirror);
        }

        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) {
            return block.method_9530(self(), world, pos, context);
        }

        public class_265 getCollisionShape(class_1922 world, class_2338 pos, class_3726 context) {
            return block.method_9549(self(), world, pos, context);
        }

        public boolean method_26166(class_1750 context) {
            return block.method_9616(self(), context);
        }

        // The scheduled tick the server world runs for this state.
        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) {
            block.method_9588(self(), world, pos, random);
        }

        public List<class_1799> getDroppedStacks(class_8567.class_8568 builder) {
            return block.method_9560(self(), builder);
        }

        private class_2680 self() {
            return (class_2680) this;
        }

        @Override
        public String toString() {
            // List.toString puts a space after each comma, giving a form like [a=1, b=2], while
            // the game joins the properties with a bare comma.
            List<String> parts = new ArrayList<>();
            values.forEach((property, value) -> parts.add(property.method_11899() + "=" + name(property, value)));
            return block + (parts.isEmpty() ? "" : parts.toString());
        }

        @SuppressWarnings("unchecked")
        private static <T extends Comparable<T>> String name(class_2769<T> property, Comparable<?> value) {
            return property.method_11901((T) value);
        }
    }
}
