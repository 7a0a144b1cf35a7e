// Stand-in for Minecraft's LiquidBlock: a fluid source block such as water; not the game's code.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Set;

public class LiquidBlock extends Block {
    /**
     * Takes no fluid or block properties, unlike the game's LiquidBlock.
     */
    public LiquidBlock() {
        super(100.0F, -1, 0, Set.of(), List.of());
    }
}
