/*
 * Registers the JEI drag handler on the Forge event bus only when the mod "jei" is loaded, and
 * logs a warning and carries on if that fails.
 */
package com.example.mineall.compat.jei;

import com.example.mineall.MineAll;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;

public final class JeiCompat {
    private JeiCompat() {
    }

    public static boolean isJeiLoaded() {
        return ModList.get().isLoaded("jei");
    }

    public static void registerClientHandlersIfLoaded() {
        if (!isJeiLoaded()) {
            return;
        }

        try {
            // The class is loaded by name, so it is resolved only once JEI is known to be present.
            Class<?> clazz = Class.forName("com.example.mineall.compat.jei.JeiRadialClickHandler");
            MinecraftForge.EVENT_BUS.register(clazz.getDeclaredConstructor().newInstance());
            MineAll.LOGGER.info("JEI 連携イベントハンドラを登録しました。");
        } catch (Throwable t) {
            MineAll.LOGGER.warn("JEI 連携ハンドラの登録に失敗しましたが、フォールバック機能で動作を継続します。", t);
        }
    }
}
