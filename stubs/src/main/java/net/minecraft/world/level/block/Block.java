// Stand-in for Minecraft's Block: hardness, the tool it needs, its tags and properties; not the game's code.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block implements ItemLike {
    private final float destroyTime;
    private final int requiredTier;
    private final int experience;
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState;

    /**
     * requiredTier: -1 when any tool (or none) gets the drops, else the lowest tool tier that does;
     * experience: the XP one break drops for the right tool.
     */
    public Block(float destroyTime, int requiredTier, int experience, Set<TagKey<Block>> tags, List<Property<?>> properties) {
        this.destroyTime = destroyTime;
        this.requiredTier = requiredTier;
        this.experience = experience;
        this.tags = tags;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        // A property's first value is its default.
        properties.forEach(p -> values.put(p, p.m_6908_().get(0)));
        this.defaultState = new BlockState(this, values);
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return defaultState;
    }

    /** defaultDestroyTime: -1 for unbreakable blocks */
    public float m_155943_() {
        return destroyTime;
    }

    public boolean requiresCorrectToolForDrops() {
        return requiredTier >= 0;
    }

    public int getRequiredTier() {
        return requiredTier;
    }

    public int getExperience() {
        return experience;
    }

    public Set<TagKey<Block>> getTags() {
        return tags;
    }

    @Override
    public Item m_5456_() {
        return Item.m_41439_(this);
    }

    @Override
    public String toString() {
        // Gives the bare id, where Minecraft's Block.toString wraps it as Block{id}.
        return String.valueOf(ForgeRegistries.BLOCKS.getKey(this));
    }
}
