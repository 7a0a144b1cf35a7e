// Stand-in for Minecraft's DiggerItem: pickaxe, axe, shovel and hoe, each with its mineable tag; not the game's code.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> mineable;
    private final ToolAction action;

    public DiggerItem(int tier, float speed, int maxDamage, TagKey<Block> mineable, ToolAction action) {
        super(tier, speed, maxDamage);
        this.mineable = mineable;
        this.action = action;
    }

    @Override
    public boolean isCorrectToolForDrops(BlockState state) {
        return state.m_204336_(mineable) && getTier() >= state.m_60734_().getRequiredTier();
    }

    @Override
    public float getDestroySpeed(BlockState state) {
        return state.m_204336_(mineable) ? getSpeed() : 1.0F;
    }

    @Override
    public boolean canPerformAction(ToolAction toolAction) {
        // Minecraft's axes, shovels and hoes also report their strip, flatten or till actions;
        // here only the dig action matches.
        return toolAction == action;
    }
}
