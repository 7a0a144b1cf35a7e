// Stand-in for Mojang's BufferBuilder: counts the vertices it is given; nothing is drawn; not Mojang's code.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class BufferBuilder {
    public record RenderedBuffer(VertexFormat.Mode mode, int vertexCount) {
    }

    private VertexFormat.Mode mode;
    private int vertices;

    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.vertices = 0;
    }

    /** vertex(matrix, x, y, z) */
    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        // The position is ignored here, as the colour is below; Minecraft writes both into the
        // buffer.
        return this;
    }

    /** color(r, g, b, a) */
    public BufferBuilder m_85950_(float r, float g, float b, float a) {
        return this;
    }

    /** endVertex */
    public void m_5752_() {
        vertices++;
    }

    /** end */
    public RenderedBuffer m_231175_() {
        return new RenderedBuffer(mode, vertices);
    }
}
