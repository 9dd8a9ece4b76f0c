// Stand-in for Minecraft 1.21.1 (intermediary names): MinecraftClient.
package net.minecraft;

public final class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_1657 field_1724;
    public class_437 field_1755;
    public final class_702 field_1713 = new class_702();
    public final class_636 field_1761 = new class_636(this);
    public final class_327 field_1772 = new class_327();
    private final class_1092 bakedModelManager = new class_1092();
    private final class_776 blockRenderManager = new class_776(bakedModelManager);

    private class_310() {
    }

    // The client is made on first use, so the model plugins registered by client entrypoints are all seen.
    public static synchronized class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    public class_1092 method_1554() {
        return bakedModelManager;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    // Stand-in for the game's world join: the particle manager draws into the same world.
    public void joinWorld(class_638 world) {
        field_1687 = world;
        field_1713.method_3045(world);
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            // The default 854x480 window at GUI scale 2.
            screen.method_25423(this, 427, 240);
        }
    }
}
