/*
 * Client key bindings that turn key presses into server requests: one key toggles the feature and
 * the other asks the server to open the radial GUI. ClientSetup registers the two mappings through
 * the key-mapping event. An instance of this class must also be put on the Forge bus so the tick
 * handler runs.
 */
package com.example.mineall.client;

import com.example.mineall.network.MineAllNetwork;
import com.example.mineall.network.PacketRadialAction;
import com.example.mineall.network.PacketToggleMineAll;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

public class ClientKeyHandler {

    /**
     * Defaults to V; both mappings share one category key, so they are grouped together in the
     * controls list.
     */
    public static final KeyMapping KEY_TOGGLE = new KeyMapping(
            "key.mineall.toggle",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            "key.categories.mineall"
    );

    public static final KeyMapping KEY_OPEN_GUI = new KeyMapping(
            "key.mineall.open_gui",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_K,
            "key.categories.mineall"
    );

    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(KEY_TOGGLE);
        event.register(KEY_OPEN_GUI);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire at both START and END; filtering to END makes input handling run once
        // per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        // No packets are sent before the player has joined or while a screen is open.
        if (mc.f_91074_ == null || mc.f_91080_ != null) {
            return;
        }
        // Each pass of the loop sends its own packet, so several presses within one tick reach the
        // server as several separate toggle requests.
        while (KEY_TOGGLE.m_90859_()) {
            MineAllNetwork.INSTANCE.sendToServer(new PacketToggleMineAll());
        }
        while (KEY_OPEN_GUI.m_90859_()) {
            MineAllNetwork.INSTANCE.sendToServer(PacketRadialAction.openGui());
        }
    }
}
