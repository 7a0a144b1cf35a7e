// Stand-in for Minecraft's BlockTags: the block tags MineAll reads; not the game's code.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Declares fifteen block tag keys, each built by create from a bare path in the block registry;
 * the game itself defines many more block tags than this stub.
 */
public final class BlockTags {
    /** LOGS */
    public static final TagKey<Block> f_13106_ = create("logs");
    /** LEAVES */
    public static final TagKey<Block> f_13035_ = create("leaves");
    /** WOOL */
    public static final TagKey<Block> f_13089_ = create("wool");
    /** GOLD_ORES */
    public static final TagKey<Block> f_13043_ = create("gold_ores");
    /** COAL_ORES */
    public static final TagKey<Block> f_144258_ = create("coal_ores");
    /** COPPER_ORES */
    public static final TagKey<Block> f_144259_ = create("copper_ores");
    /** DIAMOND_ORES */
    public static final TagKey<Block> f_144260_ = create("diamond_ores");
    /** EMERALD_ORES */
    public static final TagKey<Block> f_144261_ = create("emerald_ores");
    /** IRON_ORES */
    public static final TagKey<Block> f_144262_ = create("iron_ores");
    /** LAPIS_ORES */
    public static final TagKey<Block> f_144263_ = create("lapis_ores");
    /** REDSTONE_ORES */
    public static final TagKey<Block> f_144264_ = create("redstone_ores");
    /** MINEABLE_WITH_AXE */
    public static final TagKey<Block> f_144280_ = create("mineable/axe");
    /** MINEABLE_WITH_HOE */
    public static final TagKey<Block> f_144281_ = create("mineable/hoe");
    /** MINEABLE_WITH_PICKAXE */
    public static final TagKey<Block> f_144282_ = create("mineable/pickaxe");
    /** MINEABLE_WITH_SHOVEL */
    public static final TagKey<Block> f_144283_ = create("mineable/shovel");

    private BlockTags() {
    }

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name));
    }
}
