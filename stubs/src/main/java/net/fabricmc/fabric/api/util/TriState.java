// Stand-in for Fabric API 0.102 (Minecraft 1.21.1): TriState.
package net.fabricmc.fabric.api.util;

public enum TriState {
    FALSE,
    DEFAULT,
    TRUE
}
