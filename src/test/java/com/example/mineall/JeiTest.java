/*
 * Exercises drags and clicks from JEI's ingredient list onto the radial screen with JEI loaded.
 * open boots with start(true), opens the screen with K and puts an item in JEI's list. pressOnJei
 * and release post the raw Forge mouse events, so a test can put ticks, a right click or a new
 * screen between press and release. Results are read from ClientStateCache slots and from the
 * printed render and chat lines.
 */
package com.example.mineall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mineall.client.ClientStateCache;
import com.example.mineall.config.RadialSlotEntry;
import com.example.mineall.network.MineAllNetwork;
import com.example.mineall.network.PacketRadialAction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

/** With JEI, items dragged or clicked from JEI's list land in the radial menu. */
class JeiTest extends HostTestBase {

    private void open(String item) {
        start(true);
        run("key K", "jei " + item);
    }

    /** A left press on JEI's list at 500,100, as the game's mouse handler posts it; true when canceled. */
    private boolean pressOnJei() {
        run("render 500 100");
        return MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(Minecraft.m_91087_().f_91080_, 500, 100, 0));
    }

    private void release(int x, int y) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        // As with a real release, the screen gets its own release call only when no handler
        // canceled the event.
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Pre(screen, x, y, 0))) {
            screen.m_6348_(x, y, 0);
        }
    }

    private boolean slotHolds(int slot, String id) {
        // Only an enabled block entry with the namespaced id matches.
        return ClientStateCache.getSlot(slot).equals(RadialSlotEntry.block(id, true));
    }

    @Test
    void theHandlerAndTheHintFollowWhetherJeiIsLoaded() {
        start(true);
        // Whether JEI is loaded shows both in the startup log and in the hint the screen renders.
        assertTrue(host.startOutput().contains("JEI 連携イベントハンドラを登録しました。"));
        assertTrue(run("key K", "render").contains("\"Drag blocks from JEI onto a slot\""));
        start(false);
        assertFalse(host.startOutput().contains("JEI"));
        assertTrue(run("key K", "render").contains("\"Pick blocks from your inventory below\""));
    }

    @Test
    void dragFromTheListOntoASpokeSlot() {
        open("diamond_ore");
        String out = run("drag 500 100 369 202");
        assertTrue(out.contains("fill 351,184 to 387,220 #6633D1FF") && out.contains("fill 372,135 to 408,171 #2833D1FF"), out);
        // The dragged item is drawn 8 pixels left of and above the cursor: 369-8 and 202-8.
        assertTrue(out.contains("item 361,194 minecraft:diamond_ore"), "the item at the cursor");
        assertTrue(out.contains("Added minecraft:diamond_ore"), out);
        // 369,202 is slot 3 of the wheel.
        assertTrue(slotHolds(3, "minecraft:diamond_ore"));
    }

    @Test
    void dropsOffTheSpokesRightClicksAndNewScreensChangeNothing() {
        open("stone");
        // Drops on the ores wedge, the logs wedge, the centre and off the screen add nothing.
        run("drag 500 100 320 86", "drag 500 100 369 104", "drag 500 100 320 153", "drag 500 100 600 300");
        assertTrue(run("/mineall list").contains("targets (2,"));
        assertTrue(pressOnJei());
        // A right click between press and release, and later a new screen opened by the openGui
        // packet, each end the pending drag.
        run("click 389 153 right");
        release(389, 153);
        assertTrue(pressOnJei());
        MineAllNetwork.INSTANCE.sendToServer(PacketRadialAction.openGui());
        release(389, 153);
        assertTrue(run("/mineall list").contains("targets (2,"));
    }

    @Test
    void aShortClickAssignsToTheFirstFreeSlot() {
        open("glass");
        // Pressing and releasing in place assigns to slot 2, the first free one.
        String out = run("click 500 100");
        assertTrue(out.contains("Added minecraft:glass") && out.contains("Note: glass"), out);
        assertTrue(slotHolds(2, "minecraft:glass"));
        run("jei stone");
        run("drag 500 100 503 104");
        // A move of 3 across and 4 down still counts as a click; 4 and 4 counts as a drag, and
        // 504,104 is on no wedge, so dirt lands nowhere.
        assertTrue(slotHolds(3, "minecraft:stone"), "3,4 px is still a click");
        run("jei dirt", "drag 500 100 504 104");
        assertEquals(RadialSlotEntry.empty(), ClientStateCache.getSlot(4), "4,4 px is a drag, dropped off the wheel");
    }

    @Test
    void insideTheScreenJeiReportsNothing() {
        open("stone");
        // A drag starting at 300,280 begins inside the screen, where JEI has no ingredient to
        // report.
        run("drag 300 280 389 153");
        assertEquals(RadialSlotEntry.empty(), ClientStateCache.getSlot(2));
    }

    @Test
    void aPendingDragIsClearedAfterTwoReleasedTicks() {
        open("stone");
        assertTrue(pressOnJei());
        // With one tick between press and release the drag survives; after two ticks it is gone.
        run("tick 1");
        release(389, 153);
        assertTrue(slotHolds(2, "minecraft:stone"), "one tick keeps the drag");
        run("jei dirt");
        assertTrue(pressOnJei());
        run("tick 2");
        release(369, 202);
        assertEquals(RadialSlotEntry.empty(), ClientStateCache.getSlot(3));
    }

    @Test
    void refusedStacksStartNoDrag() {
        open("bedrock");
        // bedrock and stick cannot be targets, so the press is not canceled and returns false.
        assertFalse(pressOnJei());
        run("jei stick");
        assertFalse(pressOnJei());
    }
}
