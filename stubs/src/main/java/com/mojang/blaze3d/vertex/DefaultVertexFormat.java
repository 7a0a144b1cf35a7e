// Stand-in for Mojang's DefaultVertexFormat: the position-colour layout; not Mojang's code.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** POSITION_COLOR */
    public static final VertexFormat f_85815_ = new VertexFormat();
}
