/*
 * Drives the carpenter bench's menu: three input slots and two output slots, followed by the
 * player's 36 inventory slots. Changes to the input inventory reach method_5453, which calls
 * updateResults to pick one RecipeMode and fill the outputs as a preview. Inputs are consumed only
 * when a ResultSlot reports a take through onOutputTaken. The two flags are shared between these
 * paths: suppressInputUpdates stops consumption from re-triggering updateResults midway, and
 * splitCommitted keeps the second split output in place. method_7601 routes shift-clicks by slot
 * range and item kind, and method_7595 hands contents back on close.
 */
package dev.renmevia.carpentersdelight.screen;

import dev.renmevia.carpentersdelight.data.MixedPlankData;
import dev.renmevia.carpentersdelight.registry.ModBlocks;
import dev.renmevia.carpentersdelight.registry.ModScreenHandlers;
import dev.renmevia.carpentersdelight.util.WoodSourceResolver;

import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1265;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3914;
import net.minecraft.class_7923;

public final class CarpenterBenchScreenHandler extends class_1703 implements class_1265 {
    /**
     * Handler slot layout: 0-1 are the wood inputs, 2 is the mixed-plank input, and 3-4 are the
     * outputs. Player slots run from 5 up to PLAYER_END 41 exclusive, with the 27 main-inventory
     * slots (5-31) before the 9 hotbar slots (32-40).
     */
    public static final int INPUT_A = 0;
    public static final int INPUT_B = 1;
    public static final int SPLIT_INPUT = 2;
    public static final int OUTPUT_A = 3;
    public static final int OUTPUT_B = 4;
    public static final int PLAYER_START = 5;
    public static final int PLAYER_END = 41;

    /**
     * input backs INPUT_A, INPUT_B and SPLIT_INPUT at the same indices; output indices 0 and 1
     * back OUTPUT_A and OUTPUT_B.
     */
    private final class_1277 input = new class_1277(3);
    private final class_1277 output = new class_1277(2);
    private final class_3914 context;
    private RecipeMode currentMode = RecipeMode.NONE;
    // Once a split output is taken, the remaining split outputs stay until both are collected.
    private boolean splitCommitted;
    /**
     * While this is true, method_5453 ignores input changes, so decrementing inputs inside
     * onOutputTaken cannot rebuild or clear the outputs halfway through.
     */
    private boolean suppressInputUpdates;

