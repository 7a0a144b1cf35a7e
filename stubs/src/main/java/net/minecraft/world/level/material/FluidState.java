// Stand-in for Minecraft's FluidState: whether a block state holds fluid; not the game's code.
package net.minecraft.world.level.material;

/**
 * Holds only emptiness, with no fluid type or amount.
 */
public final class FluidState {
    private final boolean empty;

    public FluidState(boolean empty) {
        this.empty = empty;
    }

    /** isEmpty */
    public boolean m_76178_() {
        return empty;
    }
}
