// Stand-in for Minecraft's ListTag: a list of tags of one type; not the game's code.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public boolean add(Tag tag) {
        if (!list.isEmpty() && list.get(0).m_7060_() != tag.m_7060_()) {
            // The game throws UnsupportedOperationException here instead of returning false.
            return false;
        }
        return list.add(tag);
    }

    public int size() {
        return list.size();
    }

    /** getElementType */
    public byte m_7264_() {
        return list.isEmpty() ? 0 : list.get(0).m_7060_();
    }

    /** getString(i): the string at i, "" when it is no string */
    public String m_128778_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof StringTag s ? s.value() : "";
    }

    @Override
    public byte m_7060_() {
        return 9;
    }
}
