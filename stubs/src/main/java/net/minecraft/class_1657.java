// Stand-in for Minecraft 1.21.1 (intermediary names): PlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import org.jetbrains.annotations.Nullable;

public class class_1657 extends class_1297 {
    public record Message(class_2561 text, boolean overlay) {}

    // Messages the player was sent, in order; tests read them.
    public final List<Message> messages = new ArrayList<>();
    // Stands in for the spectator game mode.
    public boolean spectator;
    // The open screen handler, null while no screen is open.
    @Nullable
    public class_1703 field_7512;
    private final class_1656 abilities = new class_1656();
    private final class_1661 inventory;
    private int screenHandlerSyncId;

    public class_1657(class_1937 world) {
        super(world);
        this.inventory = new class_1661(this);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public boolean method_7337() {
        return abilities.field_7477;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.field_7544.get(0);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            inventory.method_5447(inventory.field_7545, stack);
        } else {
            inventory.field_7544.set(0, stack);
        }
    }

    // canHarvest: the block needs no tool, or the main-hand stack suits it.
    public boolean method_7305(class_2680 state) {
        return !state.method_29291() || method_5998(class_1268.field_5808).method_7951(state);
    }

    // getBlockBreakingSpeed: the main-hand stack's mining speed (no enchantments or effects here).
    public float method_7351(class_2680 state) {
        return method_5998(class_1268.field_5808).method_7924(state);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(new Message(message, overlay));
    }

    // Spectators and players without the permission may not change blocks, nor anyone outside the border.
    public boolean method_36971(class_1937 world, class_2338 pos) {
        return !spectator && abilities.field_7476 && world.isInsideBorder(pos);
    }

    // Adventure-mode item rules are not modelled: the permission alone decides.
    public boolean method_7343(class_2338 pos, class_2350 side, class_1799 stack) {
        return abilities.field_7476;
    }

    // On the server, makes the handler and keeps it open; the integrated client then opens the
    // matching screen with its own handler.
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null || method_37908().field_9236) {
            return OptionalInt.empty();
        }
        if (field_7512 != null) {
            method_7346();
        }
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, inventory, this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        class_3929.method_17541(handler.method_17358(), class_310.method_1551(), screenHandlerSyncId, factory.method_5476());
        return OptionalInt.of(screenHandlerSyncId);
    }

    // A server tick of the player: as in the game, a handler that may no longer be used is closed.
    public void tick() {
        if (field_7512 != null && !field_7512.method_7597(this)) {
            method_7346();
        }
    }

    // Closing hands the handler's leftovers back through its onClosed.
    public void method_7346() {
        if (field_7512 != null) {
            field_7512.method_7595(this);
            field_7512 = null;
        }
    }
}
