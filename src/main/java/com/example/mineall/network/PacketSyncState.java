/*
 * Sends the server's view of a player to the client: an enabled flag, the radial slot list and a
 * requestClientUpload flag. Encoding writes the two flags first, then a count capped at 64 and one
 * string per slot. Decode reads them back in the same order. On the client, all three values go to
 * ClientPacketHandlers.handleSyncState.
 */
package com.example.mineall.network;

import com.example.mineall.client.ClientPacketHandlers;
import com.example.mineall.config.RadialSlotEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class PacketSyncState {
    private final boolean enabled;
    private final List<RadialSlotEntry> slots;
    /**
     * This flag is passed straight through to handleSyncState. The two-argument constructor sets
     * it to false.
     */
    private final boolean requestClientUpload;

    public PacketSyncState(boolean enabled, List<RadialSlotEntry> slots) {
        this(enabled, slots, false);
    }

    public PacketSyncState(boolean enabled, List<RadialSlotEntry> slots, boolean requestClientUpload) {
        this.enabled = enabled;
        this.slots = slots != null ? new ArrayList<>(slots) : new ArrayList<>();
        this.requestClientUpload = requestClientUpload;
    }

    public static void encode(PacketSyncState msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.enabled);
        buf.writeBoolean(msg.requestClientUpload);
        // Up to 64 entries are written here, four times the 16-entry cap used for uploads in
        // PacketSyncClientSlots. Null entries go out as EMPTY.
        int size = Math.min(msg.slots.size(), 64);
        buf.writeInt(size);
        for (int i = 0; i < size; i++) {
            RadialSlotEntry entry = msg.slots.get(i);
            buf.m_130072_(entry != null ? entry.serialize() : "EMPTY", 256);
        }
    }

    public static PacketSyncState decode(FriendlyByteBuf buf) {
        boolean enabled = buf.readBoolean();
        boolean requestClientUpload = buf.readBoolean();
        int size = buf.readInt();
        // The count is clamped to the range 0 to 64 to match encode, so a size of -5 reads nothing
        // and a size of 100 reads 64 strings.
        int safeSize = Math.max(0, Math.min(size, 64));
        List<RadialSlotEntry> slots = new ArrayList<>(safeSize);
        for (int i = 0; i < safeSize; i++) {
            slots.add(RadialSlotEntry.deserialize(buf.m_130136_(256)));
        }
        return new PacketSyncState(enabled, slots, requestClientUpload);
    }

    public static void handle(PacketSyncState msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // DistExecutor runs the handler only on the physical client. The nested suppliers keep
        // ClientPacketHandlers from being loaded on a dedicated server.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientPacketHandlers.handleSyncState(msg.enabled, msg.slots, msg.requestClientUpload)
        ));
        ctx.setPacketHandled(true);
    }
}
