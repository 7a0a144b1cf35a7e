// Stand-in for Minecraft's CompoundTag: named tags; not the game's code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** getCompound: the stored compound, or a new empty one that is not stored */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** contains(key) */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** contains(key, type) */
    public boolean m_128425_(String key, int type) {
        // Type 99, which the game takes as any numeric tag, matches nothing here.
        Tag tag = tags.get(key);
        return tag != null && tag.m_7060_() == type;
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        // Only a ByteTag counts; the game reads any numeric tag.
        return tags.get(key) instanceof ByteTag b && b.value() != 0;
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        tags.put(key, new ByteTag((byte) (value ? 1 : 0)));
    }

    /** put */
    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    /** getList(key, type): the stored list of that element type, else a new empty one */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag list && (list.size() == 0 || list.m_7264_() == type)) {
            return list;
        }
        return new ListTag();
    }

    @Override
    public byte m_7060_() {
        return 10;
    }
}
