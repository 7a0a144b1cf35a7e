// Stand-in for Minecraft's ClientPacketListener: the client's connection, here to the integrated server's player; not the game's code.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /** The player this connection speaks for on the integrated server. */
    public ServerPlayer getServerPlayer() {
        // The game's client listener holds no server player.
        return serverPlayer;
    }
}
