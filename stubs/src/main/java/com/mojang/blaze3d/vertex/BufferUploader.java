// Stand-in for Mojang's BufferUploader: takes the finished buffer and draws nothing; not Mojang's code.
package com.mojang.blaze3d.vertex;

/**
 * drawWithShader draws nothing here; Minecraft's uploads the buffer and draws it.
 */
public class BufferUploader {
    /** drawWithShader */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
    }
}
