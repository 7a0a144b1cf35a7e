/*
 * Checks that the MineAll flag and slots survive relog, death, dimension changes, edits to either
 * config file and /mineall reload, and that the client cache is resent each time. Every test
 * starts with the flag turned OFF and stone in slot 2. staleClient then puts the opposite state
 * into ClientStateCache, so matching values afterwards can only have come from a sync.
 */
package com.example.mineall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mineall.client.ClientStateCache;
import com.example.mineall.config.MineAllConfig;
import com.example.mineall.config.RadialSlotEntry;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The player's state lasts through relog, death, dimension change, config edits and /mineall reload. */
class PersistenceTest extends HostTestBase {
    private static final RadialSlotEntry STONE = RadialSlotEntry.block("minecraft:stone", true);

    @BeforeEach
    void boot() {
        start(false);
        run("/mineall toggle", "/mineall add stone");
    }

    /** Puts the client's cache out of step, so only a sync from the server can mend it. */
    private void staleClient() {
        // Enabled with the default slots is the exact opposite of what boot leaves on the server.
        ClientStateCache.update(true, MineAllConfig.createDefaultRadialSlots());
    }

    @Test
    void relogKeepsTheFlagAndTheClientSlotsWin() {
        // The local client slots change without telling the server; after relog the server adopts
        // them, dirt namespaced and stone gone, while the OFF flag is kept.
        MineAllConfig.replaceLocalRadialSlots(List.of(RadialSlotEntry.ores(true), RadialSlotEntry.logs(true),
                RadialSlotEntry.block("dirt", true)));
        run("relog");
        assertTrue(run("/mineall status").contains("MineAll: OFF"));
        String list = run("/mineall list");
        assertTrue(list.contains(" - minecraft:dirt") && !list.contains("stone"), list);
    }

    @Test
    void logoutDropsPendingDropCollection() {
        // Breaking coal ore with the flag back on leaves drop collection pending when the player
        // relogs.
        run("/mineall toggle", "give iron_pickaxe", "fill 0 60 0 1 60 0 coal_ore", "break 0 60 0", "relog");
        // A stick spawned where the ore was must not be credited to the new session.
        host.player().m_9236_().m_7967_(new ItemEntity(host.player().m_9236_(), 0.5, 60.5, 0.5, new ItemStack(Items.STICK)));
        assertFalse(run("inv").contains("stick"), "no drop is credited to the player who left");
    }

    @Test
    void deathKeepsFlagAndSlotsAndRespawnSyncs() {
        staleClient();
        run("die");
        assertTrue(run("/mineall status").contains("MineAll: OFF"));
        assertTrue(run("/mineall list").contains(" - minecraft:stone"));
        assertFalse(ClientStateCache.isEnabled());
        assertEquals(STONE, ClientStateCache.getSlot(2));
    }

    @Test
    void dimensionChangeSyncsTheClient() {
        staleClient();
        run("dimension the_nether");
        assertFalse(ClientStateCache.isEnabled());
        assertEquals(STONE, ClientStateCache.getSlot(2));
    }

    @Test
    void editedClientFileIsUploadedAndCleaned() {
        // After the tick, the invalid ids (bedrock, no_such_block) and the repeated dirt become
        // EMPTY in place, the first dirt keeps its false flag, glass lands in slot 6, and the list
        // is cut to eight entries.
        edit("client", "\"BLOCK|minecraft:stone|true\"",
                "\"BLOCK|dirt|false\", \"BLOCK|bedrock|true\", \"BLOCK|no_such_block|true\", \"BLOCK|minecraft:dirt|true\", \"BLOCK|glass|true\"");
        run("tick");
        String list = run("/mineall list");
        assertTrue(list.contains(" - minecraft:dirt") && list.contains(" - minecraft:glass") && !list.contains("stone"), list);
        assertTrue(read("client").contains("radialSlots = [\"ORES|true\", \"LOGS|true\", \"BLOCK|minecraft:dirt|false\", \"EMPTY\", "
                + "\"EMPTY\", \"EMPTY\", \"BLOCK|minecraft:glass|true\", \"EMPTY\"]"), read("client"));
    }

    @Test
    void editedCommonFileAndReload() {
        edit("common", "maxBlocks = 128", "maxBlocks = 32");
        // Edits to the common file take effect on the next tick, with no reload.
        run("tick");
        assertTrue(run("/mineall status").contains("maxBlocks: 32"));
        staleClient();
        run("/mineall reload");
        assertFalse(ClientStateCache.isEnabled(), "reload syncs every online player");
        assertEquals(STONE, ClientStateCache.getSlot(2));
    }
}
