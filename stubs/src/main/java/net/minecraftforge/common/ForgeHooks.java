// Stand-in for Forge's ForgeHooks: whether the player's held item gets a block's drops; not Forge's code.
package net.minecraftforge.common;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class ForgeHooks {
    public static boolean isCorrectToolForDrops(BlockState state, Player player) {
        // Posts no harvest-check event, unlike Forge.
        return !state.m_60734_().requiresCorrectToolForDrops() || player.m_21205_().m_41735_(state);
    }
}
