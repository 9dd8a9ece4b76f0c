// Stand-in for Minecraft 1.21.1 (intermediary names): DrawContext.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Nothing is drawn: each call is recorded with its arguments for tests to read.
public class class_332 {
    public record Call(String method, List<Object> args) {
    }

    private final List<Call> calls = new ArrayList<>();

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        calls.add(new Call("drawTexture", List.of(texture, x, y, u, v, width, height)));
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        calls.add(new Call("drawText", List.of(text, x, y, color, shadow)));
    }

    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
        calls.add(new Call("drawItemTooltip", List.of(stack, x, y)));
    }

    public List<Call> calls() {
        return calls;
    }
}
