/*
 * Carries one radial-menu request from the client to the server: an action code, a slot index and
 * a block id. The factory methods fill unused fields with -1 and an empty id. On the server,
 * handle runs the action on the main thread through MineAllHandler and sends colored chat
 * feedback. In most cases it then pushes the player's updated state back with syncPlayerState.
 */
package com.example.mineall.network;

import com.example.mineall.config.MineAllConfig;
import com.example.mineall.config.RadialSlotEntry;
import com.example.mineall.handler.MineAllHandler;
import com.example.mineall.inventory.MineAllRadialMenu;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

public class PacketRadialAction {
    /**
     * Action codes travel as one byte. An unknown code changes nothing, but it still falls through
     * to the closing sync in handle.
     */
    public static final byte ACTION_OPEN_GUI = 0;
    public static final byte ACTION_TOGGLE_SLOT = 1;
    public static final byte ACTION_CLEAR_SLOT = 2;
    public static final byte ACTION_ASSIGN_BLOCK = 3;
    public static final byte ACTION_RESET_DEFAULTS = 4;
    public static final byte ACTION_REQUEST_SYNC = 5;

    private final byte action;
    private final int slotIndex;
    private final String blockId;

    public PacketRadialAction(byte action, int slotIndex, String blockId) {
        this.action = action;
        this.slotIndex = slotIndex;
        // A null block id is stored as empty so encode always has a string to write.
        this.blockId = blockId != null ? blockId : "";
    }

    public static PacketRadialAction openGui() {
        return new PacketRadialAction(ACTION_OPEN_GUI, -1, "");
    }

    public static PacketRadialAction toggleSlot(int slotIndex) {
        return new PacketRadialAction(ACTION_TOGGLE_SLOT, slotIndex, "");
    }

    public static PacketRadialAction clearSlot(int slotIndex) {
        return new PacketRadialAction(ACTION_CLEAR_SLOT, slotIndex, "");
    }

    public static PacketRadialAction assignBlock(int slotIndex, String blockId) {
        return new PacketRadialAction(ACTION_ASSIGN_BLOCK, slotIndex, blockId);
    }

    public static PacketRadialAction resetDefaults() {
        return new PacketRadialAction(ACTION_RESET_DEFAULTS, -1, "");
    }

    /**
     * The field order here (byte, int, then the block id with limit 256) must match decode
     * exactly, or every later field is misread.
     */
    public static void encode(PacketRadialAction msg, FriendlyByteBuf buf) {
        buf.writeByte(msg.action);
        buf.writeInt(msg.slotIndex);
        buf.m_130072_(msg.blockId, 256);
    }

    public static PacketRadialAction decode(FriendlyByteBuf buf) {
        byte action = buf.readByte();
        int slotIndex = buf.readInt();
        String blockId = buf.m_130136_(256);
        return new PacketRadialAction(action, slotIndex, blockId);
    }

    public static void handle(PacketRadialAction msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The body is deferred with enqueueWork to run on the main server thread. A packet with no
        // player sender is dropped without effect.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) {
                return;
            }

            // A sync request only resends state and returns, which skips the closing sync so the
            // state is not sent twice.
            if (msg.action == ACTION_REQUEST_SYNC) {
                MineAllHandler.syncPlayerState(player, false);
                return;
            }

            if (msg.action == ACTION_OPEN_GUI) {
                // Send the player's current state before the radial menu opens.
                MineAllHandler.syncPlayerState(player, false);
                // The menu factory ignores the player argument. Returning afterwards skips the
                // closing sync because the state was already sent just before opening.
                NetworkHooks.openScreen(
                        player,
                        new SimpleMenuProvider((id, inv, p) -> new MineAllRadialMenu(id, inv), Component.m_237115_("gui.mineall.radial.title"))
                );
                return;
            } else if (msg.action == ACTION_TOGGLE_SLOT) {
                // togglePlayerRadialSlot may return null. The glass notice appears only when the
                // entry comes back enabled and holds a glass block.
                RadialSlotEntry updated = MineAllHandler.togglePlayerRadialSlot(player, msg.slotIndex);
                if (updated != null && updated.isEnabled() && updated.isGlassBlock()) {
                    sendColored(player, ChatFormatting.YELLOW, "mineall.notice.glass_tool_only");
                }
            } else if (msg.action == ACTION_CLEAR_SLOT) {
                MineAllHandler.clearPlayerRadialSlot(player, msg.slotIndex);
            } else if (msg.action == ACTION_ASSIGN_BLOCK) {
                // The id is canonicalized first, so the assignment, the chat message and the glass
                // check all see the same form.
                String canonical = MineAllConfig.canonicalizeBlockId(msg.blockId);
                int updatedIndex = MineAllHandler.assignPlayerRadialBlock(player, msg.slotIndex, canonical);
                // A negative index from assignPlayerRadialBlock marks a failed assignment, which
                // gets the red message instead.
                if (updatedIndex >= 0) {
                    sendColored(player, ChatFormatting.GREEN, "mineall.command.added", canonical);
                    if (MineAllConfig.isGlassBlockId(canonical)) {
                        sendColored(player, ChatFormatting.YELLOW, "mineall.notice.glass_tool_only");
                    }
                } else {
                    sendColored(player, ChatFormatting.RED, "mineall.command.add_failed", canonical);
                }
            } else if (msg.action == ACTION_RESET_DEFAULTS) {
                MineAllHandler.resetPlayerRadialSlots(player);
                sendColored(player, ChatFormatting.GREEN, "mineall.command.reset");
            }

            // Runs after toggle, clear, assign, reset and unknown codes, so the client's radial
            // view follows the server's after each change.
            MineAllHandler.syncPlayerState(player, false);
        });
        ctx.setPacketHandled(true);
    }

    /**
     * All chat feedback in handle goes through here, with the key, the color and any extra args,
     * such as the canonical id.
     */
    private static void sendColored(ServerPlayer player, ChatFormatting color, String key, Object... args) {
        player.m_213846_(Component.m_237110_(key, args).m_130940_(color));
    }
}