    public CarpenterBenchScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, class_3914.field_17304);
    }

    public CarpenterBenchScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
        super(ModScreenHandlers.CARPENTER_BENCH, syncId);
        this.context = context;
        // Registers this handler as the input inventory's listener; without it, placing wood would
        // never produce a preview.
        input.method_5489(this);

        method_7621(new WoodInputSlot(input, INPUT_A, 20, 33));
        method_7621(new WoodInputSlot(input, INPUT_B, 43, 33));
        method_7621(new SplitInputSlot(input, SPLIT_INPUT, 80, 55));
        // Each ResultSlot keeps its handler index (3 or 4) beside its output index, because
        // onOutputTaken compares it against OUTPUT_A.
        method_7621(new ResultSlot(output, 0, OUTPUT_A, 115, 33));
        method_7621(new ResultSlot(output, 1, OUTPUT_B, 138, 33));

        // column + row * 9 + 9 covers inventory indices 9-35 at 18-pixel spacing. The hotbar (0-8)
        // is added last, so it ends at handler slot 40.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }

        for (int column = 0; column < 9; column++) {
            method_7621(new class_1735(playerInventory, column, 8 + column * 18, 142));
        }
    }

    public class_1263 inputInventory() {
        return input;
    }

    @Override
    public void method_5453(class_1263 sender) {
        // This is skipped while onOutputTaken is consuming inputs, because that method recomputes
        // the outputs itself afterwards.
        if (!suppressInputUpdates) {
            updateResults();
            method_7623();
        }
    }

    /**
     * Checks run in a fixed order: anything in SPLIT_INPUT decides alone, then two planks fuse,
     * then a lone log makes slabs. At most one mode is set; otherwise the outputs stay empty and
     * the mode is NONE.
     */
    private void updateResults() {
        // A committed split freezes the remaining output against input edits until both outputs
        // are collected, and only then is the result recomputed.
        if (splitCommitted) {
            if (!outputsEmpty()) {
                return;
            }
            splitCommitted = false;
        }

        clearOutputs();
        currentMode = RecipeMode.NONE;

        class_1799 first = input.method_5438(INPUT_A);
        class_1799 second = input.method_5438(INPUT_B);
        class_1799 splitStack = input.method_5438(SPLIT_INPUT);

        if (!splitStack.method_7960()) {
            // Splitting needs both wood slots empty and at least two mixed planks. For example, a
            // stack of 3 yields one left and one right plank, while a stack of 1 yields nothing. A
            // nonempty split slot always returns here, which blocks fuse and slab.
            if (first.method_7960() && second.method_7960() && splitStack.method_7947() >= 2) {
                mixedData(splitStack).ifPresent(data -> {
                    class_1799 sourceA = plankStack(data.leftPlank());
                    class_1799 sourceB = plankStack(data.rightPlank());
                    // Both plank ids must resolve to an item, otherwise the mode stays NONE and no
                    // half-split is offered.
                    if (!sourceA.method_7960() && !sourceB.method_7960()) {
                        output.method_5447(0, sourceA);
                        output.method_5447(1, sourceB);
                        currentMode = RecipeMode.SPLIT;
                    }
                });
            }
            return;
        }

        if (WoodSourceResolver.isPlank(first) && WoodSourceResolver.isPlank(second)) {
            // The fuse output is 2 mixed planks for one of each input plank; if mixedPlanksFor
            // finds no block, nothing is shown.
            ModBlocks.mixedPlanksFor(first, second).ifPresent(block -> {
                output.method_5447(0, new class_1799(block, 2));
                currentMode = RecipeMode.FUSE;
            });
            return;
        }

        class_1799 singleLog = singleLog(first, second);
        if (!singleLog.method_7960()) {
            ModBlocks.slabForLog(singleLog).ifPresent(block -> {
                output.method_5447(0, new class_1799(block, 2));
                currentMode = RecipeMode.SLAB;
            });
        }
    }

    /**
     * Returns the log only when exactly one wood slot is filled and it holds a log. Two logs, or a
     * log next to planks, give the empty stack, so no slab is offered.
     */
    private static class_1799 singleLog(class_1799 first, class_1799 second) {
        if (WoodSourceResolver.isLog(first) && second.method_7960()) {
            return first;
        }
        if (first.method_7960() && WoodSourceResolver.isLog(second)) {
            return second;
        }
        return class_1799.field_8037;
    }

    private static Optional<MixedPlankData> mixedData(class_1799 stack) {
        if (stack.method_7909() instanceof class_1747 blockItem) {
            return ModBlocks.mixedData(blockItem.method_7711());
        }
        return Optional.empty();
    }

    /**
     * Looks up the block by id and accepts it only if its id maps back to the same id and it has
     * an item form, so unknown ids and itemless blocks give the empty stack.
     */
    private static class_1799 plankStack(class_2960 id) {
        class_2248 block = class_7923.field_41175.method_10223(id);
        if (class_7923.field_41175.method_10221(block).equals(id) && block.method_8389() != class_1802.field_8162) {
            return new class_1799(block);
        }
        return class_1799.field_8037;
    }

    private static boolean isMixedPlanks(class_1799 stack) {
        return stack.method_7909() instanceof class_1747 blockItem && ModBlocks.isMixedPlanks(blockItem.method_7711());
    }

    /**
     * Called from ResultSlot.method_7667 after the output stack has left its slot, so outputsEmpty
     * already reflects the take.
     */
    private void onOutputTaken(int handlerSlotIndex) {
        if (currentMode == RecipeMode.SPLIT) {
            // The first take of a split consumes 2 mixed planks with updates suppressed, so the
            // other plank stays in its output. The second take finds both outputs empty, resets
            // the state and recomputes.
            if (!splitCommitted) {
                splitCommitted = true;
                suppressInputUpdates = true;
                input.method_5434(SPLIT_INPUT, 2);
                suppressInputUpdates = false;
            }
            if (outputsEmpty()) {
                splitCommitted = false;
                currentMode = RecipeMode.NONE;
                updateResults();
            }
            method_7623();
            return;
        }

        // Fuse and slab fill only output 0, so a take reported from OUTPUT_B, or with no active
        // mode, consumes nothing.
        if (handlerSlotIndex != OUTPUT_A || currentMode == RecipeMode.NONE) {
            return;
        }

        suppressInputUpdates = true;
        if (currentMode == RecipeMode.FUSE) {
            input.method_5434(INPUT_A, 1);
            input.method_5434(INPUT_B, 1);
        } else if (currentMode == RecipeMode.SLAB) {
            // Re-checks which wood slot holds the log and takes one from it, matching the rule in
            // singleLog.
            if (WoodSourceResolver.isLog(input.method_5438(INPUT_A)) && input.method_5438(INPUT_B).method_7960()) {
                input.method_5434(INPUT_A, 1);
            } else if (input.method_5438(INPUT_A).method_7960() && WoodSourceResolver.isLog(input.method_5438(INPUT_B))) {
                input.method_5434(INPUT_B, 1);
            }
        }
        suppressInputUpdates = false;
        // Clearing and then recomputing refills the preview if enough input remains; for example,
        // 5 logs in INPUT_A become 4 and offer 2 slabs again.
        clearOutputs();
        currentMode = RecipeMode.NONE;
        updateResults();
        method_7623();
    }

    private boolean outputsEmpty() {
        return output.method_5438(0).method_7960() && output.method_5438(1).method_7960();
    }

    private void clearOutputs() {
        output.method_5447(0, class_1799.field_8037);
        output.method_5447(1, class_1799.field_8037);
    }

    /**
     * The menu stays valid while the block at the context position is still a carpenter bench and
     * the player is within 8 blocks of its center (squared distance up to 64). With no world in
     * the context, the default true is returned.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return context.method_17396((world, pos) -> {
            if (!ModBlocks.isCarpenterBench(world.method_8320(pos).method_26204())) {
                return false;
            }
            double dx = player.method_23317() - (pos.method_10263() + 0.5D);
            double dy = player.method_23318() - (pos.method_10264() + 0.5D);
            double dz = player.method_23321() - (pos.method_10260() + 0.5D);
            return dx * dx + dy * dy + dz * dz <= 64.0D;
        }, true);
    }

    /**
     * Shift-click routing: outputs and bench inputs go to the player. Player stacks go to
     * SPLIT_INPUT if they are mixed planks, to the wood slots if they are planks or logs, and
     * otherwise between the main inventory and the hotbar.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1735 slot = this.field_7761.get(slotIndex);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 current = slot.method_7677();
        class_1799 original = current.method_7972();

        if (slotIndex == OUTPUT_A || slotIndex == OUTPUT_B) {
            // An output moves only if canFullyInsertIntoPlayer finds room for the whole stack,
            // since taking it consumes inputs and clears the outputs, which would lose any
            // remainder. The insert runs from the hotbar end.
            if (!canFullyInsertIntoPlayer(current) || !method_7616(current, PLAYER_START, PLAYER_END, true)) {
                return class_1799.field_8037;
            }
            slot.method_7670(current, original);
        } else if (slotIndex < PLAYER_START) {
            if (!method_7616(current, PLAYER_START, PLAYER_END, false)) {
                return class_1799.field_8037;
            }
        } else {
            if (isMixedPlanks(current)) {
                if (!method_7616(current, SPLIT_INPUT, OUTPUT_A, false)) {
                    return class_1799.field_8037;
                }
            } else if (WoodSourceResolver.isPlank(current) || WoodSourceResolver.isLog(current)) {
                if (!method_7616(current, INPUT_A, SPLIT_INPUT, false)) {
                    return class_1799.field_8037;
                }
            } else if (slotIndex < 32) {
                if (!method_7616(current, 32, PLAYER_END, false)) {
                    return class_1799.field_8037;
                }
            } else if (!method_7616(current, PLAYER_START, 32, false)) {
                return class_1799.field_8037;
            }
        }

        if (current.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }

        // An unchanged count means nothing moved, and returning empty ends the transfer.
        if (current.method_7947() == original.method_7947()) {
            return class_1799.field_8037;
        }
        // For an output slot this triggers onOutputTaken, which consumes the inputs.
        slot.method_7667(player, current);
        return original;
    }

    /**
     * Simulates insertion without moving anything: each player slot that accepts the stack
     * contributes its free room for this item. For example, 64 planks against one slot holding 40
     * planks and one empty slot count 24 + 64, so the stack fits.
     */
    private boolean canFullyInsertIntoPlayer(class_1799 stack) {
        int remaining = stack.method_7947();
        for (int index = PLAYER_START; index < PLAYER_END && remaining > 0; index++) {
            class_1735 targetSlot = field_7761.get(index);
            if (!targetSlot.method_7680(stack)) {
                continue;
            }
            class_1799 target = targetSlot.method_7677();
            int limit = Math.min(targetSlot.method_7676(stack), stack.method_7914());
            if (target.method_7960()) {
                remaining -= limit;
            } else if (class_1799.method_31577(stack, target)) {
                remaining -= Math.max(0, limit - target.method_7947());
            }
        }
        return remaining <= 0;
    }

    /**
     * Committed split outputs were already paid for with consumed mixed planks, so they go back to
     * the player. Uncommitted outputs are only previews and are discarded. Input stacks are always
     * returned.
     */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        if (splitCommitted) {
            method_7607(player, output);
        } else {
            clearOutputs();
        }
        method_7607(player, input);
    }

    /**
     * Records which recipe the outputs currently show; onOutputTaken uses it to decide what to
     * consume.
     */
    private enum RecipeMode {
        NONE,
        FUSE,
        SLAB,
        SPLIT
    }

    private final class ResultSlot extends class_1735 {
        private final int handlerSlotIndex;

        private ResultSlot(class_1263 inventory, int inventoryIndex, int handlerSlotIndex, int x, int y) {
            super(inventory, inventoryIndex, x, y);
            this.handlerSlotIndex = handlerSlotIndex;
        }

        /**
         * Outputs accept no inserted items; they are filled only by updateResults.
         */
        @Override
        public boolean method_7680(class_1799 stack) {
            return false;
        }

        @Override
        public boolean method_32754(class_1657 player) {
            return false;
        }

        // Like the game's crafting result, any pickup takes the whole output, since onOutputTaken
        // clears the outputs and would lose a remainder.
        @Override
        public class_1799 method_7671(int amount) {
            return super.method_7671(method_7677().method_7947());
        }

        /**
         * Inputs are consumed before the base handling of the taken stack runs.
         */
        @Override
        public void method_7667(class_1657 player, class_1799 stack) {
            CarpenterBenchScreenHandler.this.onOutputTaken(handlerSlotIndex);
            super.method_7667(player, stack);
        }
    }

    private static final class WoodInputSlot extends class_1735 {
        private WoodInputSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        /**
         * Only planks and logs can be placed in the two wood slots.
         */
        @Override
        public boolean method_7680(class_1799 stack) {
            return WoodSourceResolver.isPlank(stack) || WoodSourceResolver.isLog(stack);
        }
    }

    private static final class SplitInputSlot extends class_1735 {
        private SplitInputSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        /**
         * Only mixed planks go in the split slot, matching the shift-click routing.
         */
        @Override
        public boolean method_7680(class_1799 stack) {
            return isMixedPlanks(stack);
        }
    }
}
