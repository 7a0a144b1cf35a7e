/*
 * Mod entry point that wires everything onto two event buses while the mod is constructed. The
 * menu registry and the common-setup listener go on the mod bus, and the COMMON and CLIENT config
 * specs are registered with the loading context. The gameplay handler and command registration go
 * on the Forge bus. Network message registration waits until common setup runs.
 */
package com.example.mineall;

import com.example.mineall.command.CommandMineAll;
import com.example.mineall.config.MineAllConfig;
import com.example.mineall.handler.MineAllHandler;
import com.example.mineall.inventory.MineAllMenus;
import com.example.mineall.network.MineAllNetwork;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(MineAll.MODID)
public class MineAll {

    public static final String MODID = "mineall";
    public static final String NAME = "MineAll";
    public static final String VERSION = "1.0.0";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MineAll(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        MineAllMenus.MENUS.register(modEventBus);
        modEventBus.addListener(this::commonSetup);

        context.registerConfig(ModConfig.Type.COMMON, MineAllConfig.COMMON_SPEC);
        context.registerConfig(ModConfig.Type.CLIENT, MineAllConfig.CLIENT_SPEC);

        MinecraftForge.EVENT_BUS.register(new MineAllHandler());
        MinecraftForge.EVENT_BUS.addListener(CommandMineAll::register);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Queued with enqueueWork so message registration runs on the main thread after the
        // parallel setup phase, not on a loader worker thread.
        event.enqueueWork(MineAllNetwork::registerMessages);
        LOGGER.info("{} ({}) の共通初期化が完了しました。", NAME, MODID);
    }
}
