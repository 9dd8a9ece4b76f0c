// Stand-in for Minecraft 1.21.1 (intermediary names): TextRenderer.
package net.minecraft;

// Text is not laid out by the stand-in; the type is what screens pass to DrawContext.drawText.
public final class class_327 {
}
