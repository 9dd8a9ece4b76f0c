// Stand-in for Minecraft 1.21.1 (intermediary names): BlockSoundGroup.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11547 = of("wood");
    public static final class_2498 field_11544 = of("stone");
    public static final class_2498 field_11526 = of("sand");
    public static final class_2498 field_11543 = of("wool");
    public static final class_2498 NETHER_WOOD = of("nether_wood");
    public static final class_2498 NETHER_STEM = of("stem");

    /**
     * Unlike the game's sound group, which also holds step and fall sounds, this one keeps only
     * break, place and hit.
     */
    private final float volume;
    private final float pitch;
    private final class_3414 breakSound;
    private final class_3414 placeSound;
    private final class_3414 hitSound;

    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 placeSound, class_3414 hitSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
    }

    // The game's groups name their sounds block.<material>.break / place / hit.
    private static class_2498 of(String material) {
        return new class_2498(1.0F, 1.0F, sound(material, "break"), sound(material, "place"), sound(material, "hit"));
    }

    private static class_3414 sound(String material, String action) {
        return class_3414.method_47908(class_2960.method_60656("block." + material + "." + action));
    }

    public float method_10597() {
        return volume;
    }

    public float method_10599() {
        return pitch;
    }

    public class_3414 method_10595() {
        return breakSound;
    }

    public class_3414 method_10598() {
        return placeSound;
    }

    public class_3414 method_10596() {
        return hitSound;
    }
}
