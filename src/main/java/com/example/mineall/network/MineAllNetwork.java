/*
 * Sets up the mod's network channel and binds four packet types to it, each with its encoder,
 * decoder, handler and allowed direction. registerMessages must run before any of these packets is
 * sent, and both sides must register in the same order.
 */
package com.example.mineall.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class MineAllNetwork {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The client and server accept each other only when both report exactly "1", and the same
     * equality check applies in both directions, so changing PROTOCOL_VERSION makes peers with the
     * old value incompatible.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("mineall", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private MineAllNetwork() {
    }

    public static void registerMessages() {
        // Discriminators come from registration order: 0 is toggle, 1 is sync state, 2 is radial
        // action and 3 is client slots. Reordering or inserting a call shifts every later id.
        int id = 0;

        INSTANCE.registerMessage(
                id++,
                PacketToggleMineAll.class,
                PacketToggleMineAll::encode,
                PacketToggleMineAll::decode,
                PacketToggleMineAll::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        INSTANCE.registerMessage(
                id++,
                PacketSyncState.class,
                PacketSyncState::encode,
                PacketSyncState::decode,
                PacketSyncState::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        INSTANCE.registerMessage(
                id++,
                PacketRadialAction.class,
                PacketRadialAction::encode,
                PacketRadialAction::decode,
                PacketRadialAction::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        INSTANCE.registerMessage(
                id++,
                PacketSyncClientSlots.class,
                PacketSyncClientSlots::encode,
                PacketSyncClientSlots::decode,
                PacketSyncClientSlots::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
    }
}
