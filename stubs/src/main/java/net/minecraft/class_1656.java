// Stand-in for Minecraft 1.21.1 (intermediary names): PlayerAbilities.
package net.minecraft;

public class class_1656 {
    // creativeMode
    public boolean field_7477;
    // allowModifyWorld: the permission to change blocks
    public boolean field_7476 = true;
}
