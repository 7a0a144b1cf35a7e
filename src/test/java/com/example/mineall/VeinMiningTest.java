/*
 * Builds blocks with fill and setblock, breaks one with the host's break command, then reads the
 * placed and dropped counts, the inventory and the world's entities. Common-file limits are
 * changed on disk by set, which ticks so the next break sees them. The tests cover maxBlocks,
 * maxRadius, diagonalSearch, the logs slot, sneaking and game modes, tool rules, the durability
 * floor, full inventories and fake players.
 */
package com.example.mineall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.FakePlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Breaking one target block breaks its vein, and the drops land in the inventory. */
class VeinMiningTest extends HostTestBase {

    @BeforeEach
    void boot() {
        start(false);
    }

    private String count(String block) {
        return run("count " + block);
    }

    /** Sets a config value on disk; the next tick reads the file again. */
    private void set(String from, String to) {
        edit("common", from, to);
        run("tick");
    }

    @Test
    void oreCubeInsideStoneGoesWholeIntoTheInventory() {
        run("fill -1 59 -1 3 63 3 stone", "fill 0 60 0 2 62 2 diamond_ore", "give iron_pickaxe");
        assertTrue(run("break 1 61 1").contains("Broke minecraft:diamond_ore"));
        assertTrue(count("diamond_ore").contains(": 0 placed, 0 lying as items"));
        // The 5x5x5 stone cube holds 125 blocks; 27 of them were replaced by ore, leaving 98.
        assertTrue(count("stone").contains(": 98 placed"), "the stone around stays");
        String inv = run("inv");
        // Each broken ore costs the pickaxe one use, 27 of 250, and all 27 drops stack in slot 1.
        assertTrue(inv.contains("slot 0: 1 minecraft:iron_pickaxe (damage 27/250)") && inv.contains("slot 1: 27 minecraft:diamond_ore"), inv);
        long orbsAtPlayer = host.player().m_9236_().getEntities().stream()
                .filter(e -> e instanceof ExperienceOrb && e.m_20185_() == 0.5 && e.m_20186_() == 64.25).count();
        // One experience orb per ore, all at 0.5 and 64.25 rather than where the ores were.
        assertEquals(27, orbsAtPlayer);
    }

    @Test
    void maxBlocksMaxRadiusAndDiagonalSearchLimitTheVein() {
        run("give diamond_pickaxe", "fill 0 60 0 19 60 0 iron_ore");
        set("maxBlocks = 128", "maxBlocks = 5");
        run("break 0 60 0");
        // Of 20 ores, maxBlocks 5 breaks x 0 to 4, the start included, leaving 15.
        assertTrue(count("iron_ore").contains(": 15 placed"), "maxBlocks counts the start block");
        set("maxBlocks = 5", "maxBlocks = 128");
        set("maxRadius = 16", "maxRadius = 3");
        run("break 5 60 0");
        // With maxRadius 3 a break at x 5 reaches x 5 to 8, four more, leaving 11.
        assertTrue(count("iron_ore").contains(": 11 placed"), "only 5..8 lie within 3 of the start");
        set("diagonalSearch = true", "diagonalSearch = false");
        run("fill 0 70 0 1 70 0 coal_ore", "setblock 2 71 0 coal_ore", "break 0 70 0");
        // With diagonal search off, the two ores at y 70 go, but 2,71,0 touches them only along an
        // edge.
        assertTrue(count("coal_ore").contains(": 1 placed"), "the diagonal neighbour stays");
    }

    @Test
    void aTreeFallsWholeOnlyWhileTheLogsSlotIsOn() {
        // Each log sits above or diagonal to the one before, so the whole tree connects only with
        // diagonal search, which is on by default.
        String[] tree = {"setblock 5 64 5 oak_log", "setblock 5 65 5 oak_log[axis=x]", "setblock 6 66 5 oak_log[axis=z]",
                "setblock 6 67 6 oak_log"};
        run("give iron_axe");
        run(tree);
        run("break 5 64 5");
        assertTrue(count("oak_log").contains(": 0 placed"));
        // Clicking 369,104, the logs wedge, turns it off, so the rebuilt tree loses only the
        // struck log.
        run("key K", "click 369 104", "key ESCAPE");
        run(tree);
        run("break 5 64 5");
        assertTrue(count("oak_log").contains(": 3 placed"));
    }

