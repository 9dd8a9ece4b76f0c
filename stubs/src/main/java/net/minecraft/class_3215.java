// Stand-in for Minecraft 1.21.1 (intermediary names): ServerChunkManager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3215 {
    // Positions whose block (and block entity) the game would resend to clients; tests read them.
    public final List<class_2338> markedForUpdate = new ArrayList<>();

    public void method_14128(class_2338 pos) {
        markedForUpdate.add(pos);
    }
}
