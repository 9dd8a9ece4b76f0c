// Stand-in for Minecraft 1.21.1 (intermediary names): BlockMirror.
package net.minecraft;

public enum class_2415 {
    field_11302,
    // LEFT_RIGHT swaps north and south; FRONT_BACK swaps west and east.
    field_11300,
    field_11301;

    public class_2350 method_10343(class_2350 direction) {
        return method_10345(direction) == class_2470.field_11464 ? direction.method_10153() : direction;
    }

    public class_2470 method_10345(class_2350 direction) {
        class_2350.class_2351 axis = direction.method_10166();
        boolean flipped = this == field_11300 && axis == class_2350.class_2351.field_11051
                || this == field_11301 && axis == class_2350.class_2351.field_11048;
        return flipped ? class_2470.field_11464 : class_2470.field_11467;
    }
}
