// Stand-in for Forge's FMLClientSetupEvent: client setup with queued main-thread work; not Forge's code.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
