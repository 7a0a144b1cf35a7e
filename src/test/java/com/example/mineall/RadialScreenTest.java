/*
 * Opens the radial screen with K and drives it through clicks, renders and direct calls. The wheel
 * is centred on 320,153 with eight wedges; SLOT0 to SLOT3 are points inside the first four, and
 * icon(i) is the centre of picker icon i. Render output is matched as text lines naming positions,
 * labels, items and tooltips. Actions are checked through chat lines, /mineall list, the client
 * config or the current screen.
 */
package com.example.mineall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mineall.client.gui.MineAllRadialScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** K opens the radial screen; its wedges, buttons and inventory picker work. Wheel centre: 320,153. */
class RadialScreenTest extends HostTestBase {
    /**
     * 67 above the centre, in the top wedge, slot 0.
     */
    private static final String SLOT0 = "320 86";
    private static final String SLOT1 = "369 104";
    /**
     * 69 right of the centre, slot 2, the first block slot.
     */
    private static final String SLOT2 = "389 153";
    private static final String SLOT3 = "369 202";

    @BeforeEach
    void boot() {
        start(false);
    }

    private MineAllRadialScreen screen() {
        return (MineAllRadialScreen) Minecraft.m_91087_().f_91080_;
    }

    /** The picker's icon i. */
    private static String icon(int i) {
        // Icons are 18 apart, so for example icon(6) is at 356,299.
        return (248 + 18 * i) + " 299";
    }

    @Test
    void keyKOpensTheScreenAndRenderShowsIt() {
        for (String block : new String[] {"diamond_ore", "glass", "stone", "dirt", "oak_log", "coal_ore", "iron_ore",
                "white_wool", "cobweb", "oak_leaves"}) {
            run("give " + block);
        }
        // Ten different blocks are given, but the picker shows only nine icons; the ninth, cobweb,
        // is drawn at 384,291, 8 left of and above icon(8), and the repeated diamond_ore and the
        // pickaxe add no icon.
        run("give diamond_ore", "give iron_pickaxe", "key K");
        String out = run("render");
        for (String line : new String[] {"text 320,50 \"MineAll Targets\"", "item 312,76 minecraft:diamond_ore", "text 320,94 \"ON\"",
                "item 360,95 minecraft:oak_log", "text 368,113 \"ON\"", "text 320,139 \"MineAll: ON\"",
                "\"Pick blocks from your inventory below\"", "\"[Reset]\"", "\"[Add Held]\"", "\"[Close]\"", "item 384,291 minecraft:cobweb"}) {
            assertTrue(out.contains(line), line + " in\n" + out);
        }
        // Two wedges hold the categories and the other six show "-".
        assertEquals(6, out.split("\"-\"").length - 1, "six empty wedges");
        // The count adds one when the output begins with an item line, because that line has no
        // newline before it.
        assertEquals(9 + 2, out.split("\nitem ").length - 1 + (out.startsWith("item ") ? 1 : 0), "two wedge icons and nine picker icons");
    }

    @Test
    void wedgeClicksToggleClearOrDoNothing() {
        run("/mineall add glass", "key K");
        // A left click turns the logs wedge off; two clicks on glass turn it off and on again, and
        // only turning it on repeats the glass notice.
        run("click " + SLOT1);
        assertTrue(run("render").contains("text 368,113 \"OFF\""));
        run("click " + SLOT2);
        assertTrue(run("click " + SLOT2).contains("(yellow) Note: glass"), "turning glass on gives the notice");
        // A right click on the ores wedge leaves the category in place, while on glass it clears
        // the slot.
        run("click " + SLOT0 + " right", "click " + SLOT2 + " right");
        String list = run("/mineall list");
        assertTrue(list.contains("category:ores (ON)") && !list.contains("glass"), list);
        // Clicking an empty wedge prints nothing.
        assertEquals("", run("click " + SLOT3));
        assertTrue(run("/mineall list").contains("targets (2,"));
    }

