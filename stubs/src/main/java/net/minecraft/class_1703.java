// Stand-in for Minecraft 1.21.1 (intermediary names): ScreenHandler.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    @Nullable
    private final class_3917<?> type;
    public final int field_7763;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void method_34254(class_1799 stack) {
        cursorStack = stack;
    }

    // sendContentUpdates: the game sends changed slots to the client here; the stand-in's client
    // handler is built on its own and there is no connection to send over.
    public void method_7623() {
    }

    // onClosed: on the server the stack held on the cursor goes back to the player.
    public void method_7595(class_1657 player) {
        if (!player.method_37908().field_9236 && !cursorStack.method_7960()) {
            player.method_31548().method_7398(cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }

    // dropInventory: on the server every stack of the inventory goes back to the player (or drops).
    protected void method_7607(class_1657 player, class_1263 inventory) {
        if (!player.method_37908().field_9236) {
            for (int i = 0; i < inventory.method_5439(); i++) {
                player.method_31548().method_7398(inventory.method_5441(i));
            }
        }
    }

    // insertItem: fills matching stacks in [start, end) first, then empty slots; true when anything moved.
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            boolean intoEmpty = pass == 1;
            if (!intoEmpty && stack.method_7914() == 1) {
                continue;
            }
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 target = slot.method_7677();
                if (!slot.method_7680(stack) || target.method_7960() != intoEmpty
                        || (!intoEmpty && !class_1799.method_7984(stack, target))) {
                    continue;
                }
                int room = slot.method_7676(stack) - target.method_7947();
                if (room <= 0) {
                    continue;
                }
                int amount = Math.min(room, stack.method_7947());
                if (intoEmpty) {
                    slot.method_7673(stack.method_7971(amount));
                } else {
                    stack.method_7934(amount);
                    target.method_7933(amount);
                    slot.method_7668();
                }
                moved = true;
                // The game puts a stack into one empty slot only.
                if (intoEmpty) {
                    break;
                }
            }
        }
        return moved;
    }

    // onSlotClick for PICKUP (button 0 whole stack, 1 half or one) and QUICK_MOVE (shift-click),
    // the two actions the stand-in's screens use.
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0) {
            return;
        }
        class_1735 slot = field_7761.get(slotIndex);
        if (actionType == class_1713.field_7794) {
            if (!slot.method_7674(player)) {
                return;
            }
            // Repeats while the same item keeps moving out of the slot, as the game does.
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && class_1799.method_31577(slot.method_7677(), moved)) {
                moved = method_7601(player, slotIndex);
            }
            return;
        }
        class_1799 inSlot = slot.method_7677();
        class_1799 cursor = method_34255();
        if (inSlot.method_7960()) {
            if (!cursor.method_7960()) {
                method_34254(slot.method_32756(cursor, button == 0 ? cursor.method_7947() : 1));
            }
        } else if (slot.method_7674(player)) {
            if (cursor.method_7960()) {
                int amount = button == 0 ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2;
                slot.method_34264(amount, Integer.MAX_VALUE, player).ifPresent(taken -> {
                    method_34254(taken);
                    slot.method_7667(player, taken);
                });
            } else if (slot.method_7680(cursor)) {
                if (class_1799.method_7984(inSlot, cursor)) {
                    method_34254(slot.method_32756(cursor, button == 0 ? cursor.method_7947() : 1));
                } else if (cursor.method_7947() <= slot.method_7676(cursor)) {
                    method_34254(inSlot);
                    slot.method_7673(cursor);
                }
            } else if (class_1799.method_7984(inSlot, cursor)) {
                // A slot that takes nothing in (an output) adds its stack to a matching cursor.
                slot.method_34264(inSlot.method_7947(), cursor.method_7914() - cursor.method_7947(), player)
                        .ifPresent(taken -> {
                            cursor.method_7933(taken.method_7947());
                            slot.method_7667(player, taken);
                        });
            }
        }
        slot.method_7668();
    }
}
