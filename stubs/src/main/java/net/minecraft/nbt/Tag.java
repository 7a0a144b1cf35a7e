// Stand-in for Minecraft's NBT Tag: a value with its type id; not the game's code.
package net.minecraft.nbt;

public interface Tag {
    /** getId: 1 byte, 8 string, 9 list, 10 compound */
    byte m_7060_();
}
