// Stand-in for Mojang's InputConstants: the kinds of input a key mapping binds; not Mojang's code.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        KEYSYM, SCANCODE, MOUSE
    }
}
