// Stand-in for Minecraft 1.21.1 (intermediary names): MapColor.
package net.minecraft;

/**
 * Only ten of the game's many map colors are defined here.
 */
public final class class_3620 {
    public static final class_3620 CLEAR = new class_3620(0, 0x000000);
    public static final class_3620 PALE_YELLOW = new class_3620(2, 0xF7E9A3);
    public static final class_3620 BRIGHT_RED = new class_3620(4, 0xFF0000);
    public static final class_3620 STONE_GRAY = new class_3620(11, 0x707070);
    public static final class_3620 WATER_BLUE = new class_3620(12, 0x4040FF);
    public static final class_3620 OAK_TAN = new class_3620(13, 0x8F7748);
    public static final class_3620 OFF_WHITE = new class_3620(14, 0xFFFCF5);
    public static final class_3620 BROWN = new class_3620(26, 0x664C33);
    public static final class_3620 SPRUCE_BROWN = new class_3620(34, 0x815631);
    public static final class_3620 DULL_PINK = new class_3620(54, 0x943F61);

    public final int id;
    public final int color;

    private class_3620(int id, int color) {
        this.id = id;
        this.color = color;
    }

    @Override
    public String toString() {
        return "MapColor[" + id + "]";
    }
}
