// Stand-in for Minecraft's Vec3: a 3D vector; not the game's code.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    /** ZERO */
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
}
