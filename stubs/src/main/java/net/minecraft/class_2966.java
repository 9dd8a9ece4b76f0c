// Stand-in for Minecraft 1.21.1 (intermediary names): Bootstrap.
package net.minecraft;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;

public final class class_2966 {
    private static boolean initialized;

    private class_2966() {
    }

    // initialize: registers the vanilla content once. The content holders are loaded by name so this
    // class does not tie itself to their fields.
    public static synchronized void method_12851() {
        if (initialized) {
            return;
        }
        initialized = true;
        ClassLoader loader = class_2966.class.getClassLoader();
        try {
            Class.forName(class_7923.class.getName(), true, loader);
            for (String holder : new String[] {"net.minecraft.class_2246", "net.minecraft.class_3612", "net.minecraft.class_1802"}) {
                Class.forName(holder, true, loader);
            }
        } catch (ClassNotFoundException exception) {
            throw new IllegalStateException(exception);
        }
        registerFlammables();
    }

    // The game's burn and spread chances for the vanilla blocks this stand-in has; doors, crafting
    // tables and crimson wood do not burn.
    private static void registerFlammables() {
        String[] planksLike = {"oak_planks", "birch_planks", "spruce_planks", "oak_slab", "birch_slab", "spruce_slab", "oak_fence"};
        String[] logs = {"oak_log", "birch_log", "spruce_log", "stripped_oak_log"};
        for (String path : planksLike) {
            flammable(path, 5, 20);
        }
        for (String path : logs) {
            flammable(path, 5, 5);
        }
    }

    private static void flammable(String path, int burn, int spread) {
        class_2960 id = class_2960.method_60656(path);
        if (class_7923.field_41175.method_10250(id)) {
            FlammableBlockRegistry.getDefaultInstance().add(class_7923.field_41175.method_10223(id), burn, spread);
        }
    }
}
