// Stand-in for Forge's FakePlayer: a server player that no person controls (machines, other mods); not Forge's code.
package net.minecraftforge.common.util;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level, String name) {
        super(level, UUID.nameUUIDFromBytes(("FakePlayer:" + name).getBytes()), null);
    }
}
