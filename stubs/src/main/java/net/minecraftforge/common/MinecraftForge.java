// Stand-in for Forge's MinecraftForge: the game-wide event bus; not Forge's code.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.BusBuilder;

public class MinecraftForge {
    public static final BusBuilder EVENT_BUS = new BusBuilder();
}
