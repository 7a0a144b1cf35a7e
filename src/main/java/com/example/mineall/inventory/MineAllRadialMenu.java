/*
 * Supplies the container menu the radial screen opens with, registered under
 * MineAllMenus.RADIAL_MENU with the caller's container id. It owns no slots, so m_7648_ hands back
 * ItemStack.f_41583_ for every index, and m_6875_ accepts every player without a check.
 */
package com.example.mineall.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The menu behind the radial screen. It holds no slots; the radial screen edits the player's
 * state through packets, so there is nothing to move or to validate here.
 */
public class MineAllRadialMenu extends AbstractContainerMenu {

    public MineAllRadialMenu(int containerId, Inventory playerInventory) {
        super(MineAllMenus.RADIAL_MENU.get(), containerId);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // No slots, so shift-click has nothing to move.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
