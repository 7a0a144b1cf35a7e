// Stand-in for Forge's Tags: the forge block tags MineAll reads; not Forge's code.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> GLASS = create("glass");
        public static final TagKey<Block> GLASS_PANES = create("glass_panes");
        public static final TagKey<Block> ORES = create("ores");

        private static TagKey<Block> create(String name) {
            // Membership here comes from each block's own tag set, not from data pack tag files.
            return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", name));
        }
    }
}
