// Stand-in for Minecraft 1.21.1 (intermediary names): MiningToolItem (the axe and pickaxe).
package net.minecraft;

public class class_1766 extends class_1792 {
    private final class_6862<class_2248> effectiveBlocks;
    private final float speed;

    public class_1766(class_6862<class_2248> effectiveBlocks, float speed, class_1793 settings) {
        super(settings.method_7889(1));
        this.effectiveBlocks = effectiveBlocks;
        this.speed = speed;
    }

    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        return state.method_26164(effectiveBlocks) ? speed : 1.0F;
    }

    /**
     * Ignores tool tier, unlike the game: any block in the tag counts as correct for drops.
     */
    @Override
    public boolean method_7856(class_1799 stack, class_2680 state) {
        return state.method_26164(effectiveBlocks) || super.method_7856(stack, state);
    }
}