    @Test
    void chosenBlocksVeinAndOthersBreakAlone() {
        run("give iron_pickaxe", "give iron_shovel", "fill 0 60 0 2 60 2 stone", "fill 0 70 0 2 70 0 dirt");
        run("break 0 60 0");
        // Nine stones; the first break takes only the one struck.
        assertTrue(count("stone").contains(": 8 placed"), "stone is in no slot yet");
        run("/mineall add stone", "break 1 60 1");
        assertTrue(count("stone").contains(": 0 placed"));
        run("select 1", "break 0 70 0");
        // Dirt is not a target, so the shovel breaks one of three.
        assertTrue(count("dirt").contains(": 2 placed"));
    }

    @Test
    void offSneakingCreativeAndSpectatorBreakOneBlock() {
        run("give iron_pickaxe", "fill 0 60 0 7 60 0 diamond_ore");
        run("/mineall toggle", "break 0 60 0", "/mineall toggle");
        // With the flag off only the struck ore breaks.
        assertTrue(count("diamond_ore").contains(": 7 placed"));
        set("sneakDisables = false", "sneakDisables = true");
        run("sneak on", "break 1 60 0", "sneak off");
        // With sneakDisables on and the player sneaking, again only one.
        assertTrue(count("diamond_ore").contains(": 6 placed"));
        run("gamemode creative", "break 2 60 0", "gamemode spectator", "break 3 60 0");
        // Creative and spectator each remove just the struck block, leaving 4.
        assertTrue(count("diamond_ore").contains(": 4 placed"));
    }

    @Test
    void wrongToolOrBareHandBreaksOneBlock() {
        run("give wooden_pickaxe", "fill 0 60 0 3 60 0 diamond_ore", "fill 0 70 0 3 70 0 coal_ore");
        run("break 0 60 0");
        // Wood cannot harvest diamond ore, so the struck block breaks with no drop and no chain.
        assertTrue(count("diamond_ore").contains(": 3 placed, 0 lying"), "wood can't mine diamond ore");
        run("select 1", "break 0 70 0");
        // A bare hand on coal ore breaks one block.
        assertTrue(count("coal_ore").contains(": 3 placed"));
    }

    @Test
    void glassTakesAnyToolLeavesAndWoolShearsCobwebSwordOrShears() {
        run("/mineall add glass", "/mineall add oak_leaves", "/mineall add white_wool", "/mineall add cobweb");
        run("give iron_sword", "give shears", "give iron_axe");
        // The sword is selected first, and glass and cobweb fall whole to it.
        run("fill 0 60 0 2 60 0 glass", "break 0 60 0");
        assertTrue(count("glass").contains(": 0 placed"));
        run("fill 0 61 0 2 61 0 cobweb", "break 0 61 0");
        assertTrue(count("cobweb").contains(": 0 placed"));
        run("fill 0 62 0 2 62 0 oak_leaves", "fill 0 63 0 2 63 0 white_wool", "select 2", "break 0 62 0", "break 0 63 0");
        // The axe breaks only the struck leaves and wool; the shears then clear the rest.
        assertTrue(count("oak_leaves").contains(": 2 placed") && count("white_wool").contains(": 2 placed"));
        run("select 1", "break 1 62 0", "break 1 63 0");
        assertTrue(count("oak_leaves").contains(": 0 placed") && count("white_wool").contains(": 0 placed"));
        run("fill 0 64 0 2 64 0 cobweb", "select 1", "break 0 64 0");
        assertTrue(count("cobweb").contains(": 0 placed"), "shears cut cobwebs too");
    }

    @Test
    void requireProperToolOffAcceptsAnyToolOnAMineableBlock() {
        run("give iron_pickaxe", "fill 0 60 0 3 60 0 oak_log", "break 0 60 0");
        // Logs need an axe, so the pickaxe breaks one; with requireProperTool off, any tool counts
        // on a block it can mine.
        assertTrue(count("oak_log").contains(": 3 placed"), "a pickaxe is not the tool for logs");
        set("requireProperTool = true", "requireProperTool = false");
        run("break 1 60 0");
        assertTrue(count("oak_log").contains(": 0 placed"));
    }

