// Stand-in for Forge's FMLCommonSetupEvent: common setup with queued main-thread work; not Forge's code.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
