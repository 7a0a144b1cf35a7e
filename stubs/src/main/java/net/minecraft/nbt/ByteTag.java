// Stand-in for Minecraft's ByteTag: a byte (booleans are stored as 0 or 1); not the game's code.
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
    @Override
    public byte m_7060_() {
        return 1;
    }
}
