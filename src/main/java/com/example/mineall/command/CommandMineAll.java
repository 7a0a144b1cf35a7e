/*
 * Registers the /mineall command tree and runs each subcommand against the per-player state kept
 * by MineAllHandler. Subcommands that change a player's list or slots resolve a block id, apply
 * the change, report in coloured translated chat and then sync that player. Reload reads both
 * config specs again and syncs every online player. Most subcommands need a player sender, but
 * list falls back to the global config list for other senders. Each executor returns 1 on success
 * and 0 on failure.
 */
package com.example.mineall.command;

import com.example.mineall.config.MineAllConfig;
import com.example.mineall.handler.MineAllHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class CommandMineAll {

    /**
     * Offers the two keywords ores and logs plus every registered block id; the whole registry is
     * copied into a new list on each suggestion request.
     */
    private static final SuggestionProvider<CommandSourceStack> ADD_SUGGESTIONS = (context, builder) -> {
        List<String> candidates = new ArrayList<>();
        candidates.add("ores");
        candidates.add("logs");
        for (ResourceLocation key : ForgeRegistries.BLOCKS.getKeys()) {
            candidates.add(key.toString());
        }
        return SharedSuggestionProvider.m_82970_(candidates, builder);
    };

    /**
     * A player is offered ids from their own removable list; console and other non-player senders
     * get the global target list.
     */
    private static final SuggestionProvider<CommandSourceStack> REMOVE_SUGGESTIONS = (context, builder) -> {
        CommandSourceStack source = context.getSource();
        Entity sender = source.m_81373_();
        List<String> candidates = sender instanceof ServerPlayer player
                ? MineAllHandler.getPlayerRemovableBlockIds(player)
                : MineAllConfig.getTargetBlockList();
        return SharedSuggestionProvider.m_82970_(candidates, builder);
    };

    private CommandMineAll() {
    }

    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(Commands.m_82127_("mineall")
                .executes(ctx -> {
                    ctx.getSource().m_288197_(() -> Component.m_237115_("mineall.command.usage"), false);
                    return 1;
                })
                .then(Commands.m_82127_("toggle")
                        .executes(ctx -> executeToggle(ctx.getSource())))
                .then(Commands.m_82127_("status")
                        .executes(ctx -> executeStatus(ctx.getSource())))
                .then(Commands.m_82127_("list")
                        .executes(ctx -> executeList(ctx.getSource())))
                .then(Commands.m_82127_("add")
                        .executes(ctx -> executeAdd(ctx.getSource(), null))
                        .then(Commands.m_82129_("blockId", StringArgumentType.greedyString())
                                .suggests(ADD_SUGGESTIONS)
                                .executes(ctx -> executeAdd(ctx.getSource(), StringArgumentType.getString(ctx, "blockId")))))
                .then(Commands.m_82127_("remove")
                        .executes(ctx -> executeRemove(ctx.getSource(), null))
                        .then(Commands.m_82129_("blockId", StringArgumentType.greedyString())
                                .suggests(REMOVE_SUGGESTIONS)
                                .executes(ctx -> executeRemove(ctx.getSource(), StringArgumentType.getString(ctx, "blockId")))))
                .then(Commands.m_82127_("reset")
                        .executes(ctx -> executeReset(ctx.getSource())))
                .then(Commands.m_82127_("reload")
                        .executes(ctx -> executeReload(ctx.getSource())))
        );
    }

    /**
     * This method sends no message of its own on success; any feedback is left to
     * togglePlayerState.
     */
    private static int executeToggle(CommandSourceStack source) {
        ServerPlayer player = requirePlayer(source);
        if (player == null) {
            return 0;
        }
        MineAllHandler.togglePlayerState(player);
        return 1;
    }

    private static int executeStatus(CommandSourceStack source) {
        ServerPlayer player = requirePlayer(source);
        if (player == null) {
            return 0;
        }
        boolean enabled = MineAllHandler.isPlayerEnabled(player);
        // The ON/OFF flag shown is the player's own, while the block limit, durability and drop
        // settings come from the shared config.
        source.m_288197_(() -> Component.m_237110_(
                "mineall.command.status_info",
                enabled ? "ON" : "OFF",
                MineAllConfig.maxBlocks,
                MineAllConfig.stopAtMinDurability ? "ON" : "OFF",
                MineAllConfig.minDurability,
                MineAllConfig.autoCollectDrops ? "ON" : "OFF"
        ), false);
        return 1;
    }

    private static int executeList(CommandSourceStack source) {
        // The header's count is the size of whichever list was chosen; useBlockTags comes from the
        // shared config in both cases.
        List<String> list = source.m_81373_() instanceof ServerPlayer player
                ? MineAllHandler.getPlayerTargetBlockList(player)
                : MineAllConfig.getTargetBlockList();

        source.m_288197_(() -> Component.m_237110_(
                "mineall.command.list_header",
                list.size(),
                MineAllConfig.useBlockTags ? "ON" : "OFF"
        ), false);

        if (list.isEmpty()) {
            source.m_288197_(() -> Component.m_237115_("mineall.command.list_empty"), false);
        } else {
            for (String id : list) {
                // Ids are sent as literal text with one chat line each, so a long list produces
                // many messages.
                source.m_288197_(() -> Component.m_237113_(" - " + id), false);
            }
        }
        return 1;
    }

    private static int executeAdd(CommandSourceStack source, String explicitArg) {
        ServerPlayer player = requirePlayer(source);
        if (player == null) {
            return 0;
        }
        String blockId = resolveBlockId(player, explicitArg);
        // An empty id means there was no usable argument, no block item in hand and no block hit
        // by the look trace.
        if (blockId.isEmpty()) {
            sendError(source, "mineall.command.no_block_specified");
            return 0;
        }
        // Only a successful add sends the glass notice and a state sync; when the add fails, this
        // command changes nothing else.
        if (MineAllHandler.addPlayerTargetBlock(player, blockId)) {
            sendColored(source, ChatFormatting.GREEN, "mineall.command.added", blockId);
            if (MineAllConfig.isGlassBlockId(blockId)) {
                sendColored(source, ChatFormatting.YELLOW, "mineall.notice.glass_tool_only");
            }
            MineAllHandler.syncPlayerState(player, false);
            return 1;
        }
        sendColored(source, ChatFormatting.RED, "mineall.command.add_failed", blockId);
        return 0;
    }

    private static int executeRemove(CommandSourceStack source, String explicitArg) {
        ServerPlayer player = requirePlayer(source);
        if (player == null) {
            return 0;
        }
        String blockId = resolveBlockId(player, explicitArg);
        if (blockId.isEmpty()) {
            sendError(source, "mineall.command.no_block_specified");
            return 0;
        }
        // As with add, the player is synced only when the removal succeeds.
        if (MineAllHandler.removePlayerTargetBlock(player, blockId)) {
            sendColored(source, ChatFormatting.YELLOW, "mineall.command.removed", blockId);
            MineAllHandler.syncPlayerState(player, false);
            return 1;
        }
        sendColored(source, ChatFormatting.RED, "mineall.command.remove_failed", blockId);
        return 0;
    }

    private static int executeReset(CommandSourceStack source) {
        ServerPlayer player = requirePlayer(source);
        if (player == null) {
            return 0;
        }
        // Reset has no failure path once a player sender is found, so it always reports success.
        MineAllHandler.resetPlayerRadialSlots(player);
        MineAllHandler.syncPlayerState(player, false);
        sendColored(source, ChatFormatting.GREEN, "mineall.command.reset");
        return 1;
    }

    private static int executeReload(CommandSourceStack source) {
        if (!hasManagePermission(source)) {
            sendError(source, "mineall.command.no_permission");
            return 0;
        }
        // Both specs are read again on the server, then every online player is synced so they all
        // receive the current state.
        MineAllConfig.syncCommonFromSpec();
        MineAllConfig.syncClientFromSpec();
        syncAllPlayers(source.m_81377_());
        sendColored(source, ChatFormatting.GREEN, "mineall.command.reloaded");
        return 1;
    }

    private static boolean hasManagePermission(CommandSourceStack source) {
        MinecraftServer server = source.m_81377_();
        // Anyone may reload in singleplayer; elsewhere it takes permission level 2 (operators).
        return server.m_129792_() || source.m_6761_(2);
    }

    private static ServerPlayer requirePlayer(CommandSourceStack source) {
        // Returns null after the player_only error has already been sent, so callers only need to
        // return 0.
        if (source.m_81373_() instanceof ServerPlayer player) {
            return player;
        }
        sendError(source, "mineall.command.player_only");
        return null;
    }

    // Uses the explicit argument, else the held block item, else the block the player is looking at
    private static String resolveBlockId(ServerPlayer player, String explicitArg) {
        // A blank or whitespace-only argument counts as absent; anything else is normalized by
        // MineAllConfig rather than checked against the registry here.
        if (explicitArg != null && !explicitArg.trim().isEmpty()) {
            return MineAllConfig.normalizeBlockId(explicitArg);
        }

        ItemStack held = player.m_21205_();
        // The held item counts only when it is non-empty and a BlockItem; for example, holding a
        // stone block item resolves to minecraft:stone.
        if (!held.m_41619_() && held.m_41720_() instanceof BlockItem blockItem) {
            Block block = blockItem.m_40614_();
            ResourceLocation regName = ForgeRegistries.BLOCKS.getKey(block);
            if (regName != null) {
                return regName.toString();
            }
        }

        HitResult trace = player.m_19907_(5.0D, 0.0F, false);
        // Only a hit of type BLOCK yields an id; a miss falls through to the empty result.
        if (trace instanceof BlockHitResult blockHit && trace.m_6662_() == HitResult.Type.BLOCK) {
            BlockState state = player.m_9236_().m_8055_(blockHit.m_82425_());
            ResourceLocation regName = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
            if (regName != null) {
                return regName.toString();
            }
        }

        // The empty string signals that no block could be resolved, and callers turn it into the
        // no_block_specified error.
        return "";
    }

    private static void syncAllPlayers(MinecraftServer server) {
        // Each player on the server's player list is synced in turn.
        for (ServerPlayer online : server.m_6846_().m_11314_()) {
            MineAllHandler.syncPlayerState(online, false);
        }
    }

    private static void sendError(CommandSourceStack source, String key, Object... args) {
        sendColored(source, ChatFormatting.RED, key, args);
    }

    private static void sendColored(CommandSourceStack source, ChatFormatting color, String key, Object... args) {
        // The key and args build a translatable component, and the whole message is given a single
        // colour.
        source.m_288197_(() -> Component.m_237110_(key, args).m_130940_(color), false);
    }
}
