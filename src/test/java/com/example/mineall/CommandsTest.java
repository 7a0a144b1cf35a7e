/*
 * Drives the /mineall commands and the V key through the console host and checks the printed chat
 * and action-bar lines, the config files on disk and ClientStateCache. Each test boots with
 * start(false) and then types lines with run. Several checks depend on earlier lines in the same
 * test, such as the slots filled before a seventh add or a config edit made before a second start.
 */
package com.example.mineall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mineall.client.ClientStateCache;
import com.example.mineall.config.RadialSlotEntry;

import org.junit.jupiter.api.Test;

/** Start, the /mineall commands and the V key, typed into the console host. */
class CommandsTest extends HostTestBase {

    @Test
    void startWritesConfigsAndTheJoinTakesTheClientSlots() {
        // The client file is written before the first start with three entries, the block id
        // without a namespace; after joining it comes back with minecraft:stone and the remaining
        // slots padded with EMPTY.
        write("client", "[radial]\nradialSlots = [\"ORES|false\", \"LOGS|true\", \"BLOCK|stone|true\"]\n");
        start(false);
        assertTrue(host.startOutput().contains("MineAll (mineall)"), host.startOutput());
        // The common file is created at start with its comments and defaults, and other tests edit
        // it by replacing these exact strings.
        assertTrue(read("common").contains("#Maximum number of blocks to break in a single vein mine operation.")
                && read("common").contains("maxBlocks = 128") && read("common").contains("ignoreFakePlayers = true"));
        // The client's file wins on joining: the server took its slots and synced them back.
        assertTrue(read("client").contains("\"BLOCK|minecraft:stone|true\", \"EMPTY\""), read("client"));
        String list = run("/mineall list");
        assertTrue(list.contains("category:ores (OFF)") && list.contains(" - minecraft:stone"), list);
        // Index 2 is the third entry, the first block slot after ORES and LOGS.
        assertEquals(RadialSlotEntry.block("minecraft:stone", true), ClientStateCache.getSlot(2));
    }

    @Test
    void usageToggleAndStatusFromTheCommonConfig() {
        start(false);
        assertTrue(run("/mineall").contains("Usage: /mineall"));
        // The first toggle turns the flag OFF, so a fresh player starts ON.
        assertTrue(run("/mineall toggle").contains("[action bar] (gray) MineAll: OFF"));
        assertTrue(run("/mineall toggle").contains("[action bar] (green) MineAll: ON"));
        edit("common", "maxBlocks = 128", "maxBlocks = 64");
        edit("common", "autoCollectDrops = true", "autoCollectDrops = false");
        // A second start in the same folder reads the edited common file, and status then shows
        // the new maxBlocks and autoCollectDrops.
        start(false);
        String status = run("/mineall status");
        assertTrue(status.contains("MineAll: ON | maxBlocks: 64 | stopAtMinDurability: ON (minDurability: 1) | autoCollectDrops: OFF"), status);
    }

    @Test
    void addByNameHeldBlockAndLook() {
        start(false);
        assertTrue(run("/mineall add diamond_ore").contains("(green) Added minecraft:diamond_ore"));
        String glass = run("/mineall add glass");
        assertTrue(glass.contains("Added minecraft:glass") && glass.contains("(yellow) Note: glass"), glass);
        assertTrue(run("/mineall add bedrock").contains("(red) Could not add minecraft:bedrock"));
        // Adding a block that is already present takes no new slot, which the slot count further
        // down relies on.
        run("/mineall add diamond_ore");
        // With an empty hand and nothing looked at, an add without an argument has no block to
        // use.
        assertTrue(run("/mineall add").contains("(red) No block given"));
        // The first add uses the held white wool; after select 1 the player holds no block, so the
        // next add falls back to the dirt being looked at.
        run("give white_wool", "/mineall add", "select 1", "setblock 0 64 2 dirt", "look 0 64 2");
        String added = run("/mineall add");
        assertTrue(added.contains("Added minecraft:dirt"), added);
        assertTrue(run("/mineall list").contains(" - minecraft:white_wool"));
        run("/mineall add stone", "/mineall add cobweb");
        // ORES and LOGS plus diamond_ore, glass, white_wool, dirt, stone and cobweb fill all eight
        // slots (bedrock was refused), so oak_leaves has nowhere to go.
        assertTrue(run("/mineall add oak_leaves").contains("Could not add minecraft:oak_leaves"), "a seventh block finds no slot");
    }

    @Test
    void addOresEnablesTheOresSlotAgain() {
        start(false);
        // Clicks the wedge at 320,86, slot 0, which switches the ores category off.
        run("key K", "click 320 86", "key ESCAPE");
        assertTrue(run("/mineall list").contains("category:ores (OFF)"));
        run("/mineall add ores");
        assertTrue(run("/mineall list").contains("category:ores (ON)"));
    }

    @Test
    void listRemoveResetReloadAndConsole() {
        start(false);
        run("/mineall add stone");
        assertTrue(run("/mineall remove stone").contains("(yellow) Removed minecraft:stone"));
        assertTrue(run("/mineall remove stone").contains("(red) Could not remove minecraft:stone"));
        // A category can be switched off but not removed.
        assertTrue(run("/mineall remove ores").contains("Could not remove"));
        run("/mineall add dirt");
        assertTrue(run("/mineall reset").contains("MineAll targets reset"));
        assertFalse(run("/mineall list").contains("dirt"));
        assertTrue(run("/mineall reload").contains("(green) MineAll config reloaded"));
        // After reset only the two categories remain; the console can list them, but the next line
        // shows it cannot toggle, since the state belongs to a player.
        assertTrue(run("console /mineall list").contains("[console] MineAll targets (2, block tags: ON):"));
        assertTrue(run("console /mineall toggle").contains("[console] (red) Only a player can use this command"));
        // Leaving singleplayer takes the reload permission from the player, while the console
        // keeps it.
        host.server().setSingleplayer(false);
        assertTrue(run("/mineall reload").contains("(red) You do not have permission"));
        assertTrue(run("console /mineall reload").contains("MineAll config reloaded"));
    }

    @Test
    void tabCompletion() {
        start(false);
        assertTrue(run("suggest /mineall add dia").contains("suggestions: minecraft:diamond_ore\n"));
        run("/mineall add stone", "/mineall add dirt");
        // Remove suggests only the blocks now in the slots, in slot order.
        assertTrue(run("suggest /mineall remove ").contains("suggestions: minecraft:stone, minecraft:dirt\n"));
    }

    @Test
    void keyVTogglesThroughTheChannel() {
        start(false);
        // V travels through the packet channel, and the server's reply both prints the action bar
        // and updates ClientStateCache.
        String out = run("key V");
        assertTrue(out.contains("[action bar] (gray) MineAll: OFF"), out);
        assertFalse(ClientStateCache.isEnabled());
        assertTrue(run("key V").contains("MineAll: ON"));
        assertTrue(ClientStateCache.isEnabled());
    }
}
