// Stand-in for Minecraft 1.21.1 (intermediary names): FenceGateBlock (only its type is asked for).
package net.minecraft;

public class class_2349 extends class_2248 {
    public class_2349(class_4970.class_2251 settings) {
        super(settings);
    }
}
