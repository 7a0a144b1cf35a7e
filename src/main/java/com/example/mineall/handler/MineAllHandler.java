/*
 * Keeps a per-player on/off switch and a list of radial slots, and breaks connected matching
 * blocks when an enabled player breaks one. The switch and the slot list live in two UUID-keyed
 * caches backed by the player's persisted NBT. Getters fill a cache on first use; setters
 * sanitize, write both cache and NBT, and may push a PacketSyncState to that player. onBlockBreak
 * checks the tool and the target, then walks a breadth-first queue of neighbours and breaks each
 * one through the player while a thread-local context names the block being broken.
 * onEntityJoinLevel moves items and experience orbs that spawn near that block, or near a recently
 * broken start block, to the breaking player.
 */
package com.example.mineall.handler;

import com.example.mineall.config.MineAllConfig;
import com.example.mineall.config.RadialSlotEntry;
import com.example.mineall.network.MineAllNetwork;
import com.example.mineall.network.PacketSyncState;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

public class MineAllHandler {
    /**
     * Both keys sit inside the player's persisted compound, so they are read and written together
     * and carried across clones by onPlayerClone.
     */
    private static final String NBT_ENABLED_KEY = "mineall_enabled";
    private static final String NBT_RADIAL_SLOTS_KEY = "mineall_radial_slots";

    /**
     * Property names that isSameBlockType skips, so blocks that differ only in orientation,
     * connected sides or these flags still count as the same kind; for example, two states of one
     * block with axis x and axis y match.
     */
    private static final Set<String> IGNORED_STATE_PROPERTIES = Set.of(
        "axis", "facing", "rotation", "lit", "waterlogged",
        "snowy", "persistent", "distance",
        "north", "south", "east", "west", "up", "down"
    );

    /**
     * These caches are filled lazily by the getters or eagerly at login, and emptied at logout, so
     * the next read after logout comes from NBT again.
     */
    private static final Map<UUID, Boolean> playerStates = new ConcurrentHashMap<>();
    private static final Map<UUID, List<RadialSlotEntry>> playerRadialSlots = new ConcurrentHashMap<>();
    /**
     * Holds the players whose chain is running; onBlockBreak returns at once for them, so breaks
     * made inside a chain cannot start a nested chain.
     */
    private static final Set<UUID> activeMineAllPlayers = ConcurrentHashMap.newKeySet();

    /**
     * Set only around a single in-chain break, so an entity that joins during that break is
     * matched to its block without scanning the pending list.
     */
    private static final ThreadLocal<CollectContext> activeCollect = new ThreadLocal<>();
    /**
     * Start-block positions waiting for their drops; every reader and writer synchronizes on this
     * list itself, and onServerTick ages the entries.
     */
    private static final List<PendingOriginCollect> pendingOriginCollects = new ArrayList<>();

    /**
     * A cache hit, including a cached false, returns without touching NBT. A miss reads NBT, or
     * falls back to the config default, and caches the result, so a later change to the default
     * does not affect players already cached.
     */
    public static boolean isPlayerEnabled(Player player) {
        if (player == null) return false;
        UUID uuid = player.m_20148_();
        Boolean cached = playerStates.get(uuid);
        if (cached != null) return cached;

        boolean loaded = readStateFromNbt(player);
        playerStates.put(uuid, loaded);
        return loaded;
    }

    /**
     * The cache is updated before syncPlayerState because that method reads the state back through
     * isPlayerEnabled.
     */
    public static void setPlayerEnabled(ServerPlayer player, boolean enabled, boolean notify) {
        if (player == null) return;

        playerStates.put(player.m_20148_(), enabled);
        writeStateToNbt(player, enabled);
        syncPlayerState(player);

        if (notify) {
            // The translation key and the colour follow the new state: green for on, gray for off.
            Component msg = Component.m_237115_(enabled ? "mineall.status.on" : "mineall.status.off")
                .m_130940_(enabled ? ChatFormatting.GREEN : ChatFormatting.GRAY);
            player.m_5661_(msg, true);
        }
    }

    /**
     * Reads the current state, loading it if it is not cached, then flips it, stores it with a
     * notification and returns the new value.
     */
    public static boolean togglePlayerState(ServerPlayer player) {
        boolean next = !isPlayerEnabled(player);
        setPlayerEnabled(player, next, true);
        return next;
    }

