// Stand-in for Minecraft 1.21.1 (intermediary names): Text.
package net.minecraft;

public interface class_2561 {
    // getString: the text as the en_us lang files on the class path resolve it.
    String method_10851();

    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }
}
