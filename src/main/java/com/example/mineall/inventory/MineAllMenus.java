/*
 * Registers the radial menu's container type under the "mineall" namespace through a deferred
 * register, so RADIAL_MENU resolves only after MENUS has been attached to the mod event bus.
 */
package com.example.mineall.inventory;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class MineAllMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "mineall");

    /**
     * The factory ignores the extra data buffer and builds the menu from only the window id and
     * the player inventory.
     */
    public static final RegistryObject<MenuType<MineAllRadialMenu>> RADIAL_MENU = MENUS.register("radial_menu",
            () -> IForgeMenuType.create((id, inventory, data) -> new MineAllRadialMenu(id, inventory)));

    private MineAllMenus() {
    }
}