    /**
     * Always hands out a fresh copy, so callers such as the toggle and assign methods can edit the
     * list, and only setPlayerRadialSlots changes the cache. A null player gets the defaults, and
     * nothing is cached.
     */
    public static List<RadialSlotEntry> getPlayerRadialSlots(Player player) {
        if (player == null) return MineAllConfig.createDefaultRadialSlots();

        UUID uuid = player.m_20148_();
        List<RadialSlotEntry> cached = playerRadialSlots.get(uuid);
        if (cached != null) return new ArrayList<>(cached);

        List<RadialSlotEntry> loaded = MineAllConfig.sanitizeRadialSlots(readSlotsFromNbt(player));
        playerRadialSlots.put(uuid, loaded);
        return new ArrayList<>(loaded);
    }

    /**
     * Sanitizes first, so a null player still gets a usable list back. The sanitized list itself
     * is cached and a copy is returned, so the caller cannot change the cached instance through
     * the result.
     */
    public static List<RadialSlotEntry> setPlayerRadialSlots(ServerPlayer player, List<RadialSlotEntry> incomingSlots, boolean syncToClient) {
        List<RadialSlotEntry> sanitized = MineAllConfig.sanitizeRadialSlots(incomingSlots);
        if (player == null) return sanitized;

        playerRadialSlots.put(player.m_20148_(), sanitized);
        writeSlotsToNbt(player, sanitized);

        // The mutators below pass false, so their changes reach the client through a later sync,
        // such as the one in setPlayerEnabled or in the login, respawn and dimension handlers.
        if (syncToClient) syncPlayerState(player, false);
        return new ArrayList<>(sanitized);
    }

    /**
     * Any non-empty slot can be toggled, including the first two slots that the block methods
     * skip; an out-of-range index or an empty slot yields null and nothing is written.
     */
    public static RadialSlotEntry togglePlayerRadialSlot(ServerPlayer player, int slotIndex) {
        if (player == null || slotIndex < 0 || slotIndex >= MineAllConfig.RADIAL_SLOT_COUNT) return null;

        List<RadialSlotEntry> slots = getPlayerRadialSlots(player);
        RadialSlotEntry current = slots.get(slotIndex);
        if (current == null || current.isEmpty()) return null;

        RadialSlotEntry updated = current.withEnabled(!current.isEnabled());
        slots.set(slotIndex, updated);
        setPlayerRadialSlots(player, slots, false);
        return updated;
    }

    /**
     * Indexes 0 and 1 are refused outright, and fixed-category entries at higher indexes are
     * refused too. On success the slot becomes empty and the previous entry is returned, so the
     * caller can report what was removed.
     */
    public static RadialSlotEntry clearPlayerRadialSlot(ServerPlayer player, int slotIndex) {
        if (player == null || slotIndex < 2 || slotIndex >= MineAllConfig.RADIAL_SLOT_COUNT) return null;

        List<RadialSlotEntry> slots = getPlayerRadialSlots(player);
        RadialSlotEntry prev = slots.get(slotIndex);
        if (prev == null || prev.isEmpty() || prev.isFixedCategory()) return null;

        slots.set(slotIndex, RadialSlotEntry.empty());
        setPlayerRadialSlots(player, slots, false);
        return prev;
    }

    /**
     * Returns the slot index used, or -1 when the id is rejected or no slot is free.
     */
    public static int assignPlayerRadialBlock(ServerPlayer player, int requestedSlot, String rawBlockId) {
        if (player == null || !MineAllConfig.isAssignableBlockId(rawBlockId)) return -1;

        String canonicalId = MineAllConfig.canonicalizeBlockId(rawBlockId);
        List<RadialSlotEntry> slots = getPlayerRadialSlots(player);

        // Already exists, just enable
        for (int i = 2; i < MineAllConfig.RADIAL_SLOT_COUNT; i++) {
            RadialSlotEntry entry = slots.get(i);
            if (entry.getType() == RadialSlotEntry.SlotType.BLOCK && canonicalId.equals(entry.getBlockId())) {
                // A match wins over requestedSlot: its existing index is returned even if the
                // caller asked for another slot, so this method never adds a second slot for an id
                // already present.
                slots.set(i, RadialSlotEntry.block(canonicalId, true));
                setPlayerRadialSlots(player, slots, false);
                return i;
            }
        }

        // Find target slot
        int targetIndex = requestedSlot;
        // A requested index from 2 up to RADIAL_SLOT_COUNT - 1 is used as is and overwrites
        // whatever that slot holds. Any other value, such as the -1 passed by
        // addPlayerTargetBlock, falls back to the first empty slot from index 2.
        if (targetIndex < 2 || targetIndex >= MineAllConfig.RADIAL_SLOT_COUNT) {
            targetIndex = -1;
            for (int i = 2; i < MineAllConfig.RADIAL_SLOT_COUNT; i++) {
                if (slots.get(i).isEmpty()) {
                    targetIndex = i;
                    break;
                }
            }
        }
        // Only reached with -1, when the fallback scan found no empty slot.
        if (targetIndex < 2) return -1;

        slots.set(targetIndex, RadialSlotEntry.block(canonicalId, true));
        setPlayerRadialSlots(player, slots, false);
        return targetIndex;
    }

