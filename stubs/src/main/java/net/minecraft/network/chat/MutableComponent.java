// Stand-in for Minecraft's MutableComponent: a literal or translatable text with one colour; not the game's code.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        // Replaces any earlier format; the game merges formats, so bold and red can combine.
        this.style = format;
        return this;
    }

    @Override
    public String getString() {
        return translatable ? Language.format(text, args) : text;
    }

    /** The text as the host prints it: its colour first, when it has one. */
    @Override
    public String toString() {
        return (style != null ? "(" + style.name().toLowerCase() + ") " : "") + getString();
    }
}
