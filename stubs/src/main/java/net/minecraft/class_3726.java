// Stand-in for Minecraft 1.21.1 (intermediary names): ShapeContext.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

// No shape here depends on who asks (no sneaking on scaffolding, no boats on powder snow), so every
// context is alike.
public final class class_3726 {
    private static final class_3726 ABSENT = new class_3726();

    private class_3726() {
    }

    public static class_3726 method_16194() {
        return ABSENT;
    }

    public static class_3726 method_16195(@Nullable class_1297 entity) {
        return ABSENT;
    }
}
