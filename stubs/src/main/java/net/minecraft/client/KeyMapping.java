// Stand-in for Minecraft's KeyMapping: a named key that counts its presses; not the game's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final int keyCode;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** consumeClick: true once for each press */
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** matches(keyCode, scanCode) */
    public boolean m_90832_(int keyCode, int scanCode) {
        // Ignores the scan code and input type; Minecraft matches SCANCODE keys by scan code.
        return keyCode == this.keyCode;
    }

    /** A press of the bound key while no screen is open. */
    public void press() {
        clickCount++;
    }
}
