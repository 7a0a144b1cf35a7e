// Stand-in for Minecraft's GameRenderer: the shader MineAll asks for; nothing is drawn; not the game's code.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final Object POSITION_COLOR_SHADER = new Object();

    /** getPositionColorShader */
    public static Object m_172811_() {
        // A plain Object, not a shader.
        return POSITION_COLOR_SHADER;
    }
}
