// Stand-in for JEI at run time, played by the console host: its overlays report the stack the host put under the mouse; not JEI's code.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.runtime.IBookmarkOverlay;
import mezz.jei.api.runtime.IIngredientListOverlay;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.world.item.ItemStack;

public class JeiStandIn implements IJeiRuntime, IGuiHandlerRegistration, IIngredientListOverlay {
    private record Handler<T extends AbstractContainerScreen<?>>(Class<? extends T> screenClass, IGuiContainerHandler<T> handler) {
        @SuppressWarnings("unchecked")
        List<Rect2i> areasOf(Screen screen) {
            return screenClass.isInstance(screen) ? handler.getGuiExtraAreas((T) screen) : List.of();
        }
    }

    private final List<Handler<?>> handlers = new ArrayList<>();
    private ItemStack underMouse = ItemStack.f_41583_;
    private int mouseX;
    private int mouseY;

    @Override
    public <T extends AbstractContainerScreen<?>> void addGuiContainerHandler(Class<? extends T> guiClass, IGuiContainerHandler<T> guiHandler) {
        handlers.add(new Handler<>(guiClass, guiHandler));
    }

    /** The stack JEI's ingredient list shows under the mouse (the host line `jei ITEM`). */
    public void setUnderMouse(ItemStack stack) {
        this.underMouse = stack;
    }

    public void setMouse(int x, int y) {
        this.mouseX = x;
        this.mouseY = y;
    }

    @Override
    public IIngredientListOverlay getIngredientListOverlay() {
        return this;
    }

    @Override
    public IBookmarkOverlay getBookmarkOverlay() {
        // No bookmarks were made, so nothing lies under the mouse there.
        return new IBookmarkOverlay() {
            @Override
            public <T> T getIngredientUnderMouse(IIngredientType<T> ingredientType) {
                return null;
            }
        };
    }

    /** JEI draws nothing inside the open screen's extra areas, so nothing is under the mouse there. */
    @Override
    public <T> T getIngredientUnderMouse(IIngredientType<T> ingredientType) {
        // In this stub the stack comes from setUnderMouse and the position from setMouse, whereas
        // JEI reads the real cursor and returns what its drawn list shows there.
        if (ingredientType != VanillaTypes.ITEM_STACK || underMouse.m_41619_()) {
            return null;
        }
        Screen screen = Minecraft.m_91087_().f_91080_;
        for (Handler<?> handler : handlers) {
            for (Rect2i area : handler.areasOf(screen)) {
                if (area.m_110087_(mouseX, mouseY)) {
                    return null;
                }
            }
        }
        return ingredientType.getIngredientClass().isInstance(underMouse) ? ingredientType.getIngredientClass().cast(underMouse.m_41777_()) : null;
    }
}
