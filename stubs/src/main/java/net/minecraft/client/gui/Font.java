// Stand-in for Minecraft's Font: a fixed 6 pixels a character; nothing is drawn; not the game's code.
package net.minecraft.client.gui;

public class Font {
    /** width */
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
