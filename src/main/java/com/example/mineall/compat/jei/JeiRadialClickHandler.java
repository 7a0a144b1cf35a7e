/*
 * Lets the player take an item under the cursor in a JEI overlay while the radial screen is open,
 * and either click it in or drag it onto one of that screen's slots. A left press records the item
 * and where it started. Render frames decide when movement counts as a drag and draw slot
 * highlights with the item at the cursor. The left release hands the item to the screen.
 * Cancelling, leaving the screen and a release that no event caught all end in clearDrag.
 */
package com.example.mineall.compat.jei;

import com.example.mineall.client.gui.MineAllRadialScreen;
import com.example.mineall.config.MineAllConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

public class JeiRadialClickHandler {

    private ItemStack draggingStack = null;
    private int pressX = 0;
    private int pressY = 0;
    private boolean isDragging = false;
    /**
     * Counts END ticks in a row with the left button up, and goes back to 0 while the button is
     * held.
     */
    private int releaseGuardTicks = 0;
    /**
     * Compared with dx*dx+dy*dy, so no square root is needed. From (100,100), a move to (103,104)
     * gives 25 and stays a click, while (104,104) gives 32 and becomes a drag.
     */
    private static final int DRAG_THRESHOLD_SQ = 25; // 5px

    /**
     * Runs at HIGHEST priority and cancels any press it takes over, so the radial screen does not
     * also react to that press.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onMouseButtonPressedPre(ScreenEvent.MouseButtonPressed.Pre event) {
        Screen screen = event.getScreen();
        if (!(screen instanceof MineAllRadialScreen)) {
            clearDrag();
            return;
        }

        int button = event.getButton();
        int mouseX = (int)Math.round(event.getMouseX());
        int mouseY = (int)Math.round(event.getMouseY());

        if (button == 0) {
            // JEIからホバー中のアイテムを取得
            ItemStack hovered = MineAllJeiPlugin.getItemStackUnderMouse();
            // Only items for which the screen yields a block id start tracking. A left press
            // anywhere else clears any earlier press.
            if (hovered != null && MineAllRadialScreen.extractValidBlockId(hovered) != null) {
                draggingStack = hovered.m_41777_();
                draggingStack.m_41764_(1);
                pressX = mouseX;
                pressY = mouseY;
                isDragging = false;
                releaseGuardTicks = 0;
                event.setCanceled(true);
            } else {
                clearDrag();
            }
        } else if (button == 1 && draggingStack != null) {
            // 右クリックでキャンセル
            clearDrag();
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onMouseButtonReleasedPre(ScreenEvent.MouseButtonReleased.Pre event) {
        if (draggingStack == null) return;

        Screen screen = event.getScreen();
        if (screen instanceof MineAllRadialScreen radialGui) {
            if (event.getButton() == 0) {
                int mouseX = (int)Math.round(event.getMouseX());
                int mouseY = (int)Math.round(event.getMouseY());

                int dx = mouseX - pressX;
                int dy = mouseY - pressY;
                // isDragging may already be set by a render frame. The distance check covers a
                // release that comes before any frame saw the movement.
                boolean dragged = isDragging || dx * dx + dy * dy > DRAG_THRESHOLD_SQ;

                if (dragged) {
                    // ドラッグ終了
                    int targetSlot = radialGui.getSlotIndexAt(mouseX, mouseY);
                    // A drop on slot 0 or 1, or on an index outside the range, assigns nothing,
                    // though the item is still cleared below.
                    if (targetSlot >= 2 && targetSlot < MineAllConfig.RADIAL_SLOT_COUNT) {
                        radialGui.assignItemStackFromExternal(targetSlot, draggingStack);
                    }
                } else {
                    // クリック完了
                    radialGui.assignItemStackFromExternal(-1, draggingStack);
                }
                
                // State is cleared and the release cancelled only for the left button. Releases of
                // other buttons pass through with tracking kept.
                clearDrag();
                event.setCanceled(true);
            }
        } else {
            clearDrag();
        }
    }

    @SubscribeEvent
    public void onScreenRenderPost(ScreenEvent.Render.Post event) {
        if (draggingStack == null) return;

        if (event.getScreen() instanceof MineAllRadialScreen radialGui) {
            int mouseX = event.getMouseX();
            int mouseY = event.getMouseY();

            // Once set, the flag stays until clearDrag, so moving back within 5 px still counts as
            // a drag.
            if (!isDragging) {
                int dx = mouseX - pressX;
                int dy = mouseY - pressY;
                if (dx * dx + dy * dy > DRAG_THRESHOLD_SQ) {
                    isDragging = true;
                }
            }

            // Nothing is drawn before the threshold is passed, so a plain click shows no overlay.
            if (!isDragging) return;

            GuiGraphics graphics = event.getGuiGraphics();
            int hoveredTargetSlot = radialGui.getSlotIndexAt(mouseX, mouseY);

            // SPOKEスロットをハイライトして表示
            for (int i = 2; i < MineAllConfig.RADIAL_SLOT_COUNT; i++) {
                Rect2i rect = radialGui.getSlotHitRect(i);
                // The slot under the cursor gets the first colour and every other spoke slot the
                // second.
                int color = (i == hoveredTargetSlot) ? 0x6633D1FF : 0x2833D1FF;
                graphics.m_280509_(rect.m_110085_(), rect.m_110086_(), 
                        rect.m_110085_() + rect.m_110090_(), rect.m_110086_() + rect.m_110091_(), color);
            }

            // マウスカーソルの位置にドラッグ中のアイテムをレンダリング
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(0, 0, 300); // 前面に表示
            graphics.m_280480_(draggingStack, mouseX - 8, mouseY - 8);
            graphics.m_280168_().m_85849_();
        } else {
            // A frame drawn over a different screen means the radial screen was left, so tracking
            // ends.
            clearDrag();
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (draggingStack == null) return;

        Minecraft mc = Minecraft.m_91087_();
        // スクリーンが閉じられていないかチェック
        if (!(mc.f_91080_ instanceof MineAllRadialScreen)) {
            clearDrag();
            return;
        }

        // マウスが押されていないかチェック (ドラッグの解放漏れをガード)
        long windowHandle = mc.m_91268_().m_85439_();
        // Polls the raw GLFW button state, which does not depend on a release event reaching this
        // handler.
        if (GLFW.glfwGetMouseButton(windowHandle, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS) {
            releaseGuardTicks = 0;
            return;
        }

        releaseGuardTicks++;
        // Two ticks in a row with the button up end the drag, but a single such tick does not.
        if (releaseGuardTicks >= 2) {
            clearDrag();
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onScreenOpening(ScreenEvent.Opening event) {
        clearDrag();
    }

    /**
     * Resets everything except pressX and pressY, which the next tracked press always overwrites
     * before they are read.
     */
    private void clearDrag() {
        draggingStack = null;
        isDragging = false;
        releaseGuardTicks = 0;
    }
}
