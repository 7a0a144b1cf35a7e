// Stand-in for Minecraft's Inventory: 36 slots, the first 9 the hotbar; not the game's code.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    /** selected: the hotbar slot in hand */
    public int f_35977_;
    /** player */
    public final Player f_35978_;
    private final List<ItemStack> items;

    public Inventory(Player player) {
        this(player, new ArrayList<>());
        // Minecraft's inventory also has four armour slots and an offhand slot, 41 in all; this
        // stub has only these 36.
        for (int i = 0; i < 36; i++) {
            items.add(ItemStack.f_41583_);
        }
    }

    /** An inventory over the same slots as another (the client player's view of its server player). */
    public Inventory(Player player, Inventory shared) {
        this(player, shared.items);
    }

    private Inventory(Player player, List<ItemStack> items) {
        this.f_35978_ = player;
        this.items = items;
    }

    /** getContainerSize */
    public int m_6643_() {
        return items.size();
    }

    /** getItem */
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    /** setItem */
    public void m_6836_(int slot, ItemStack stack) {
        // A slot outside 0 to 35 throws here, where Minecraft's setItem ignores it.
        items.set(slot, stack);
    }

    /** getSelected */
    public ItemStack m_36056_() {
        return m_8020_(f_35977_);
    }

    /**
     * add: merges into stacks of the same item, then fills empty slots; the given stack shrinks by
     * what fit. True when any of it fit.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            // Minecraft first tops up the selected hotbar slot and the offhand; this stub merges
            // in slot order.
            for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
                ItemStack slot = items.get(i);
                if (pass == 0 && !slot.m_41619_() && ItemStack.m_150942_(slot, stack)) {
                    int move = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                    if (move > 0) {
                        slot.m_41764_(slot.m_41613_() + move);
                        stack.m_41764_(stack.m_41613_() - move);
                    }
                } else if (pass == 1 && slot.m_41619_()) {
                    int move = Math.min(stack.m_41613_(), stack.m_41741_());
                    ItemStack placed = stack.m_41777_();
                    placed.m_41764_(move);
                    items.set(i, placed);
                    stack.m_41764_(stack.m_41613_() - move);
                }
            }
        }
        return stack.m_41613_() < before;
    }
}
