/*
 * Client-only mod-bus hooks that set up input, screens and config syncing. The key-mapping event
 * registers the two keys. Client setup binds the radial menu type to its screen, puts the
 * tick-based key handler on the Forge bus and enables the optional JEI hooks. When the client
 * config reloads, the spec is read again and the slots are pushed to the server.
 */
package com.example.mineall.client;

import com.example.mineall.client.gui.MineAllRadialScreen;
import com.example.mineall.compat.jei.JeiCompat;
import com.example.mineall.config.MineAllConfig;
import com.example.mineall.inventory.MineAllMenus;
import com.example.mineall.inventory.MineAllRadialMenu;
import com.example.mineall.network.MineAllNetwork;
import com.example.mineall.network.PacketSyncClientSlots;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "mineall", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {

    private ClientSetup() {
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        ClientKeyHandler.registerKeys(event);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Queued with enqueueWork so the menu type is bound to its screen factory on the main
        // thread.
        event.enqueueWork(() -> MenuScreens.<MineAllRadialMenu, MineAllRadialScreen>m_96206_(
                MineAllMenus.RADIAL_MENU.get(),
                (menu, playerInventory, title) -> new MineAllRadialScreen(menu, playerInventory, title)
        ));
        MinecraftForge.EVENT_BUS.register(new ClientKeyHandler());
        JeiCompat.registerClientHandlersIfLoaded();
    }

    @SubscribeEvent
    public static void onClientConfigReload(ModConfigEvent.Reloading event) {
        // Reload events fire for every config of this mod, COMMON included; only the CLIENT spec,
        // compared by identity, is handled here.
        if (event.getConfig().getSpec() != MineAllConfig.CLIENT_SPEC) {
            return;
        }
        MineAllConfig.syncClientFromSpec();
        Minecraft mc = Minecraft.m_91087_();
        // Only upload the reloaded slots while connected to a server
        if (mc.f_91074_ != null && mc.m_91403_() != null) {
            MineAllNetwork.INSTANCE.sendToServer(new PacketSyncClientSlots(MineAllConfig.getRadialSlotsSnapshot()));
        }
    }
}
