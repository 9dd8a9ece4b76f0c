/*
 * Keeps, per server level, a map from packed block position to the full registry id of the block
 * marked fireproof there, plus short-lived pending-drop records. A marker counts only while the
 * block asked about has the stored id. detachForDrop moves a matching marker into pendingDrops for
 * PENDING_DROP_LIFETIME units of method_8510 time, and consumeDropProtection claims it at most
 * once. method_75 writes, and fromNbt reads back, only protectedBlocks, so pending drops do not
 * survive a reload.
 */
package dev.renmevia.carpentersdelight.fireproof;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

/**
 * Persists server-world fireproof markers without adding a block-entity record to protected
 * blocks.
 */
public final class FireproofWorldState extends class_18 {
    private static final String ID = "carpentersdelight_fireproof_blocks";
    private static final String ENTRIES = "Entries";

    /**
     * Window during which a detached drop can still be claimed, and also the minimum spacing
     * between full sweeps in cleanupPending.
     */
    private static final long PENDING_DROP_LIFETIME = 20L;

    private static final class_18.class_8645<FireproofWorldState> TYPE = new class_18.class_8645<>(
            FireproofWorldState::new, FireproofWorldState::fromNbt, class_4284.field_45077);

    /**
     * Keyed by method_10063 of the position. The value is the namespaced id string produced by
     * id().
     */
    private final Map<Long, String> protectedBlocks = new HashMap<>();
    private final Map<Long, PendingDrop> pendingDrops = new HashMap<>();

    /**
     * Starts at 0, so the first cleanupPending call always sweeps.
     */
    private long nextPendingCleanup;

    public static FireproofWorldState get(class_3218 level) {
        return level.method_17983().method_17924(TYPE, ID);
    }

    public static boolean isProtected(class_1937 level, class_2338 pos) {
        // Any level that is not a class_3218 reports false. The block compared is whatever
        // currently sits at pos.
        return level instanceof class_3218 server && get(server).matches(pos, level.method_8320(pos).method_26204());
    }

    public static boolean isMarked(class_3218 level, class_2338 pos, class_2248 block) {
        return get(level).matches(pos, block);
    }

    public static void mark(class_3218 level, class_2338 pos, class_2248 block) {
        get(level).put(pos, block);
    }

    public static void unmark(class_3218 level, class_2338 pos) {
        get(level).remove(pos, true);
    }

    public static void detachForDrop(class_3218 level, class_2338 pos, class_2248 block) {
        get(level).detach(level.method_8510(), pos, block);
    }

    /**
     * Passes whether the same block is still at pos; that decides whether a live marker is kept or
     * consumed.
     */
    public static boolean consumeDropProtection(class_3218 level, class_2338 pos, class_2248 block) {
        return get(level).consumeDrop(
                level.method_8510(), pos, block, level.method_8320(pos).method_27852(block));
    }

    private boolean matches(class_2338 pos, class_2248 block) {
        String expected = protectedBlocks.get(pos.method_10063());
        return expected != null && expected.equals(id(block));
    }

    private void put(class_2338 pos, class_2248 block) {
        long key = pos.method_10063();
        // Re-marking a position discards any pending drop left by an earlier detach there.
        pendingDrops.remove(key);
        String blockId = id(block);
        // put returns the previous id, so method_80 runs only when the entry is new or its id
        // changed; marking the same block twice changes nothing.
        if (!blockId.equals(protectedBlocks.put(key, blockId))) {
            method_80();
        }
    }

    private void detach(long time, class_2338 pos, class_2248 block) {
        cleanupPending(time);
        long key = pos.method_10063();
        String blockId = id(block);
        // The marker is removed even when its id differs, and the removal is saved. Only a
        // matching id leaves a pending drop.
        String removed = protectedBlocks.remove(key);
        if (blockId.equals(removed)) {
            // Example: detached at time 100, the drop stays claimable through time 120, because
            // consumeDrop accepts expiresAt >= time.
            pendingDrops.put(key, new PendingDrop(blockId, time + PENDING_DROP_LIFETIME));
            method_80();
        } else {
            if (removed != null) method_80();
            // Only this key's pending entry is looked at; it is dropped if it has already expired.
            clearExpired(time, key);
        }
    }

    private boolean consumeDrop(
            long time,
            class_2338 pos,
            class_2248 block,
            boolean blockStillPresent
    ) {
        cleanupPending(time);
        long key = pos.method_10063();
        String blockId = id(block);
        // A live marker for the same block grants protection. If the block is still there the
        // marker stays; otherwise it is cleared as a one-off claim.
        if (blockId.equals(protectedBlocks.get(key))) {
            if (blockStillPresent) return true;
            protectedBlocks.remove(key);
            pendingDrops.remove(key);
            method_80();
            return true;
        }

        // The pending entry is removed whether or not it qualifies, so each detach can be claimed
        // at most once and a late or mismatched call still discards it.
        PendingDrop pending = pendingDrops.remove(key);
        return pending != null && pending.expiresAt() >= time && pending.blockId().equals(blockId);
    }

    private void cleanupPending(long time) {
        // Sweeps at most once per PENDING_DROP_LIFETIME span. Expired entries can linger between
        // sweeps, which is why consumeDrop and clearExpired compare expiresAt themselves.
        if (time < nextPendingCleanup) return;
        nextPendingCleanup = time + PENDING_DROP_LIFETIME;
        pendingDrops.entrySet().removeIf(entry -> entry.getValue().expiresAt() < time);
    }

    private void remove(class_2338 pos, boolean forgetPendingDrop) {
        long key = pos.method_10063();
        boolean changed = protectedBlocks.remove(key) != null;
        // unmark passes true, so a pending drop here is forgotten even when no marker existed.
        // changed tracks only the marker map.
        if (forgetPendingDrop) pendingDrops.remove(key);
        if (changed) method_80();
    }

    private void clearExpired(long time, long key) {
        PendingDrop pending = pendingDrops.get(key);
        if (pending != null && pending.expiresAt() < time) pendingDrops.remove(key);
    }

    private static String id(class_2248 block) {
        // Namespaced id, unlike the lower-cased path alone that FireproofData matches on.
        return class_7923.field_41175.method_10221(block).toString();
    }

    private static FireproofWorldState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        FireproofWorldState state = new FireproofWorldState();
        class_2499 entries = nbt.method_10554(ENTRIES, 10);
        for (int i = 0; i < entries.size(); i++) {
            class_2487 entry = entries.method_10602(i);
            String blockId = entry.method_10558("Block");
            // Entries whose Block string does not parse through class_2960.method_12829 are
            // skipped. An entry that parses is kept even if no block has that id.
            if (class_2960.method_12829(blockId) != null) {
                state.protectedBlocks.put(entry.method_10537("Pos"), blockId);
            }
        }
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2499 entries = new class_2499();
        protectedBlocks.forEach((pos, blockId) -> {
            class_2487 entry = new class_2487();
            // Writes the packed long key unchanged, matching the method_10537 read in fromNbt.
            entry.method_10544("Pos", pos);
            entry.method_10582("Block", blockId);
            entries.add(entry);
        });
        nbt.method_10566(ENTRIES, entries);
        return nbt;
    }


    private record PendingDrop(String blockId, long expiresAt) {}
}
