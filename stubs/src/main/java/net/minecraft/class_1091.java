// Stand-in for Minecraft 1.21.1 (intermediary names): ModelIdentifier.
package net.minecraft;

// id and variant: "facing=north,half=bottom" for a block state, "inventory" for an item.
public record class_1091(class_2960 comp_2875, String comp_2876) {
    @Override
    public String toString() {
        return comp_2875 + "#" + comp_2876;
    }
}
