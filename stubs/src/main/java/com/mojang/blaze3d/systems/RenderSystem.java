// Stand-in for Mojang's RenderSystem: accepts the render state calls and draws nothing; not Mojang's code.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public class RenderSystem {
    /**
     * Every method here does nothing; Minecraft's RenderSystem sets OpenGL state.
     */
    public static void setShader(Supplier<?> shaderSupplier) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }
}