    /**
     * Writes the defaults to cache and NBT without pushing them to the client.
     */
    public static void resetPlayerRadialSlots(ServerPlayer player) {
        if (player == null) return;
        setPlayerRadialSlots(player, MineAllConfig.createDefaultRadialSlots(), false);
    }

    /**
     * "ores" or "logs" in any case, or their normalized minecraft: forms, switch on the matching
     * category slot instead of adding a block; any other id goes to the first empty slot through
     * assignPlayerRadialBlock.
     */
    public static boolean addPlayerTargetBlock(ServerPlayer player, String rawBlockId) {
        if (player == null) return false;

        String normalized = MineAllConfig.normalizeBlockId(rawBlockId);

        if ("minecraft:ores".equals(normalized) || "ores".equalsIgnoreCase(rawBlockId)) {
            return enableCategorySlot(player, RadialSlotEntry.SlotType.CATEGORY_ORES);
        }

        if ("minecraft:logs".equals(normalized) || "logs".equalsIgnoreCase(rawBlockId)) {
            return enableCategorySlot(player, RadialSlotEntry.SlotType.CATEGORY_LOGS);
        }

        return assignPlayerRadialBlock(player, -1, normalized) >= 0;
    }

    /**
     * Scans from index 0, unlike the block methods. It enables the first slot of the given type
     * and returns false if the list holds none.
     */
    private static boolean enableCategorySlot(ServerPlayer player, RadialSlotEntry.SlotType categoryType) {
        List<RadialSlotEntry> slots = getPlayerRadialSlots(player);

        for (int i = 0; i < MineAllConfig.RADIAL_SLOT_COUNT; i++) {
            if (slots.get(i).getType() == categoryType) {
                slots.set(i, slots.get(i).withEnabled(true));
                setPlayerRadialSlots(player, slots, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Category names are refused, so categories can be switched off but not removed here; block
     * ids are lower-cased and canonicalized before matching.
     */
    public static boolean removePlayerTargetBlock(ServerPlayer player, String rawBlockId) {
        if (player == null || rawBlockId == null) return false;

        String trimmed = rawBlockId.trim().toLowerCase(Locale.ROOT);
        if ("ores".equals(trimmed) || "category:ores".equals(trimmed)
            || "logs".equals(trimmed) || "category:logs".equals(trimmed)) {
            return false;
        }

        String id = MineAllConfig.canonicalizeBlockId(trimmed);
        List<RadialSlotEntry> slots = getPlayerRadialSlots(player);
        boolean changed = false;

        // Does not stop at the first match, so every slot holding the id is emptied, and the list
        // is written only if something changed.
        for (int i = 2; i < MineAllConfig.RADIAL_SLOT_COUNT; i++) {
            RadialSlotEntry entry = slots.get(i);
            if (entry.getType() == RadialSlotEntry.SlotType.BLOCK && id.equals(entry.getBlockId())) {
                slots.set(i, RadialSlotEntry.empty());
                changed = true;
            }
        }

        if (changed) setPlayerRadialSlots(player, slots, false);
        return changed;
    }

    public static List<String> getPlayerTargetBlockList(Player player) {
        return MineAllConfig.formatTargetBlockList(getPlayerRadialSlots(player));
    }

    public static List<String> getPlayerRemovableBlockIds(Player player) {
        List<String> ids = new ArrayList<>();
        List<RadialSlotEntry> slots = getPlayerRadialSlots(player);

        // Collects block ids from index 2 on, skipping categories and blank ids; the size bound
        // stops early if the list is shorter than RADIAL_SLOT_COUNT.
        for (int i = 2; i < MineAllConfig.RADIAL_SLOT_COUNT && i < slots.size(); i++) {
            RadialSlotEntry entry = slots.get(i);
            if (entry.getType() == RadialSlotEntry.SlotType.BLOCK && !entry.getBlockId().isEmpty()) {
                ids.add(entry.getBlockId());
            }
        }
        return Collections.unmodifiableList(ids);
    }

    public static void syncPlayerState(ServerPlayer player) {
        syncPlayerState(player, false);
    }

    /**
     * Sends the current state and a copy of the slots to this one player; within this class, only
     * the login handler passes true for requestClientUpload.
     */
    public static void syncPlayerState(ServerPlayer player, boolean requestClientUpload) {
        if (player == null) return;
        boolean enabled = isPlayerEnabled(player);
        List<RadialSlotEntry> slots = getPlayerRadialSlots(player);
        MineAllNetwork.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
            new PacketSyncState(enabled, slots, requestClientUpload));
    }

    /**
     * A missing key falls back to MineAllConfig.defaultEnabled without writing it back, so the key
     * stays absent from NBT until the state is set.
     */
    private static boolean readStateFromNbt(Player player) {
        CompoundTag persisted = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        if (persisted.m_128441_(NBT_ENABLED_KEY)) {
            return persisted.m_128471_(NBT_ENABLED_KEY);
        }
        return MineAllConfig.defaultEnabled;
    }

    /**
     * The compound is put back after editing, so the write lands in the entity data whether or not
     * the lookup returned the stored instance.
     */
    private static void writeStateToNbt(Player player, boolean enabled) {
        CompoundTag entityData = player.getPersistentData();
        CompoundTag persisted = entityData.m_128469_(Player.PERSISTED_NBT_TAG);
        persisted.m_128379_(NBT_ENABLED_KEY, enabled);
        entityData.m_128365_(Player.PERSISTED_NBT_TAG, persisted);
    }

    private static List<RadialSlotEntry> readSlotsFromNbt(Player player) {
        CompoundTag persisted = player.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        // 9 = list tag
        if (!persisted.m_128425_(NBT_RADIAL_SLOTS_KEY, 9)) {
            // Without a stored list under the key, the defaults are returned unchanged.
            return MineAllConfig.createDefaultRadialSlots();
        }

        // 8 = string tag
        ListTag tagList = persisted.m_128437_(NBT_RADIAL_SLOTS_KEY, 8);
        // Builds exactly RADIAL_SLOT_COUNT entries: stored strings beyond the count are ignored,
        // and missing ones are padded with empty slots. For example, three stored strings and a
        // larger count give three parsed entries followed by empties.
        List<RadialSlotEntry> list = new ArrayList<>(MineAllConfig.RADIAL_SLOT_COUNT);
        for (int i = 0; i < MineAllConfig.RADIAL_SLOT_COUNT; i++) {
            if (i < tagList.size()) {
                list.add(RadialSlotEntry.deserialize(tagList.m_128778_(i)));
            } else {
                list.add(RadialSlotEntry.empty());
            }
        }
        return MineAllConfig.sanitizeRadialSlots(list);
    }

    private static void writeSlotsToNbt(Player player, List<RadialSlotEntry> slots) {
        CompoundTag entityData = player.getPersistentData();
        CompoundTag persisted = entityData.m_128469_(Player.PERSISTED_NBT_TAG);
        ListTag tagList = new ListTag();
        // Sanitizes again so the stored list matches what the getters produce; the whole list tag
        // is replaced rather than edited.
        List<RadialSlotEntry> sanitized = MineAllConfig.sanitizeRadialSlots(slots);

        for (RadialSlotEntry entry : sanitized) {
            tagList.add(StringTag.m_129297_(entry.serialize()));
        }

        persisted.m_128365_(NBT_RADIAL_SLOTS_KEY, tagList);
        entityData.m_128365_(Player.PERSISTED_NBT_TAG, persisted);

    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Reloads both values from NBT even if they are cached, then syncs with a request for the
        // client to upload its slots.
        if (event.getEntity() instanceof ServerPlayer player) {
            UUID uuid = player.m_20148_();
            boolean loaded = readStateFromNbt(player);
            playerStates.put(uuid, loaded);
            playerRadialSlots.put(uuid, readSlotsFromNbt(player));
            syncPlayerState(player, true);
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops the caches, the chain marker and every pending collect entry for this UUID, so
        // pending entries holding this player object are released.
        if (event.getEntity() != null) {
            UUID uuid = event.getEntity().m_20148_();
            playerStates.remove(uuid);
            playerRadialSlots.remove(uuid);
            activeMineAllPlayers.remove(uuid);
            removePendingCollectsForPlayer(uuid);
        }
    }

    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // The dimension-change and respawn handlers both resend the cached state without asking
        // for an upload.
        if (event.getEntity() instanceof ServerPlayer player) {
            syncPlayerState(player, false);
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncPlayerState(player, false);
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Copies only the keys the old entity actually has, so a player who never set them keeps
        // the defaults; the caches are updated under the new entity's UUID as well as its NBT.
        Player original = event.getOriginal();
        Player newPlayer = event.getEntity();
        if (original == null || newPlayer == null) return;

        CompoundTag oldPersisted = original.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        UUID newUuid = newPlayer.m_20148_();

        if (oldPersisted.m_128441_(NBT_ENABLED_KEY)) {
            boolean enabled = oldPersisted.m_128471_(NBT_ENABLED_KEY);
            writeStateToNbt(newPlayer, enabled);
            playerStates.put(newUuid, enabled);
        }

        if (oldPersisted.m_128425_(NBT_RADIAL_SLOTS_KEY, 9)) {
            List<RadialSlotEntry> slots = readSlotsFromNbt(original);
            writeSlotsToNbt(newPlayer, slots);
            playerRadialSlots.put(newUuid, slots);
        }
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per tick at the END phase. An entry added with 2 drops to 1, then to 0, and is
        // removed on the third pass, so it catches drops for about three tick ends after the
        // break.
        if (event.phase != TickEvent.Phase.END) return;
        synchronized (pendingOriginCollects) {
            if (pendingOriginCollects.isEmpty()) return;
            Iterator<PendingOriginCollect> it = pendingOriginCollects.iterator();
            while (it.hasNext()) {
                PendingOriginCollect entry = it.next();
                if (entry.remainingTicks <= 0) {
                    it.remove();
                } else {
                    entry.remainingTicks--;
                }
            }
        }
    }

    /**
     * HIGHEST priority lets the redirect happen before other listeners see the entity. Only item
     * entities and experience orbs joining a server level are handled, and only while
     * autoCollectDrops is on.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!MineAllConfig.autoCollectDrops) return;

        Entity entity = event.getEntity();
        if (!(entity instanceof ItemEntity) && !(entity instanceof ExperienceOrb)) return;

        ServerPlayer targetPlayer = resolveCollectPlayer(level, entity);
        if (targetPlayer == null || !targetPlayer.m_6084_()) return;

        if (entity instanceof ExperienceOrb xpOrb) {
            // Orbs are moved just above the player's position with zero motion rather than
            // absorbed here.
            xpOrb.m_6034_(targetPlayer.m_20185_(), targetPlayer.m_20186_() + 0.25, targetPlayer.m_20189_());
            xpOrb.m_20256_(Vec3.f_82478_);
            return;
        }

        ItemEntity itemEntity = (ItemEntity) entity;
        ItemStack original = itemEntity.m_32055_();
        if (original.m_41619_()) return;

        // A copy is inserted, so the spawned entity's own stack is not changed until the outcome
        // is known.
        ItemStack copy = original.m_41777_();
        boolean addedAny = targetPlayer.m_150109_().m_36054_(copy);
        if (addedAny) targetPlayer.f_36095_.m_38946_();

        // Cancelling stops the entity from spawning at all; otherwise it keeps the leftover copy
        // and is placed at the player with no motion.
        if (copy.m_41619_()) {
            event.setCanceled(true);
        } else {
            itemEntity.m_32045_(copy);
            itemEntity.m_6034_(targetPlayer.m_20185_(), targetPlayer.m_20186_() + 0.25, targetPlayer.m_20189_());
            itemEntity.m_20256_(Vec3.f_82478_);
            itemEntity.m_32061_();
        }
    }

    /**
     * The thread-local context wins when it is for this level and the entity is within 2.5 blocks
     * of its block centre; otherwise the pending start-block list is searched.
     */
    private static ServerPlayer resolveCollectPlayer(ServerLevel level, Entity entity) {
        CollectContext ctx = activeCollect.get();
        if (ctx != null && ctx.level == level && isNearPos(entity, ctx.pos)) {
            return ctx.player;
        }
        return findPendingCollectPlayer(level, entity);
    }

    /**
     * LOWEST priority lets other listeners run first. The start block is left to the normal break,
     * which is why the chain counts only the extra blocks.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        Player rawPlayer = event.getPlayer();
        if (!(rawPlayer instanceof ServerPlayer player)) return;

        if (MineAllConfig.ignoreFakePlayers && rawPlayer instanceof FakePlayer) return;
        if (player.m_7500_() || player.m_5833_()) return;

        UUID playerId = player.m_20148_();
        // Breaks issued by the chain below can call back into this handler for the same player;
        // this check ends those calls here.
        if (activeMineAllPlayers.contains(playerId)) return;
        if (!isPlayerEnabled(player)) return;
        if (MineAllConfig.sneakDisables && player.m_6144_()) return;

        BlockPos startPos = event.getPos();
        BlockState targetState = event.getState();
        List<RadialSlotEntry> playerSlots = getPlayerRadialSlots(player);

        if (!MineAllConfig.isTargetBlock(targetState, level, startPos, playerSlots)) return;

        ItemStack startTool = player.m_21205_();
        if (!isValidToolForBlock(startTool, targetState, player)) return;
        // Uses a reserve of 0 here: with stopAtMinDurability off, the start block is refused only
        // when 0 or fewer uses remain.
        if (isDurabilityLow(startTool, 0)) {
            notifyDurabilityStopped(player);
            return;
        }

        // The start block's drops appear after this handler returns, outside any thread-local
        // context, so a pending entry with a two-tick countdown covers them.
        if (MineAllConfig.autoCollectDrops) {
            synchronized (pendingOriginCollects) {
                pendingOriginCollects.add(new PendingOriginCollect(level.m_46472_(), startPos, player, 2));
            }
        }

        Queue<BlockPos> toVisit = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        toVisit.add(startPos);
        visited.add(startPos);

        Item startItem = startTool.m_41720_();
        int startSlot = player.m_150109_().f_35977_;
        // For example, maxBlocks 64 allows 63 breaks after the start block; maxBlocks 0 or 1
        // allows none, so the loop does not run and only the pending entry remains.
        int maxExtraBlocks = Math.max(0, MineAllConfig.maxBlocks - 1);
        // For example, maxRadius 8 gives 64, which is compared against squared distances from the
        // start, so no square root is needed.
        int maxRadiusSq = MineAllConfig.maxRadius * MineAllConfig.maxRadius;
        int brokenCount = 0;
        boolean stoppedByDurability = false;

        // Added before the loop and removed in finally, so an exception during a break cannot
        // leave the player unable to start later chains.
        activeMineAllPlayers.add(playerId);
        try {
            while (!toVisit.isEmpty() && brokenCount < maxExtraBlocks) {
                BlockPos currentPos = toVisit.poll();

                // The start position is not broken here; it only seeds the neighbour search.
                if (!currentPos.equals(startPos)) {
                    ItemStack currentTool = player.m_21205_();
                    // Ends the chain if the selected slot index or the held item differs from the
                    // start, for example when the player switched slots mid-chain.
                    if (player.m_150109_().f_35977_ != startSlot
                        || currentTool.m_41619_()
                        || currentTool.m_41720_() != startItem) {
                        break;
                    }
                    if (isDurabilityLow(currentTool, 1)) {
                        // Only the setting's own stop is told; the reserve alone ends the chain
                        // quietly.
                        stoppedByDurability = MineAllConfig.stopAtMinDurability;
                        break;
                    }
                    if (!level.m_46749_(currentPos)) continue;

                    // The state is read again because earlier breaks may have changed the block
                    // since it was queued.
                    BlockState currentState = level.m_8055_(currentPos);
                    if (!isSameBlockType(targetState, currentState)) continue;
                    if (!MineAllConfig.isTargetBlock(currentState, level, currentPos, playerSlots)) continue;

                    if (MineAllConfig.autoCollectDrops) {
                        // The context covers just this one break and is cleared in the inner
                        // finally, so later spawns in the loop are not routed by a stale position.
                        activeCollect.set(new CollectContext(level, currentPos, player));
                    }
                    boolean harvested;
                    try {
                        harvested = player.f_8941_.m_9280_(currentPos);
                    } finally {
                        activeCollect.remove();
                    }
                    // A failed break is not counted, and no neighbours are explored from it.
                    if (!harvested) continue;
                    brokenCount++;
                }

                // Runs for the start position and for each block actually broken, but never for
                // skipped ones, so the search spreads only through broken blocks.
                enqueueNeighbors(level, startPos, currentPos, targetState, playerSlots, maxRadiusSq, visited, toVisit);
            }
        } finally {
            // Cleared again in case an exception escaped between setting the context and the inner
            // finally.
            activeCollect.remove();
            activeMineAllPlayers.remove(playerId);
        }

        if (stoppedByDurability) {
            // Sent after cleanup, once per chain, and only when the stop came from the
            // stopAtMinDurability setting.
            notifyDurabilityStopped(player);
        }
    }

    private static void enqueueNeighbors(ServerLevel level, BlockPos startPos, BlockPos currentPos,
                                          BlockState targetState, List<RadialSlotEntry> playerSlots,
                                          int maxRadiusSq, Set<BlockPos> visited, Queue<BlockPos> toVisit) {
        // Diagonal search checks all 26 surrounding positions; otherwise only the 6 face
        // neighbours are checked.
        if (MineAllConfig.diagonalSearch) {
            for (int dx = -1; dx <= 1; dx++)
                for (int dy = -1; dy <= 1; dy++)
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        tryAddNeighbor(level, startPos, currentPos.m_7918_(dx, dy, dz),
                            targetState, playerSlots, maxRadiusSq, visited, toVisit);
                    }
        } else {
            for (Direction dir : Direction.values()) {
                tryAddNeighbor(level, startPos, currentPos.m_121945_(dir),
                    targetState, playerSlots, maxRadiusSq, visited, toVisit);
            }
        }
    }

    private static void tryAddNeighbor(ServerLevel level, BlockPos startPos, BlockPos neighborPos,
                                        BlockState targetState, List<RadialSlotEntry> playerSlots,
                                        int maxRadiusSq, Set<BlockPos> visited, Queue<BlockPos> toVisit) {
        // The cheapest checks run first. A position is marked visited only when accepted, so a
        // rejected one can be tested again when it is reached from another neighbour.
        if (level.m_151570_(neighborPos)) return;
        if (distanceSq(startPos, neighborPos) > maxRadiusSq) return;
        if (visited.contains(neighborPos)) return;
        if (!level.m_46749_(neighborPos)) return;

        BlockState neighborState = level.m_8055_(neighborPos);
        // Comparing against the start block's state, not the neighbour's parent, keeps the chain
        // on one kind of block across its whole extent.
        if (!isSameBlockType(targetState, neighborState)) return;
        if (!MineAllConfig.isTargetBlock(neighborState, level, neighborPos, playerSlots)) return;

        visited.add(neighborPos);
        toVisit.add(neighborPos);
    }

    private static int distanceSq(BlockPos from, BlockPos to) {
        int dx = from.m_123341_() - to.m_123341_();
        int dy = from.m_123342_() - to.m_123342_();
        int dz = from.m_123343_() - to.m_123343_();
        // Squared distance in whole blocks: an offset of (5,5,0) gives 50 and fits radius 8 (64),
        // while (6,6,0) gives 72 and is rejected.
        return dx * dx + dy * dy + dz * dz;
    }

    private static boolean isValidToolForBlock(ItemStack tool, BlockState state, ServerPlayer player) {
        if (tool.m_41619_()) return false;

        // The Forge drop check must pass first; the special cases below each return at once, and
        // the last line applies only to blocks outside every tag group checked here.
        if (!ForgeHooks.isCorrectToolForDrops(state, player)) return false;

        if (state.m_204336_(BlockTags.f_13035_) || state.m_204336_(BlockTags.f_13089_)) {
            return tool.canPerformAction(ToolActions.SHEARS_DIG)
                || tool.m_41720_() instanceof ShearsItem;
        }

        if (state.m_60713_(Blocks.f_50033_)) {
            return tool.canPerformAction(ToolActions.SWORD_DIG)
                || tool.canPerformAction(ToolActions.SHEARS_DIG)
                || tool.m_41720_() instanceof SwordItem
                || tool.m_41720_() instanceof ShearsItem;
        }

        // Blocks that MineAllConfig treats as glass accept any tool item, with no further check.
        if (MineAllConfig.isGlassBlock(state)) return isAnyToolItem(tool);

        boolean hasToolTag = state.m_204336_(BlockTags.f_144282_)
            || state.m_204336_(BlockTags.f_144280_)
            || state.m_204336_(BlockTags.f_144283_)
            || state.m_204336_(BlockTags.f_144281_);
        // With requireProperTool off, any tool item passes. With it on, the tool must pass its own
        // check for the state, or be a non-sword tool item whose value for the state exceeds 1.0.
        if (hasToolTag) {
            if (!MineAllConfig.requireProperTool) return isAnyToolItem(tool);
            if (tool.m_41735_(state)) return true;

            return isAnyToolItem(tool) && !(tool.m_41720_() instanceof SwordItem)
                && tool.m_41691_(state) > 1.0f;
        }

        return tool.m_41735_(state) || tool.m_41691_(state) > 1.0f;
    }

    /**
     * Known tool classes count at once; otherwise any Forge dig action counts, or a value above
     * 1.0 against one of three fixed block defaults.
     */
    private static boolean isAnyToolItem(ItemStack stack) {
        if (stack.m_41619_()) return false;
        Item item = stack.m_41720_();

        if (item instanceof DiggerItem
            || item instanceof ShearsItem
            || item instanceof SwordItem
            || item instanceof TieredItem) {
            return true;
        }

        return stack.canPerformAction(ToolActions.PICKAXE_DIG)
            || stack.canPerformAction(ToolActions.AXE_DIG)
            || stack.canPerformAction(ToolActions.SHOVEL_DIG)
            || stack.canPerformAction(ToolActions.HOE_DIG)
            || stack.canPerformAction(ToolActions.SHEARS_DIG)
            || stack.canPerformAction(ToolActions.SWORD_DIG)
            || stack.m_41691_(Blocks.f_50069_.m_49966_()) > 1.0f
            || stack.m_41691_(Blocks.f_49999_.m_49966_()) > 1.0f
            || stack.m_41691_(Blocks.f_50493_.m_49966_()) > 1.0f;
    }

    /**
     * Items that cannot be damaged never count as low. With stopAtMinDurability off the floor is 0,
     * so only the reserve counts: the chain still leaves the start block the use it needs to drop.
     */
    private static boolean isDurabilityLow(ItemStack stack, int reserveExtra) {
        if (stack.m_41619_() || !stack.m_41763_()) return false;
        int remaining = stack.m_41776_() - stack.m_41773_();
        // For example, stopAtMinDurability on with minDurability 10 and a reserve of 1 stops at 11
        // or fewer remaining; with it off, a reserve of 1 stops at 1 or fewer.
        return remaining <= (MineAllConfig.stopAtMinDurability ? MineAllConfig.minDurability : 0) + reserveExtra;
    }

    private static void notifyDurabilityStopped(ServerPlayer player) {
        Component msg = Component.m_237115_("mineall.status.durability_stopped")
            .m_130940_(ChatFormatting.RED);
        player.m_5661_(msg, true);
    }

    private static boolean isSameBlockType(BlockState first, BlockState second) {
        // The blocks must match, then every property of the first state that is not ignored must
        // exist on the second with an equal value; properties that only the second state has are
        // not checked.
        if (first.m_60734_() != second.m_60734_()) return false;

        for (Map.Entry<Property<?>, Comparable<?>> entry : first.m_61148_().entrySet()) {
            Property<?> prop = entry.getKey();
            if (IGNORED_STATE_PROPERTIES.contains(prop.m_61708_())) continue;

            if (!second.m_61138_(prop)) return false;

            if (!entry.getValue().equals(second.m_61143_(prop))) return false;
        }

        return true;
    }

    private static boolean isNearPos(Entity entity, BlockPos pos) {
        double dx = entity.m_20185_() - (pos.m_123341_() + 0.5);
        double dy = entity.m_20186_() - (pos.m_123342_() + 0.5);
        double dz = entity.m_20189_() - (pos.m_123343_() + 0.5);
        // 6.25 is 2.5 squared, so the entity must be within 2.5 blocks of the block centre; for
        // example, 2 blocks above and 1 to the side gives 5.0 and matches.
        return dx * dx + dy * dy + dz * dz <= 6.25;
    }

    private static ServerPlayer findPendingCollectPlayer(ServerLevel level, Entity entity) {
        ResourceKey<Level> dim = level.m_46472_();
        synchronized (pendingOriginCollects) {
            // Returns the first match in insertion order, so when two start blocks are close, the
            // earlier break claims the drop.
            for (PendingOriginCollect entry : pendingOriginCollects) {
                if (entry.dimension.equals(dim) && isNearPos(entity, entry.pos)) {
                    return entry.player;
                }
            }
        }
        return null;
    }

    private static void removePendingCollectsForPlayer(UUID playerId) {
        // Removes every entry whose player has this UUID, while holding the list lock.
        synchronized (pendingOriginCollects) {
            Iterator<PendingOriginCollect> it = pendingOriginCollects.iterator();
            while (it.hasNext()) {
                if (it.next().player.m_20148_().equals(playerId)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * A fixed snapshot kept in activeCollect for the length of one in-chain break.
     */
    private static final class CollectContext {
        final ServerLevel level;
        final BlockPos pos;
        final ServerPlayer player;
        CollectContext(ServerLevel level, BlockPos pos, ServerPlayer player) {
            this.level = level;
            this.pos = pos;
            this.player = player;
        }
    }

    private static final class PendingOriginCollect {
        final ResourceKey<Level> dimension;
        final BlockPos pos;
        final ServerPlayer player;
        /**
         * The only mutable field; it changes only under the list lock, in onServerTick.
         */
        int remainingTicks;
        PendingOriginCollect(ResourceKey<Level> dimension, BlockPos pos, ServerPlayer player, int remainingTicks) {
            this.dimension = dimension;
            this.pos = pos;
            this.player = player;
            this.remainingTicks = remainingTicks;
        }
    }
}
