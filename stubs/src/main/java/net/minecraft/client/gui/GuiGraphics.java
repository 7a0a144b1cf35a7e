// Stand-in for Minecraft's GuiGraphics: draws nothing; prints text, fills, items and tooltips at their screen position; not the game's code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    private String at(int x, int y) {
        Vector3f p = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
        return Math.round(p.x) + "," + Math.round(p.y);
    }

    /** drawCenteredString: x is the text's centre */
    public void m_280137_(Font font, String text, int x, int y, int color) {
        // Prints the centre point, not the left edge Minecraft draws from.
        System.out.println("text " + at(x, y) + " \"" + text + "\"");
    }

    /** drawString: returns the x after the text */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        System.out.println("text " + at(x, y) + " \"" + text + "\"");
        return x + font.m_92895_(text);
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        // Corners print as given; Minecraft's fill swaps them so the first is smaller.
        System.out.println("fill " + at(x1, y1) + " to " + at(x2, y2) + String.format(" #%08X", color));
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            System.out.println("item " + at(x, y) + " " + stack.m_41720_());
        }
    }

    /** renderTooltip(font, stack, x, y) */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        // Prints only the hover name; Minecraft's item tooltip shows all its lines.
        System.out.println("tooltip " + at(x, y) + " \"" + stack.m_41786_().getString() + "\"");
    }

    /** renderTooltip(font, lines, image, x, y) */
    public void m_280677_(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        for (Component line : lines) {
            System.out.println("tooltip " + at(x, y) + " \"" + line.getString() + "\"");
        }
    }
}
