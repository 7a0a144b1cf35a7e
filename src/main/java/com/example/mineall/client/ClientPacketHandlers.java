/*
 * Applies a state sync from the server on the client, then tells an open radial screen to refresh.
 */
package com.example.mineall.client;

import com.example.mineall.client.gui.MineAllRadialScreen;
import com.example.mineall.config.MineAllConfig;
import com.example.mineall.config.RadialSlotEntry;
import com.example.mineall.network.MineAllNetwork;
import com.example.mineall.network.PacketSyncClientSlots;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class ClientPacketHandlers {

    private ClientPacketHandlers() {
    }

    public static void handleSyncState(boolean enabled, List<RadialSlotEntry> slots, boolean requestClientUpload) {
        // When the server asks for an upload, the local config slots win: they fill the cache and
        // are sent back, and the server's slot list is ignored. Otherwise the server's slots
        // overwrite both the cache and the local config.
        if (requestClientUpload) {
            List<RadialSlotEntry> localSlots = MineAllConfig.getRadialSlotsSnapshot();
            ClientStateCache.update(enabled, localSlots);
            MineAllNetwork.INSTANCE.sendToServer(new PacketSyncClientSlots(localSlots));
        } else {
            ClientStateCache.update(enabled, slots);
            MineAllConfig.replaceLocalRadialSlots(slots);
        }
        Screen current = Minecraft.m_91087_().f_91080_;
        if (current instanceof MineAllRadialScreen radial) {
            radial.onStateSynced();
        }
    }
}
