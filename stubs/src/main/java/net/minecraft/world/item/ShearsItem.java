// Stand-in for Minecraft's ShearsItem: cuts cobwebs, leaves and wool; not the game's code.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class ShearsItem extends Item {
    public ShearsItem() {
        super(1, 238);
    }

    @Override
    public boolean isCorrectToolForDrops(BlockState state) {
        // Minecraft's shears count only cobwebs, redstone wire and tripwire as the correct tool.
        return state.m_60713_(Blocks.f_50033_) || state.m_204336_(BlockTags.f_13035_) || state.m_204336_(BlockTags.f_13089_);
    }

    @Override
    public boolean canPerformAction(ToolAction action) {
        return action == ToolActions.SHEARS_DIG;
    }
}
