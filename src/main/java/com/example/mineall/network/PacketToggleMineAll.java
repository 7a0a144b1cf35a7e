/*
 * Carries the toggle key press from client to server as a message with no fields: encode writes
 * nothing and decode builds a new instance. handle defers the work to the network context's queue,
 * where the sending ServerPlayer is looked up and passed to MineAllHandler.togglePlayerState. It
 * marks the packet handled straight away, before that queued work runs.
 */
package com.example.mineall.network;

import com.example.mineall.handler.MineAllHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client when the toggle key is pressed. It carries no payload; the server flips the
 * sender's state, which saves it, syncs the client and shows the ON/OFF action-bar line.
 */
public class PacketToggleMineAll {

    public static void encode(PacketToggleMineAll msg, FriendlyByteBuf buf) {
        // Nothing to write: the packet's index alone says what to do.
    }

    public static PacketToggleMineAll decode(FriendlyByteBuf buf) {
        return new PacketToggleMineAll();
    }

    public static void handle(PacketToggleMineAll msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The sender is null when no player sent the packet, and then nothing runs.
        ctx.enqueueWork(() -> {
            // Read inside the queued task, so the lookup and the toggle both run on the thread
            // enqueueWork hands the work to, the server's main thread.
            ServerPlayer player = ctx.getSender();
            if (player != null) {
                MineAllHandler.togglePlayerState(player);
            }
        });
        // Set during the network call itself; the toggle happens only later, when the queued task
        // runs.
        ctx.setPacketHandled(true);
    }
}
