// Stand-in for Minecraft's block state Property: a named property with its allowed values; not the game's code.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/**
 * A final class with a fixed value list, where the game's Property is abstract.
 */
public final class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    public Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    /** getName */
    public String m_61708_() {
        return name;
    }

    /** getPossibleValues */
    public List<T> m_6908_() {
        return values;
    }
}
