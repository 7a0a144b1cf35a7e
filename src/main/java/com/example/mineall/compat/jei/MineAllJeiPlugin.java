/*
 * Hooks into JEI as a plugin. It keeps the runtime that JEI passes in, looks up the item under the
 * mouse in the ingredient list and then in the bookmarks, and reports the radial screen's extra
 * areas to JEI.
 */
package com.example.mineall.compat.jei;

import com.example.mineall.client.gui.MineAllRadialScreen;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

@JeiPlugin
public class MineAllJeiPlugin implements IModPlugin {

    private static final ResourceLocation PLUGIN_UID = new ResourceLocation("mineall", "jei_plugin");
    /**
     * Stays null until JEI calls onRuntimeAvailable, so lookups made before then return null.
     */
    private static IJeiRuntime jeiRuntime;

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_UID;
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // The extra areas reported here let JEI's overlays keep clear of those parts of the radial
        // screen.
        registration.addGuiContainerHandler(MineAllRadialScreen.class, new RadialGuiContainerHandler());
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        jeiRuntime = runtime;
    }

    @Nullable
    public static ItemStack getItemStackUnderMouse() {
        if (jeiRuntime == null) return null;

        ItemStack fromList = jeiRuntime.getIngredientListOverlay().getIngredientUnderMouse(VanillaTypes.ITEM_STACK);
        // Stacks for which m_41619_ returns true are skipped. The ingredient list takes precedence
        // over the bookmarks when both report an item.
        if (fromList != null && !fromList.m_41619_()) {
            return fromList;
        }

        ItemStack fromBookmark = jeiRuntime.getBookmarkOverlay().getIngredientUnderMouse(VanillaTypes.ITEM_STACK);
        if (fromBookmark != null && !fromBookmark.m_41619_()) {
            return fromBookmark;
        }

        // Null when neither overlay has a usable item under the mouse.
        return null;
    }

    private static final class RadialGuiContainerHandler implements IGuiContainerHandler<MineAllRadialScreen> {
        @Override
        public List<Rect2i> getGuiExtraAreas(MineAllRadialScreen containerScreen) {
            return containerScreen.getExtraJeiAreas();
        }
    }
}
