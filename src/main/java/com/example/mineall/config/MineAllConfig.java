/*
 * Defines the common and client Forge config specs, copies their values into static volatile
 * caches, and keeps an eight-entry radial slot array that decides which blocks count as
 * vein-mining targets. Loading and reloading events go through applySpec to syncCommonFromSpec or
 * syncClientFromSpec. The client path parses the stored strings into RadialSlotEntry objects,
 * sanitizes them into the cache, and writes them back when they differ. Slot 0 always holds the
 * ores category, slot 1 the logs category, and slots 2 to 7 hold unique assignable block ids or
 * EMPTY. isTargetBlock matches a block state against a slot list using the cached useBlockTags
 * flag.
 */
package com.example.mineall.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.Tags;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * MineAll 配置管理类
 * 
 * 职责:
 * - 定义配置项规范（Common/Client）
 * - 提供配置缓存的读取和修改
 * - 处理配置文件加载/重载事件
 * - 管理雷达槽位的归一化与持久化
 * 
 * 配置分层:
 * - Common: 通用配置，对所有客户端一致
 * - Client: 客户端配置，玩家可独立配置
 * 
 * 缓存设计:
 * - radialSlots: 大小为 8 的槽位数组（状态）
 */
@Mod.EventBusSubscriber(modid = "mineall", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MineAllConfig {
    
    /** 雷达槽位总数 */
    public static final int RADIAL_SLOT_COUNT = 8;
    /** Forge Logs 标签 ID */
    private static final TagKey<Block> FORGE_LOGS_TAG =
            TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "logs"));
    /** 默认雷达配置：固定分类槽默认全部开启 */
    private static final List<String> DEFAULT_RADIAL_SLOT_STRINGS = List.of(
            "ORES|true",
            "LOGS|true",
            "EMPTY", "EMPTY", "EMPTY", "EMPTY", "EMPTY", "EMPTY"
    );
    
    // ========== Common Config Builder ==========
    
    private static final ForgeConfigSpec.Builder COMMON_BUILDER = new ForgeConfigSpec.Builder();
    
    /**
     * Spec handles for the common values, assigned in the static block below; they are read only
     * by syncCommonFromSpec.
     */
    private static final ForgeConfigSpec.IntValue CFG_MAX_BLOCKS;
    private static final ForgeConfigSpec.IntValue CFG_MAX_RADIUS;
    private static final ForgeConfigSpec.BooleanValue CFG_DIAGONAL_SEARCH;
    private static final ForgeConfigSpec.BooleanValue CFG_REQUIRE_PROPER_TOOL;
    private static final ForgeConfigSpec.BooleanValue CFG_STOP_AT_MIN_DURABILITY;
    private static final ForgeConfigSpec.IntValue CFG_MIN_DURABILITY;
    private static final ForgeConfigSpec.BooleanValue CFG_AUTO_COLLECT_DROPS;
    private static final ForgeConfigSpec.BooleanValue CFG_USE_BLOCK_TAGS;
    private static final ForgeConfigSpec.BooleanValue CFG_SNEAK_DISABLES;
    private static final ForgeConfigSpec.BooleanValue CFG_DEFAULT_ENABLED;
    private static final ForgeConfigSpec.BooleanValue CFG_IGNORE_FAKE_PLAYERS;
    
    static {
        // Every common value sits under the general section; push and pop must stay paired so
        // later definitions are not nested inside it.
        COMMON_BUILDER.push("general");
        
        // Range 1 to 512 with default 128; the cached maxBlocks field starts at the same default
        // so it agrees before the file loads.
        CFG_MAX_BLOCKS = COMMON_BUILDER
                .comment("Maximum number of blocks to break in a single vein mine operation.")
                .defineInRange("maxBlocks", 128, 1, 512);
        
        CFG_MAX_RADIUS = COMMON_BUILDER
                .comment("Maximum search radius from the starting block.")
                .defineInRange("maxRadius", 16, 1, 64);
        
        CFG_DIAGONAL_SEARCH = COMMON_BUILDER
                .comment("Search 26 neighboring blocks including diagonals when true, or 6 adjacent faces when false.")
                .define("diagonalSearch", true);
        
        CFG_REQUIRE_PROPER_TOOL = COMMON_BUILDER
                .comment("Require a proper tool with sufficient harvest level for the target block.")
                .define("requireProperTool", true);
        
        CFG_STOP_AT_MIN_DURABILITY = COMMON_BUILDER
                .comment("Automatically stop vein mining when tool durability reaches minDurability or lower.")
                .define("stopAtMinDurability", true);
        
        // Range 0 to 100; only meaningful together with stopAtMinDurability.
        CFG_MIN_DURABILITY = COMMON_BUILDER
                .comment("Minimum remaining tool durability threshold to trigger auto-stop.")
                .defineInRange("minDurability", 1, 0, 100);
        
        CFG_AUTO_COLLECT_DROPS = COMMON_BUILDER
                .comment("Directly insert broken block drops into the player's inventory.")
                .define("autoCollectDrops", true);
        
        CFG_USE_BLOCK_TAGS = COMMON_BUILDER
                .comment("Automatically include blocks matching tags (forge:ores, minecraft:logs, forge:logs) in the Ores / Logs categories.")
                .define("useBlockTags", true);
        
        CFG_SNEAK_DISABLES = COMMON_BUILDER
                .comment("Temporarily disable MineAll while sneaking.")
                .define("sneakDisables", false);
        
        CFG_DEFAULT_ENABLED = COMMON_BUILDER
                .comment("Default MineAll enabled state for players without saved state.")
                .define("defaultEnabled", true);
        
        CFG_IGNORE_FAKE_PLAYERS = COMMON_BUILDER
                .comment("Ignore block breaks triggered by FakePlayers.")
                .define("ignoreFakePlayers", true);
        
        COMMON_BUILDER.pop();
    }
    
    /**
     * Must come after the static block above, because static initializers run in textual order;
     * building earlier would produce a spec without the general values.
     */
    public static final ForgeConfigSpec COMMON_SPEC = COMMON_BUILDER.build();
    
    // ========== Client Config Builder ==========
    
    private static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();
    
    /**
     * The validator only checks that each element is a String; parsing and sanitizing happen later
     * in syncClientFromSpec.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> CFG_RADIAL_SLOTS;
    
    static {
        CLIENT_BUILDER.push("radial");
        
        // Defaults to the same layout as createDefaultSlotArray, so a fresh file and the initial
        // cache agree.
        CFG_RADIAL_SLOTS = CLIENT_BUILDER
                .comment("8-slot radial menu configuration (EMPTY, ORES|enabled, LOGS|enabled, or BLOCK|id|enabled).")
                .defineListAllowEmpty(
                        "radialSlots",
                        DEFAULT_RADIAL_SLOT_STRINGS,
                        obj -> obj instanceof String
                );
        
        CLIENT_BUILDER.pop();
    }
    
    /**
     * Built after its static block for the same ordering reason as COMMON_SPEC.
     */
    public static final ForgeConfigSpec CLIENT_SPEC = CLIENT_BUILDER.build();
    
    // ========== Config Cache (Volatile for thread safety) ==========
    
    public static volatile int maxBlocks = 128;
    /**
     * Defaults mirror the spec defaults so readers get the same values before the config has
     * loaded; each field is written on its own during a sync.
     */
    public static volatile int maxRadius = 16;
    public static volatile boolean diagonalSearch = true;
    public static volatile boolean requireProperTool = true;
    public static volatile boolean stopAtMinDurability = true;
    public static volatile int minDurability = 1;
    public static volatile boolean autoCollectDrops = true;
    public static volatile boolean useBlockTags = true;
    public static volatile boolean sneakDisables = false;
    public static volatile boolean defaultEnabled = true;
    public static volatile boolean ignoreFakePlayers = true;
    
    /** 当前雷达槽位状态（固定 8 个槽位） */
    private static final RadialSlotEntry[] radialSlots = createDefaultSlotArray();

    /**
     * Builds the fixed default layout: ores enabled, logs enabled, then six EMPTY slots.
     */
    private static RadialSlotEntry[] createDefaultSlotArray() {
        RadialSlotEntry[] arr = new RadialSlotEntry[RADIAL_SLOT_COUNT];
        arr[0] = RadialSlotEntry.ores(true);
        arr[1] = RadialSlotEntry.logs(true);
        for (int i = 2; i < RADIAL_SLOT_COUNT; i++) {
            arr[i] = RadialSlotEntry.empty();
        }
        return arr;
    }
    
    /**
     * Returns a new mutable list on each call, so callers can edit it without touching the cache.
     */
    public static List<RadialSlotEntry> createDefaultRadialSlots() {
        return new ArrayList<>(Arrays.asList(createDefaultSlotArray()));
    }
    
    // ========== Config Event Handlers ==========
    
    @SubscribeEvent
    public static void onConfigLoad(ModConfigEvent.Loading event) {
        // Both handlers share applySpec, so a first load and a later reload take the same path.
        applySpec(event.getConfig().getSpec());
    }

    /** 响应配置文件重载事件 */
    @SubscribeEvent
    public static void onConfigReload(ModConfigEvent.Reloading event) {
        applySpec(event.getConfig().getSpec());
    }

    /**
     * Compares by identity against the two specs declared here; any other spec is ignored.
     */
    private static void applySpec(Object spec) {
        if (spec == COMMON_SPEC) {
            syncCommonFromSpec();
        } else if (spec == CLIENT_SPEC) {
            syncClientFromSpec();
        }
    }

    /**
     * 从配置规范同步 Common 配置
     */
    public static synchronized void syncCommonFromSpec() {
        // Before the file is attached the cache keeps its defaults instead of reading spec values.
        if (!COMMON_SPEC.isLoaded()) {
            return;
        }
        maxBlocks = CFG_MAX_BLOCKS.get();
        maxRadius = CFG_MAX_RADIUS.get();
        diagonalSearch = CFG_DIAGONAL_SEARCH.get();
        requireProperTool = CFG_REQUIRE_PROPER_TOOL.get();
        stopAtMinDurability = CFG_STOP_AT_MIN_DURABILITY.get();
        minDurability = CFG_MIN_DURABILITY.get();
        autoCollectDrops = CFG_AUTO_COLLECT_DROPS.get();
        useBlockTags = CFG_USE_BLOCK_TAGS.get();
        sneakDisables = CFG_SNEAK_DISABLES.get();
        defaultEnabled = CFG_DEFAULT_ENABLED.get();
        ignoreFakePlayers = CFG_IGNORE_FAKE_PLAYERS.get();
    }
    
    public static synchronized void syncClientFromSpec() {
        if (!CLIENT_SPEC.isLoaded()) {
            return;
        }
        List<? extends String> rawSlots = CFG_RADIAL_SLOTS.get();
        List<RadialSlotEntry> parsed = new ArrayList<>(RADIAL_SLOT_COUNT);
        // Pads missing positions with EMPTY and ignores strings past index 7; a stored list of
        // three strings yields those three parsed entries plus five EMPTY.
        for (int i = 0; i < RADIAL_SLOT_COUNT; i++) {
            if (rawSlots == null || i >= rawSlots.size()) {
                parsed.add(RadialSlotEntry.empty());
            } else {
                parsed.add(RadialSlotEntry.deserialize(rawSlots.get(i)));
            }
        }
        
        List<RadialSlotEntry> sanitized = sanitizeRadialSlots(parsed);
        // A stored list whose length is not eight counts as changed even when its parsed contents
        // match the cache, so the file is rewritten with exactly eight entries.
        boolean changed = rawSlots == null || rawSlots.size() != RADIAL_SLOT_COUNT;
        for (int i = 0; i < RADIAL_SLOT_COUNT; i++) {
            RadialSlotEntry next = sanitized.get(i);
            // Only differing positions are replaced in place; the array object itself never
            // changes.
            if (!next.equals(radialSlots[i])) {
                radialSlots[i] = next;
                changed = true;
            }
        }
        if (changed) {
            // Writing back normalizes the file, for example a stored BLOCK|Stone|true is rewritten
            // lowercased with the minecraft namespace if it passes isAssignableBlockId.
            persistRadialSlots();
        }
    }
    
    // ========== Normalization Helpers ==========
    
    public static String normalizeBlockId(String raw) {
        // Null or blank input returns an empty string, which callers treat as no block. Otherwise
        // it trims, lowercases with the ROOT locale and adds the minecraft namespace when none is
        // given: " Stone " becomes "minecraft:stone", "Mod:Ore" becomes "mod:ore". Whether the id
        // is registered is not checked here.
        if (raw == null) {
            return "";
        }
        String trimmed = raw.trim().toLowerCase(Locale.ROOT);
        if (trimmed.isEmpty()) {
            return "";
        }
        // Any colon counts as a namespace already being present.
        if (!trimmed.contains(":")) {
            trimmed = "minecraft:" + trimmed;
        }
        return trimmed;
    }
    
    public static String canonicalizeBlockId(String rawBlockId) {
        // Folds minecraft:lit_redstone_ore into minecraft:redstone_ore, so the two ids cannot fill
        // separate slots or slip past the duplicate check in sanitizeRadialSlots.
        String id = normalizeBlockId(rawBlockId);
        if ("minecraft:lit_redstone_ore".equals(id)) {
            return "minecraft:redstone_ore";
        }
        return id;
    }
    
    public static boolean isAssignableBlockId(String rawBlockId) {
        // An id is assignable only if it is non-empty, parses, and is registered. Its block must
        // not be one of the three blocks excluded by identity or a LiquidBlock. Its default state
        // must fail the m_60795_ check and have an empty m_60819_ fluid state, and its m_155943_
        // value must be zero or more.
        String id = canonicalizeBlockId(rawBlockId);
        if (id.isEmpty()) {
            return false;
        }
        // A null parse result is treated as not assignable by the next check.
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        if (rl == null || !ForgeRegistries.BLOCKS.containsKey(rl)) {
            return false;
        }
        Block block = ForgeRegistries.BLOCKS.getValue(rl);
        if (block == null || block == Blocks.f_50016_ || block == Blocks.f_50752_ || block == Blocks.f_50375_) {
            return false;
        }
        if (block instanceof LiquidBlock) {
            return false;
        }
        
        BlockState defaultState = block.m_49966_();
        if (defaultState.m_60795_() || !defaultState.m_60819_().m_76178_()) {
            return false;
        }
        
        return block.m_155943_() >= 0.0f;
    }
    
    public static List<RadialSlotEntry> sanitizeRadialSlots(List<RadialSlotEntry> rawSlots) {
        // Always returns eight new entries. Positions 0 and 1 keep the input only when it has the
        // matching category type, otherwise they reset to an enabled category: a disabled ores
        // entry survives, but a BLOCK in slot 0 becomes ORES|true. In slots 2 to 7 only BLOCK
        // entries with assignable ids are kept, canonicalized, and category entries there become
        // EMPTY. A null list or null entries count as EMPTY.
        List<RadialSlotEntry> sanitized = new ArrayList<>(RADIAL_SLOT_COUNT);
        RadialSlotEntry raw0 = rawSlots != null && !rawSlots.isEmpty() ? rawSlots.get(0) : null;
        RadialSlotEntry raw1 = rawSlots != null && rawSlots.size() > 1 ? rawSlots.get(1) : null;
        sanitized.add(raw0 != null && raw0.getType() == RadialSlotEntry.SlotType.CATEGORY_ORES
                ? raw0 : RadialSlotEntry.ores(true));
        sanitized.add(raw1 != null && raw1.getType() == RadialSlotEntry.SlotType.CATEGORY_LOGS
                ? raw1 : RadialSlotEntry.logs(true));
        
        Set<String> seenBlockIds = new HashSet<>();
        
        for (int i = 2; i < RADIAL_SLOT_COUNT; i++) {
            RadialSlotEntry entry = rawSlots != null && i < rawSlots.size() ? rawSlots.get(i) : null;
            if (entry != null && entry.getType() == RadialSlotEntry.SlotType.BLOCK) {
                String canonicalId = canonicalizeBlockId(entry.getBlockId());
                // The assignability test runs first, so rejected ids never enter the set. Set.add
                // returns false on a repeat, so if minecraft:redstone_ore is in slot 2 and
                // minecraft:lit_redstone_ore in slot 5, both canonicalize to the same id, and slot
                // 5 becomes EMPTY.
                if (!isAssignableBlockId(canonicalId) || !seenBlockIds.add(canonicalId)) {
                    sanitized.add(RadialSlotEntry.empty());
                    continue;
                }
                // Rebuilt rather than reused so the stored id is the canonical one while the
                // enabled flag is kept.
                sanitized.add(RadialSlotEntry.block(canonicalId, entry.isEnabled()));
            } else {
                sanitized.add(RadialSlotEntry.empty());
            }
        }
        
        return sanitized;
    }
    
    public static synchronized boolean replaceLocalRadialSlots(List<RadialSlotEntry> newSlots) {
        // Same compare-and-replace as syncClientFromSpec but without a length check on the input;
        // returns true and persists only when at least one position changed.
        List<RadialSlotEntry> sanitized = sanitizeRadialSlots(newSlots);
        boolean changed = false;
        for (int i = 0; i < RADIAL_SLOT_COUNT; i++) {
            RadialSlotEntry next = sanitized.get(i);
            if (!next.equals(radialSlots[i])) {
                radialSlots[i] = next;
                changed = true;
            }
        }
        if (changed) {
            persistRadialSlots();
        }
        return changed;
    }
    
    public static synchronized List<RadialSlotEntry> getRadialSlotsSnapshot() {
        // Copies the array under the lock and wraps the copy read-only, so later slot changes do
        // not show through the returned list.
        return Collections.unmodifiableList(new ArrayList<>(Arrays.asList(radialSlots)));
    }
    
    private static void persistRadialSlots() {
        // Called only from synchronized methods, so all eight slots are read together. Before the
        // client spec loads, changes stay in memory only. Otherwise all eight strings are written
        // and the file saved.
        if (!CLIENT_SPEC.isLoaded()) {
            return;
        }
        List<String> serialized = new ArrayList<>(RADIAL_SLOT_COUNT);
        for (int i = 0; i < RADIAL_SLOT_COUNT; i++) {
            serialized.add(radialSlots[i].serialize());
        }
        CFG_RADIAL_SLOTS.set(serialized);
        CFG_RADIAL_SLOTS.save();
    }
    
    /** 格式化目标方块列表为显示字符串 */
    public static List<String> formatTargetBlockList(List<RadialSlotEntry> slots) {
        // Formats at most eight entries, skipping null and EMPTY ones. Categories show ON or OFF,
        // while block entries show only their id without the enabled flag. For example ores on,
        // logs off and a disabled minecraft:stone give "category:ores (ON)", "category:logs
        // (OFF)", "minecraft:stone".
        List<String> list = new ArrayList<>();
        if (slots == null) {
            return Collections.unmodifiableList(list);
        }
        for (int i = 0; i < RADIAL_SLOT_COUNT && i < slots.size(); i++) {
            RadialSlotEntry entry = slots.get(i);
            if (entry == null) {
                continue;
            }
            if (entry.getType() == RadialSlotEntry.SlotType.CATEGORY_ORES) {
                list.add("category:ores (" + (entry.isEnabled() ? "ON" : "OFF") + ")");
            } else if (entry.getType() == RadialSlotEntry.SlotType.CATEGORY_LOGS) {
                list.add("category:logs (" + (entry.isEnabled() ? "ON" : "OFF") + ")");
            } else if (entry.getType() == RadialSlotEntry.SlotType.BLOCK) {
                list.add(entry.getBlockId());
            }
        }
        return Collections.unmodifiableList(list);
    }
    
    public static synchronized List<String> getTargetBlockList() {
        // Reads the live array under the lock; the formatter copies into a new list, so the result
        // stays fixed afterwards.
        return formatTargetBlockList(Arrays.asList(radialSlots));
    }
    
    // ========== Block Type Checks ==========
    
    public static boolean isGlassBlock(BlockState state) {
        // True when the state carries either Forge glass tag, its block is an AbstractGlassBlock,
        // or it is the one extra block named here; null gives false.
        if (state == null) {
            return false;
        }
        
        return state.m_204336_(Tags.Blocks.GLASS)
            || state.m_204336_(Tags.Blocks.GLASS_PANES)
            || state.m_60734_() instanceof AbstractGlassBlock
            || state.m_60713_(Blocks.f_152498_);
    }
    
    public static boolean isGlassBlockId(String rawBlockId) {
        // Tests the default state of the registered block; empty, unparsable or unregistered ids
        // give false.
        String id = canonicalizeBlockId(rawBlockId);
        if (id.isEmpty()) {
            return false;
        }
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        if (rl != null && ForgeRegistries.BLOCKS.containsKey(rl)) {
            Block block = ForgeRegistries.BLOCKS.getValue(rl);
            return block != null && isGlassBlock(block.m_49966_());
        }
        return false;
    }
    
    /**
     * 判断方块是否在当前配置的目标范围内
     */
    public static boolean isTargetBlock(BlockState state, Level level, BlockPos pos, List<RadialSlotEntry> slots) {
        // Any null argument gives false. Slots are scanned in order, up to eight, skipping null
        // and disabled entries, and the first enabled match returns true, so slot order never
        // changes the result.
        if (state == null || level == null || pos == null || slots == null) {
            return false;
        }
        // Mirrors the assignability rules on the real state and position. m_60795_, a non-empty
        // fluid state, or a negative m_60800_ value rules the block out before any slot is
        // consulted.
        if (state.m_60795_() || !state.m_60819_().m_76178_() || state.m_60800_(level, pos) < 0.0f) {
            return false;
        }
        
        ResourceLocation regName = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (regName == null) {
            return false;
        }
        
        // The registry key always carries a namespace, so it can be compared directly with the
        // normalized ids stored in BLOCK slots.
        String id = regName.toString();
        
        for (int i = 0; i < RADIAL_SLOT_COUNT && i < slots.size(); i++) {
            RadialSlotEntry entry = slots.get(i);
            if (entry == null || !entry.isEnabled()) {
                continue;
            }
            if (entry.getType() == RadialSlotEntry.SlotType.CATEGORY_ORES) {
                if (isOreBlock(state, regName)) {
                    return true;
                }
            } else if (entry.getType() == RadialSlotEntry.SlotType.CATEGORY_LOGS) {
                if (isLogBlock(state, regName)) {
                    return true;
                }
            } else if (entry.getType() == RadialSlotEntry.SlotType.BLOCK && id.equals(entry.getBlockId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Combines eight block tags and two specific blocks. With useBlockTags on, the Forge ores tag
     * also counts and no namespace check applies. With it off, only minecraft-namespace blocks
     * count, so a block from another namespace that carries one of these tags is rejected.
     */
    private static boolean isOreBlock(BlockState state, ResourceLocation regName) {
        boolean isVanillaOre = state.m_204336_(BlockTags.f_144262_)
                || state.m_204336_(BlockTags.f_144258_)
                || state.m_204336_(BlockTags.f_144264_)
                || state.m_204336_(BlockTags.f_13043_)
                || state.m_204336_(BlockTags.f_144260_)
                || state.m_204336_(BlockTags.f_144263_)
                || state.m_204336_(BlockTags.f_144261_)
                || state.m_204336_(BlockTags.f_144259_)
                || state.m_60713_(Blocks.f_50331_)
                || state.m_60713_(Blocks.f_50722_);
        // Reads the volatile cache, so a reload changes ore matching on the next call.
        if (useBlockTags) {
            return state.m_204336_(Tags.Blocks.ORES) || isVanillaOre;
        }
        return "minecraft".equals(regName.m_135827_()) && isVanillaOre;
    }

    /**
     * With tags enabled, a block from any namespace matches the logs block tag or forge:logs.
     * Otherwise only minecraft-namespace blocks in the logs block tag count.
     */
    private static boolean isLogBlock(BlockState state, ResourceLocation regName) {
        if (useBlockTags) {
            return state.m_204336_(BlockTags.f_13106_) || state.m_204336_(FORGE_LOGS_TAG);
        }
        return "minecraft".equals(regName.m_135827_()) && state.m_204336_(BlockTags.f_13106_);
    }
}
