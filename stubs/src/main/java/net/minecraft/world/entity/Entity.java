// Stand-in for Minecraft's Entity: position, level, motion and Forge's persistent data; not the game's code.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final UUID uuid;
    private Level level;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean alive = true;
    private boolean shiftKeyDown;
    private CompoundTag persistentData;
    /** The block the host turned this entity to look at, or null. */
    private BlockPos lookTarget;

    public Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    /** isAlive */
    public boolean m_6084_() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) {
        this.shiftKeyDown = down;
    }

    /** level() */
    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void lookAt(BlockPos target) {
        this.lookTarget = target;
    }

    /** pick(distance, partialTick, fluids): the looked-at block within distance of the eyes, else a miss */
    public HitResult m_19907_(double distance, float partialTick, boolean fluids) {
        // Unlike Minecraft, which traces the view ray through blocks, this stub ignores
        // partialTick and fluids. It hits only the block set by lookAt, when that block isn't air
        // and its centre lies within distance of a point 1.62 above the feet; a miss carries the
        // block at the feet, not the ray's end.
        if (lookTarget != null && !level.m_8055_(lookTarget).m_60795_()) {
            double dx = lookTarget.m_123341_() + 0.5 - x;
            double dy = lookTarget.m_123342_() + 0.5 - (y + 1.62);
            double dz = lookTarget.m_123343_() + 0.5 - z;
            if (Math.sqrt(dx * dx + dy * dy + dz * dz) <= distance) {
                return new BlockHitResult(HitResult.Type.BLOCK, lookTarget);
            }
        }
        return new BlockHitResult(HitResult.Type.MISS, new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)));
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    /** The host hands a relogged player its saved data. */
    public void setPersistentData(CompoundTag data) {
        this.persistentData = data;
    }
}
