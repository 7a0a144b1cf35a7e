/*
 * Holds the client's copy of the on/off flag and the radial slot list, which server syncs write.
 * Every accessor is synchronized on the class. The list is replaced on update rather than changed
 * in place, so each reader gets a consistent snapshot.
 */
package com.example.mineall.client;

import com.example.mineall.config.MineAllConfig;
import com.example.mineall.config.RadialSlotEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClientStateCache {

    private static boolean enabled = true;
    /**
     * Before any sync, slot 0 holds ores, slot 1 holds logs and every other slot is empty.
     */
    private static List<RadialSlotEntry> slots = createInitialSlots();

    private ClientStateCache() {
    }

    private static List<RadialSlotEntry> createInitialSlots() {
        List<RadialSlotEntry> list = new ArrayList<>(MineAllConfig.RADIAL_SLOT_COUNT);
        list.add(RadialSlotEntry.ores(true));
        list.add(RadialSlotEntry.logs(true));
        for (int i = 2; i < MineAllConfig.RADIAL_SLOT_COUNT; i++) {
            list.add(RadialSlotEntry.empty());
        }
        return list;
    }

    public static synchronized void update(boolean newEnabled, List<RadialSlotEntry> newSlots) {
        enabled = newEnabled;
        // Always keep exactly 8 slots, padding missing ones with empty entries
        List<RadialSlotEntry> copy = new ArrayList<>(MineAllConfig.RADIAL_SLOT_COUNT);
        for (int i = 0; i < MineAllConfig.RADIAL_SLOT_COUNT; i++) {
            // Entries past RADIAL_SLOT_COUNT are dropped, and a null list gives all empty slots.
            if (newSlots != null && i < newSlots.size()) {
                copy.add(newSlots.get(i));
            } else {
                copy.add(RadialSlotEntry.empty());
            }
        }
        slots = copy;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized List<RadialSlotEntry> getSlots() {
        // Returns a read-only copy, so later updates never change a list the caller already holds.
        return Collections.unmodifiableList(new ArrayList<>(slots));
    }

    public static synchronized RadialSlotEntry getSlot(int index) {
        // An out-of-range index gives an empty entry instead of throwing.
        if (index < 0 || index >= slots.size()) {
            return RadialSlotEntry.empty();
        }
        return slots.get(index);
    }
}
