// Stand-in for Mojang's VertexFormat: named vertex layouts and draw modes; not Mojang's code.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        /**
         * Lacks Minecraft's line modes.
         */
        TRIANGLES, TRIANGLE_STRIP, TRIANGLE_FAN, QUADS
    }
}
