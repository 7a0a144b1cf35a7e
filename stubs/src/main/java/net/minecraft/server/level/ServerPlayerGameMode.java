// Stand-in for Minecraft's ServerPlayerGameMode: the game mode and breaking a block as the player; not the game's code.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** getGameModeForPlayer */
    public GameType m_9290_() {
        return gameType;
    }

    /** changeGameModeForPlayer */
    public void m_9273_(GameType type) {
        this.gameType = type;
    }

    /**
     * destroyBlock: posts BreakEvent, removes the block, drops its item (and XP) where the held
     * tool may harvest it, and wears a survival player's tool by one.
     */
    public boolean m_9280_(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        // Unlike the game, adventure and spectator players are not restricted before the event.
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) {
            return false;
        }
        boolean survival = gameType == GameType.SURVIVAL || gameType == GameType.ADVENTURE;
        boolean drops = survival && ForgeHooks.isCorrectToolForDrops(state, player);
        level.m_46597_(pos, Blocks.f_50016_.m_49966_());

        ItemStack tool = player.m_21205_();
        // Any damageable tool wears by one, ignoring Unbreaking and the tool's kind.
        if (survival && tool.m_41763_()) {
            tool.m_41721_(tool.m_41773_() + 1);
            if (tool.m_41773_() >= tool.m_41776_()) {
                player.m_150109_().m_6836_(player.m_150109_().f_35977_, ItemStack.f_41583_);
            }
        }
        if (drops) {
            Block block = state.m_60734_();
            double x = pos.m_123341_() + 0.5;
            double y = pos.m_123342_() + 0.5;
            double z = pos.m_123343_() + 0.5;
            if (block.m_5456_() != Items.f_41852_) {
                // The game drops from the block's loot table, not a single block item.
                level.m_7967_(new ItemEntity(level, x, y, z, new ItemStack(block)));
            }
            if (block.getExperience() > 0) {
                level.m_7967_(new ExperienceOrb(level, x, y, z, block.getExperience()));
            }
        }
        return true;
    }
}