    @Test
    void lowDurabilityStopsTheChain() {
        run("give iron_pickaxe", "fill 0 60 0 2 62 2 diamond_ore");
        ItemStack pick = host.player().m_21205_();
        // 249 damage of 250 leaves 1 use, the floor set by minDurability 1.
        pick.m_41721_(249);
        String out = run("break 1 61 1");
        assertTrue(out.contains("[action bar] (red) MineAll stopped"), out);
        // At the floor only the struck ore breaks, so 26 of 27 remain.
        assertTrue(count("diamond_ore").contains(": 26 placed"), "a tool at the floor starts no chain");
        run("give iron_pickaxe");
        host.player().m_21205_().m_41721_(240);
        out = run("break 0 60 0");
        assertTrue(out.contains("MineAll stopped"), out);
        // 240 damage leaves 10 uses; 9 go on the start and 8 chain blocks before the floor of 1,
        // so 26 - 9 = 17 remain.
        assertTrue(count("diamond_ore").contains(": 17 placed"), "8 chain blocks and the start block, then the floor");
        set("stopAtMinDurability = true", "stopAtMinDurability = false");
        host.player().m_21205_().m_41721_(247);
        out = run("fill 0 70 0 5 70 0 coal_ore", "break 0 70 0");
        // With the stop off, 247 damage leaves 3 uses, which break 3 of the 6 coal ores, all of
        // them collected.
        assertTrue(!out.contains("MineAll stopped") && count("coal_ore").contains(": 3 placed, 0 lying") && run("inv").contains("3 minecraft:coal_ore"),
                "with the stop off the chain still leaves the start block its last use, and its drop");
    }

    @Test
    void aFullInventoryLeavesTheRestAtThePlayerAndCollectingOffLeavesDropsInTheWorld() {
        // 2240 sticks are 35 stacks of 64, which with the pickaxe fill all 36 slots.
        run("give iron_pickaxe", "give stick 2240", "fill 0 60 0 2 60 2 diamond_ore", "break 1 60 1");
        assertTrue(count("diamond_ore").contains(": 0 placed, 9 lying as items"));
        for (Entity e : host.player().m_9236_().getEntities()) {
            if (e instanceof ItemEntity item) {
                assertEquals(0.5, item.m_20185_());
                // Every dropped item sits at 0.5 with a pickup delay of 0.
                assertEquals(0, item.getPickupDelay());
            }
        }
        // Slot 35 is set before collection is turned off and checked again after the break.
        host.player().m_150109_().m_6836_(35, ItemStack.f_41583_);
        set("autoCollectDrops = true", "autoCollectDrops = false");
        run("fill 0 70 0 2 70 0 diamond_ore", "break 0 70 0");
        // Three more ores lie beside the earlier nine.
        assertTrue(count("diamond_ore").contains(": 0 placed, 12 lying as items"));
        assertTrue(host.player().m_150109_().m_8020_(35).m_41619_(), "the inventory is unchanged");
    }

    @Test
    void fakePlayersStartNoChain() {
        run("fill 0 60 0 3 60 0 diamond_ore");
        FakePlayer quarry = new FakePlayer((ServerLevel) host.player().m_9236_(), "Quarry");
        quarry.m_150109_().m_36054_(new ItemStack(Items.DIAMOND_PICKAXE));
        // The fake player's break call succeeds, yet three ores remain, because ignoreFakePlayers
        // is on.
        assertTrue(quarry.f_8941_.m_9280_(new BlockPos(0, 60, 0)));
        assertTrue(count("diamond_ore").contains(": 3 placed"));
        set("ignoreFakePlayers = true", "ignoreFakePlayers = false");
        quarry.f_8941_.m_9280_(new BlockPos(1, 60, 0));
        // With ignoreFakePlayers off, the same call runs the chain.
        assertTrue(count("diamond_ore").contains(": 0 placed"));
    }
}
