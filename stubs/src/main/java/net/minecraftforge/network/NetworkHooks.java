// Stand-in for Forge's NetworkHooks: opens a menu on the server and its screen on the client; not Forge's code.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static int nextContainerId;

    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        // One counter shared by all players here, unlike Forge.
        int id = nextContainerId = nextContainerId % 100 + 1;
        AbstractContainerMenu serverMenu = provider.m_7208_(id, player.m_150109_(), player);
        if (serverMenu == null) {
            return;
        }
        // Only assigned here; Forge also closes the old menu first and calls initMenu.
        player.f_36096_ = serverMenu;
        // What the open-screen packet does on the client of this player.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91403_() == null || mc.m_91403_().getServerPlayer() != player) {
            return;
        }
        MenuType<?> type = serverMenu.m_6772_();
        AbstractContainerMenu clientMenu = type.create(id, mc.f_91074_.m_150109_(), new FriendlyByteBuf(Unpooled.buffer()));
        MenuScreens.create(type, clientMenu, mc.f_91074_.m_150109_(), provider.m_5446_());
    }
}
