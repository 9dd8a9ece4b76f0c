// Stand-in for Minecraft 1.21.1 (intermediary names): ClientWorld.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }

    // What the client's network handler does with a block entity update: the block entity there,
    // if of the packet's type, reads the packet's NBT.
    public void applyBlockEntityUpdate(class_2622 packet) {
        class_2586 blockEntity = method_8321(packet.method_11293());
        if (blockEntity != null && blockEntity.method_11017() == packet.method_11291() && !packet.method_11290().method_33133()) {
            blockEntity.method_58690(packet.method_11290(), method_30349());
        }
    }
}
