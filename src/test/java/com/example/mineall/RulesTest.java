/*
 * Tests the slot string format, MineAllConfig.sanitizeRadialSlots and the two sync packets.
 * RadialSlotEntry and sanitizing are checked without a host. The packet test starts the host and
 * sends real packets both ways, then hand-builds buffers with a count of 1000 to show that decode
 * caps how many entries it reads, and finally feeds negative counts.
 */
package com.example.mineall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mineall.client.ClientStateCache;
import com.example.mineall.config.MineAllConfig;
import com.example.mineall.config.RadialSlotEntry;
import com.example.mineall.network.MineAllNetwork;
import com.example.mineall.network.PacketSyncClientSlots;
import com.example.mineall.network.PacketSyncState;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** The slot format, its sanitising and the sync packets' bounds. */
class RulesTest extends HostTestBase {

    @Test
    void serializeRoundTripAndLenientParsing() {
        for (RadialSlotEntry e : List.of(RadialSlotEntry.empty(), RadialSlotEntry.ores(false), RadialSlotEntry.logs(true),
                RadialSlotEntry.block("minecraft:stone", false))) {
            // serialize and deserialize agree for each kind of entry.
            assertEquals(e, RadialSlotEntry.deserialize(e.serialize()));
        }
        // The kind is trimmed and case-insensitive, and a missing flag reads as enabled.
        assertEquals(RadialSlotEntry.ores(true), RadialSlotEntry.deserialize(" ores "));
        // Only a true flag enables; "yes" reads as false.
        assertEquals(RadialSlotEntry.logs(false), RadialSlotEntry.deserialize("LOGS|yes"));
        // A block id is trimmed, lower-cased and given the minecraft namespace.
        assertEquals(RadialSlotEntry.block("minecraft:stone", true), RadialSlotEntry.deserialize("block| Stone |TRUE"));
        // With an extra field the entry reads as disabled.
        assertEquals(RadialSlotEntry.block("minecraft:stone", false), RadialSlotEntry.deserialize("BLOCK|stone|true|false"));
        // A blank id or an unknown kind yields EMPTY rather than an error.
        assertEquals(RadialSlotEntry.empty(), RadialSlotEntry.deserialize("BLOCK| |true"));
        assertEquals(RadialSlotEntry.empty(), RadialSlotEntry.deserialize("TREE|true"));
    }

    @Test
    void sanitizeForcesTheCategoriesAndDropsDuplicatesAndInvalidIds() {
        List<RadialSlotEntry> raw = List.of(RadialSlotEntry.logs(true), RadialSlotEntry.logs(false), RadialSlotEntry.block("stone", false),
                RadialSlotEntry.block("minecraft:stone", true), RadialSlotEntry.block("bedrock", true), RadialSlotEntry.ores(true),
                RadialSlotEntry.block("nope", true), RadialSlotEntry.block("water", true), RadialSlotEntry.block("dirt", true));
        List<RadialSlotEntry> expected = new ArrayList<>(Collections.nCopies(8, RadialSlotEntry.empty()));
        expected.set(0, RadialSlotEntry.ores(true));
        expected.set(1, RadialSlotEntry.logs(false));
        expected.set(2, RadialSlotEntry.block("minecraft:stone", false));
        // Slot 0 becomes ores(true) and slot 1 logs(false); stone and minecraft:stone are one
        // block, so only the first, disabled one keeps slot 2, and bedrock, nope, water and dirt
        // do not appear, leaving the rest EMPTY.
        assertEquals(expected, MineAllConfig.sanitizeRadialSlots(raw));
        // null gives the default slots, and a one-entry list is padded to eight.
        assertEquals(MineAllConfig.createDefaultRadialSlots(), MineAllConfig.sanitizeRadialSlots(null));
        assertEquals(8, MineAllConfig.sanitizeRadialSlots(List.of(RadialSlotEntry.ores(false))).size());
    }

    @Test
    void syncPacketsKeepTheSlotsAndClampTheirCounts() {
        start(false);
        List<RadialSlotEntry> slots = new ArrayList<>(MineAllConfig.createDefaultRadialSlots());
        slots.set(3, RadialSlotEntry.block("glass", true));
        // Client to server: the unqualified glass in slot 3 reaches the server's target list
        // namespaced.
        MineAllNetwork.INSTANCE.sendToServer(new PacketSyncClientSlots(slots));
        assertTrue(run("/mineall list").contains(" - minecraft:glass"));
        slots.set(3, RadialSlotEntry.block("dirt", false));
        // Server to client: the flag and the slots land in ClientStateCache, dirt namespaced as
        // minecraft:dirt.
        MineAllNetwork.INSTANCE.send(PacketDistributor.PLAYER.with(host::player), new PacketSyncState(false, slots));
        assertEquals(RadialSlotEntry.block("minecraft:dirt", false), ClientStateCache.getSlot(3));

        // Counts past the cap read only the capped number of entries, and a negative count none.
        PacketSyncClientSlots.handle(PacketSyncClientSlots.decode(entries(buf(), 16, "BLOCK|stone|true")),
                () -> new NetworkEvent.Context(host.player()));
        // Decoding read no further than the 16 entries present, so the cap is at most 16, and the
        // third entry, stone, was applied for the player.
        assertTrue(run("/mineall list").contains(" - minecraft:stone"));
        // Two booleans precede the count, and the state packet is handled with a null sender;
        // glass from the third entry lands in slot 2 of ClientStateCache.
        PacketSyncState.handle(PacketSyncState.decode(entries(buf().writeBoolean(true).writeBoolean(false), 64, "BLOCK|glass|true")),
                () -> new NetworkEvent.Context(null));
        assertEquals(RadialSlotEntry.block("minecraft:glass", true), ClientStateCache.getSlot(2));
        // Negative counts decode with no entries and without throwing.
        PacketSyncClientSlots.decode(buf().writeInt(-3));
        PacketSyncState.decode(buf().writeBoolean(true).writeBoolean(false).writeInt(-5));
    }

    private static FriendlyByteBuf buf() {
        return new FriendlyByteBuf(Unpooled.buffer());
    }

    /** A count of 1000, then exactly `present` entries, the third of them `third`. */
    private static FriendlyByteBuf entries(FriendlyByteBuf buf, int present, String third) {
        buf.writeInt(1000);
        for (int i = 0; i < present; i++) {
            // Every entry but the third is EMPTY, so only slot 2 carries a block.
            buf.m_130072_(i == 2 ? third : "EMPTY", 256);
        }
        return buf;
    }
}
