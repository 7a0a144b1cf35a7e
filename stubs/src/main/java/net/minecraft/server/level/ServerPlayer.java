// Stand-in for Minecraft's ServerPlayer: the player on the server; not the game's code.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    /** gameMode */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    /**
     * Held here; the game derives a server player's level from the server's operator list.
     */
    private int permissionLevel;

    /** inventory: the slots this player takes over (a relog keeps them), or null for new ones */
    public ServerPlayer(ServerLevel level, UUID uuid, Inventory inventory) {
        super(level, uuid, inventory);
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    @Override
    public boolean m_7500_() {
        return f_8941_.m_9290_() == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return f_8941_.m_9290_() == GameType.SPECTATOR;
    }
}
