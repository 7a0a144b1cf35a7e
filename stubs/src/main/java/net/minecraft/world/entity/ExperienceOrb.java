// Stand-in for Minecraft's ExperienceOrb: XP lying in the world; not the game's code.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level, UUID.randomUUID());
        m_6034_(x, y, z);
        this.value = value;
    }
}
