// Stand-in for Minecraft 1.21.1 (intermediary names): VoxelShape, kept as a list of boxes.
package net.minecraft;

import java.util.List;

public final class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<class_238> method_1090() {
        return boxes;
    }

    /**
     * Gives the stored boxes unmerged; the game merges them first.
     */
    public void method_1089(class_259.class_260 consumer) {
        for (class_238 box : boxes) {
            consumer.consume(box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1324);
        }
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
