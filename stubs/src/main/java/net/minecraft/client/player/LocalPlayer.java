// Stand-in for Minecraft's LocalPlayer: the client's player, seeing its server player's inventory; not the game's code.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        super(serverPlayer.m_9236_(), serverPlayer.m_20148_(), serverPlayer.m_150109_());
        this.serverPlayer = serverPlayer;
    }

    @Override
    public boolean m_7500_() {
        // Game mode comes straight from the server player here, not the client.
        return serverPlayer.m_7500_();
    }

    @Override
    public boolean m_5833_() {
        return serverPlayer.m_5833_();
    }
}
