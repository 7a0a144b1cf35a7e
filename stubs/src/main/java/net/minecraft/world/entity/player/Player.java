// Stand-in for Minecraft's Player: inventory, game mode and the lines shown to the player; not the game's code.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    private final Inventory inventory;
    /** inventoryMenu */
    public final AbstractContainerMenu f_36095_;
    /** containerMenu: the open menu */
    public AbstractContainerMenu f_36096_;

    protected Player(Level level, UUID uuid, Inventory shared) {
        super(level, uuid);
        this.inventory = shared == null ? new Inventory(this) : new Inventory(this, shared);
        // Minecraft's inventory menu has crafting, armour and inventory slots; this one has none,
        // and quick-move always gives EMPTY.
        this.f_36095_ = new AbstractContainerMenu(null, 0) {
            @Override
            public ItemStack m_7648_(Player player, int index) {
                return ItemStack.f_41583_;
            }

            @Override
            public boolean m_6875_(Player player) {
                return true;
            }
        };
        this.f_36096_ = f_36095_;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** isCreative */
    public abstract boolean m_7500_();

    /** isSpectator */
    public abstract boolean m_5833_();

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return inventory.m_36056_();
    }

    /** displayClientMessage: the action bar when actionBar, else chat */
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message);
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
        System.out.println("[chat] " + message);
    }
}
