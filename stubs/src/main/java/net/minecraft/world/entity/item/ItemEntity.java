// Stand-in for Minecraft's ItemEntity: a dropped stack lying in the world; not the game's code.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    private int pickupDelay = 10;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        // Unlike Minecraft's, this constructor gives the item no random starting motion.
        super(level, UUID.randomUUID());
        m_6034_(x, y, z);
        this.item = item;
    }

    /** getItem */
    public ItemStack m_32055_() {
        return item;
    }

    /** setItem */
    public void m_32045_(ItemStack item) {
        this.item = item;
    }

    /** setNoPickUpDelay */
    public void m_32061_() {
        this.pickupDelay = 0;
    }

    public int getPickupDelay() {
        return pickupDelay;
    }
}
