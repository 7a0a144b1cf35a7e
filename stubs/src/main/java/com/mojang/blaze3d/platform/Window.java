// Stand-in for Mojang's Window: a 640x360 GUI-pixel window that is never opened; not Mojang's code.
package com.mojang.blaze3d.platform;

public class Window {
    /** A handle GLFW never created: GLFW, not initialised, answers RELEASE for its mouse buttons. */
    private static final long HANDLE = 1L;

    /** getWindow: the GLFW handle */
    public long m_85439_() {
        return HANDLE;
    }

    /** getGuiScaledWidth */
    public int m_85445_() {
        // Fixed here; Minecraft computes it from the window size and GUI scale.
        return 640;
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return 360;
    }
}
