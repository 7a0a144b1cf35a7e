// Stand-in for Minecraft's SwordItem: cuts cobwebs; not the game's code.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class SwordItem extends TieredItem {
    public SwordItem(int tier, int maxDamage) {
        super(tier, 15.0F, maxDamage);
    }

    @Override
    public boolean isCorrectToolForDrops(BlockState state) {
        return state.m_60713_(Blocks.f_50033_);
    }

    @Override
    public float getDestroySpeed(BlockState state) {
        // Minecraft's sword mines blocks in its sword-efficient tag at 1.5; here only cobwebs go
        // faster than 1.
        return state.m_60713_(Blocks.f_50033_) ? getSpeed() : 1.0F;
    }

    @Override
    public boolean canPerformAction(ToolAction action) {
        return action == ToolActions.SWORD_DIG;
    }
}
