/*
 * Uploads the client's radial slot list to the server, where handle passes it to
 * MineAllHandler.setPlayerRadialSlots for the sending player. The list is copied on construction,
 * and at most 16 entries are written and read.
 */
package com.example.mineall.network;

import com.example.mineall.config.RadialSlotEntry;
import com.example.mineall.handler.MineAllHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketSyncClientSlots {
    private final List<RadialSlotEntry> slots;

    public PacketSyncClientSlots(List<RadialSlotEntry> slots) {
        this.slots = slots != null ? new ArrayList<>(slots) : new ArrayList<>();
    }

    public static void encode(PacketSyncClientSlots msg, FriendlyByteBuf buf) {
        // Only the first 16 entries are written. A null entry is sent as the text EMPTY, which
        // decode passes to RadialSlotEntry.deserialize like any other string.
        int size = Math.min(msg.slots.size(), 16);
        buf.writeInt(size);
        for (int i = 0; i < size; i++) {
            RadialSlotEntry entry = msg.slots.get(i);
            buf.m_130072_(entry != null ? entry.serialize() : "EMPTY", 256);
        }
    }

    public static PacketSyncClientSlots decode(FriendlyByteBuf buf) {
        int size = buf.readInt();
        // Clamping the count to the range 0 to 16 bounds both the allocation and the loop. For
        // example, a count of 40 reads 16 strings and a count of -3 reads none.
        int safeSize = Math.max(0, Math.min(size, 16));
        List<RadialSlotEntry> list = new ArrayList<>(safeSize);
        for (int i = 0; i < safeSize; i++) {
            list.add(RadialSlotEntry.deserialize(buf.m_130136_(256)));
        }
        return new PacketSyncClientSlots(list);
    }

    public static void handle(PacketSyncClientSlots msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // Packets without a player sender are ignored. The work runs on the server thread
            // queued above.
            if (player != null) {
                MineAllHandler.setPlayerRadialSlots(player, msg.slots, true);
            }
        });
        ctx.setPacketHandled(true);
    }
}
