// Stand-in for Minecraft's Blocks: the few blocks MineAll and the console host use, registered with their items; not the game's code.
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /** The log's axis; y, the first value, is the default. */
    public static final Property<String> AXIS = new Property<>("axis", List.of("y", "x", "z"));
    private static final TagKey<Block> FORGE_LOGS = TagKey.m_203882_(Registries.f_256747_,
            new ResourceLocation("forge", "logs"));

    /** AIR */
    public static final Block f_50016_ = register("air", new Block(0.0F, -1, 0, Set.of(), List.of()));
    /** STONE */
    public static final Block f_50069_ = register("stone", plain(1.5F, 0, BlockTags.f_144282_));
    /** DIRT */
    public static final Block f_50493_ = register("dirt", plain(0.5F, -1, BlockTags.f_144283_));
    /** OAK_LOG */
    public static final Block f_49999_ = register("oak_log",
            new Block(2.0F, -1, 0, tags(BlockTags.f_13106_, FORGE_LOGS, BlockTags.f_144280_), List.of(AXIS)));
    public static final Block OAK_LEAVES = register("oak_leaves", plain(0.2F, -1, BlockTags.f_13035_, BlockTags.f_144281_));
    public static final Block WHITE_WOOL = register("white_wool", plain(0.8F, -1, BlockTags.f_13089_));
    public static final Block COAL_ORE = register("coal_ore", ore(0, 1, BlockTags.f_144258_));
    public static final Block IRON_ORE = register("iron_ore", ore(1, 0, BlockTags.f_144262_));
    /** DIAMOND_ORE */
    public static final Block f_50089_ = register("diamond_ore", ore(2, 1, BlockTags.f_144260_));
    /** NETHER_QUARTZ_ORE */
    public static final Block f_50331_ = register("nether_quartz_ore", ore(0, 1, BlockTags.f_144282_));
    /** ANCIENT_DEBRIS */
    public static final Block f_50722_ = register("ancient_debris", ore(3, 0, BlockTags.f_144282_));
    /** COBWEB: needs a sword or shears for its drop */
    public static final Block f_50033_ = register("cobweb", plain(4.0F, 0));
    public static final Block GLASS = register("glass", new AbstractGlassBlock(tags(Tags.Blocks.GLASS)));
    public static final Block GLASS_PANE = register("glass_pane", plain(0.3F, -1, Tags.Blocks.GLASS_PANES));
    /** TINTED_GLASS */
    public static final Block f_152498_ = register("tinted_glass", new AbstractGlassBlock(Set.of()));
    /** BEDROCK */
    public static final Block f_50752_ = register("bedrock", plain(-1.0F, -1));
    /** BARRIER */
    public static final Block f_50375_ = register("barrier", plain(-1.0F, -1));
    public static final Block WATER = register("water", new LiquidBlock());

    @SafeVarargs
    private static Set<TagKey<Block>> tags(TagKey<Block>... tags) {
        return new HashSet<>(List.of(tags));
    }

    @SafeVarargs
    private static Block plain(float destroyTime, int requiredTier, TagKey<Block>... tags) {
        return new Block(destroyTime, requiredTier, 0, tags(tags), List.of());
    }

    private static Block ore(int requiredTier, int experience, TagKey<Block> oreTag) {
        return new Block(3.0F, requiredTier, experience, tags(oreTag, Tags.Blocks.ORES, BlockTags.f_144282_), List.of());
    }

    private static Block register(String name, Block block) {
        ResourceLocation id = new ResourceLocation(name);
        // Each block also gets a BlockItem registered under the same name here, where the game's
        // Blocks registers only blocks and creates their items in Items.
        ForgeRegistries.BLOCKS.register(id, block);
        // Air and fluids have no item of their own.
        if (!name.equals("air") && !(block instanceof LiquidBlock)) {
            ForgeRegistries.ITEMS.register(id, new BlockItem(block));
        }
        return block;
    }
}