    @Test
    void resetAddHeldAndClose() {
        run("/mineall add stone", "give dirt", "key K");
        // The buttons sit on y 267: Reset at x 244, Add Held at 330, Close at 406.
        assertTrue(run("click 244 267").contains("(green) MineAll targets reset to the defaults"));
        assertTrue(run("click 330 267").contains("(green) Added minecraft:dirt"));
        // After select 1 the player holds the pickaxe, which is not a block.
        run("give iron_pickaxe", "select 1");
        assertTrue(run("click 330 267").contains("(red) You are not holding a block"));
        run("click 406 267");
        assertNull(Minecraft.m_91087_().f_91080_);
        // K closes the screen it opened, just as ESCAPE does.
        run("key K", "key K");
        assertNull(Minecraft.m_91087_().f_91080_);
        run("key K", "key ESCAPE");
        assertNull(Minecraft.m_91087_().f_91080_);
    }

    @Test
    void pickerAssignsToTheFirstFreeSlotUntilTheSlotsAreFull() {
        for (String block : new String[] {"stone", "dirt", "glass", "white_wool", "cobweb", "oak_leaves", "coal_ore"}) {
            run("give " + block);
        }
        run("key K");
        assertTrue(run("click " + icon(0)).contains("Added minecraft:stone"));
        assertTrue(run("render").contains("item 380,143 minecraft:stone"), "slot 2 holds stone");
        // Disables stone in slot 2; picking stone again turns it back on in that slot rather than
        // taking a new one.
        run("click " + SLOT2, "click " + icon(0));
        assertTrue(run("render").contains("text 388,161 \"ON\""), "picking it again enables it where it is");
        // Icons 1 to 5 fill slots 3 to 7, so the seventh block finds no slot, while a block
        // already placed needs none.
        run("click " + icon(1), "click " + icon(2), "click " + icon(3), "click " + icon(4), "click " + icon(5));
        assertTrue(run("click " + icon(6)).contains("(red) All block slots are full"));
        assertFalse(run("click " + icon(1)).contains("full"), "a block already there is no new slot");
    }

    @Test
    void pickerShowsBlocksGivenWhileTheMenuIsOpen() {
        run("key K", "give stone", "render");
        assertTrue(run("click " + icon(0)).contains("Added minecraft:stone"));
    }

    @Test
    void invalidStackGivesInvalidBlock() {
        run("key K");
        // Calling the screen directly with slot -1 and a stick, with Main.capture collecting the
        // output, yields the invalid-block line.
        String out = Main.capture(() -> screen().assignItemStackFromExternal(-1, new ItemStack(Items.STICK)));
        assertTrue(out.contains("(red) That item is not a block MineAll can mine"), out);
    }

    @Test
    void hoverShowsTooltipsAndTheCentre() {
        run("/mineall add glass", "give diamond_ore", "key K");
        // Hovering glass at SLOT2 gives the four tooltip lines plus the name and tool text in the
        // centre.
        String out = run("render " + SLOT2);
        for (String line : new String[] {"tooltip 389,153 \"Glass\"", "tooltip 389,153 \"ON\"",
                "tooltip 389,153 \"Glass is mined with any tool item\"", "tooltip 389,153 \"Click: on/off, right click: clear\"",
                "text 320,158 \"Glass\"", "text 320,178 \"Any tool\""}) {
            assertTrue(out.contains(line), line + " in\n" + out);
        }
        assertTrue(run("render " + icon(0)).contains("tooltip 248,299 \"Diamond Ore\""));
    }

    @Test
    void theClientConfigFollowsTheMenu() {
        run("give stone", "key K", "click " + icon(0), "click " + SLOT1);
        // Picking stone and clicking logs off are written back to the client file at once.
        assertTrue(read("client").contains("radialSlots = [\"ORES|true\", \"LOGS|false\", \"BLOCK|minecraft:stone|true\""), read("client"));
    }

    @Test
    void slotIndexAtMapsTheRingClockwiseFromTheTop() {
        run("key K");
        MineAllRadialScreen s = screen();
        // Points step clockwise from the top in 45-degree steps. The centre and 42 px out give -1
        // while 43 px gives slot 2, so the ring starts between 42 and 43; 104 px up is still slot
        // 0 and 105 px is -1, so it ends between 104 and 105.
        int[][] points = {{320, 60, 0}, {380, 93, 1}, {400, 153, 2}, {380, 213, 3}, {320, 240, 4}, {260, 213, 5}, {240, 153, 6},
                {260, 93, 7}, {320, 153, -1}, {320 + 42, 153, -1}, {320 + 43, 153, 2}, {320, 153 - 104, 0}, {320, 153 - 105, -1}};
        for (int[] p : points) {
            assertEquals(p[2], s.getSlotIndexAt(p[0], p[1]), p[0] + "," + p[1]);
        }
    }
}
