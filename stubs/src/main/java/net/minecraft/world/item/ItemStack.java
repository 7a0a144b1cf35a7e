// Stand-in for Minecraft's ItemStack: an item, a count and the damage taken; not the game's code.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item != null ? item.m_5456_() : null;
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getItem */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        if (this != f_41583_) {
            this.count = count;
        }
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return m_41720_().getMaxStackSize();
    }

    /** isSameItemSameTags: the same item with the same damage */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        // Minecraft compares the stacks' whole tags; here the damage is the only data a stack has.
        return a.m_41720_() == b.m_41720_() && a.damage == b.damage;
    }

    /** getHoverName */
    public Component m_41786_() {
        return Component.m_237115_(m_41720_().getDescriptionId());
    }

    /** isDamageableItem */
    public boolean m_41763_() {
        return !m_41619_() && item.getMaxDamage() > 0;
    }

    /** getMaxDamage */
    public int m_41776_() {
        return m_41720_().getMaxDamage();
    }

    /** getDamageValue */
    public int m_41773_() {
        return damage;
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        this.damage = Math.max(0, damage);
    }

    /** isCorrectToolForDrops(state) */
    public boolean m_41735_(BlockState state) {
        return m_41720_().isCorrectToolForDrops(state);
    }

    /** getDestroySpeed(state) */
    public float m_41691_(BlockState state) {
        return m_41720_().getDestroySpeed(state);
    }

    public boolean canPerformAction(ToolAction action) {
        return m_41720_().canPerformAction(action);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_() + (damage > 0 ? " (damage " + damage + "/" + m_41776_() + ")" : "");
    }
}
