// Stand-in for Minecraft 1.21.1 (intermediary names): CraftingRecipeCategory.
package net.minecraft;

public enum class_7710 {
    field_40248("building"),
    field_40249("redstone"),
    field_40250("equipment"),
    field_40251("misc");

    // The name recipe JSONs give as "category".
    final String id;

    class_7710(String id) {
        this.id = id;
    }
}
