// Stand-in for Minecraft's AbstractGlassBlock: the glass block family; not the game's code.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Set;

import net.minecraft.tags.TagKey;

public class AbstractGlassBlock extends Block {
    public AbstractGlassBlock(Set<TagKey<Block>> tags) {
        super(0.3F, -1, 0, tags, List.of());
    }
}
