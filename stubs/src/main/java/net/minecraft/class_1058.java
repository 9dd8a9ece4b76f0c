// Stand-in for Minecraft 1.21.1 (intermediary names): Sprite.
package net.minecraft;

// Art is not loaded, so a sprite is only the texture id it was asked for.
public final class class_1058 {
    private final class_2960 id;

    class_1058(class_2960 id) {
        this.id = id;
    }

    public class_2960 id() {
        return id;
    }

    @Override
    public String toString() {
        return "Sprite[" + id + "]";
    }
}
