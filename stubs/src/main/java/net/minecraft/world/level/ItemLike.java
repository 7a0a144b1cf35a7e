// Stand-in for Minecraft's ItemLike: anything that stands for an item (items and blocks); not the game's code.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
