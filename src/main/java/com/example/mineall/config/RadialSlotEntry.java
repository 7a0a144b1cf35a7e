/*
 * Immutable value for one radial slot, holding a type, a block id used only by BLOCK entries, and
 * an enabled flag. Factories build each kind, with BLOCK ids passed through
 * MineAllConfig.normalizeBlockId. serialize and deserialize convert to and from the pipe-separated
 * strings stored in the client config. equals and hashCode cover all three fields, which
 * MineAllConfig uses to detect changed slots.
 */
package com.example.mineall.config;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 雷达菜单槽位配置
 */
public final class RadialSlotEntry {

    public enum SlotType {
        EMPTY,
        CATEGORY_ORES,
        CATEGORY_LOGS,
        BLOCK
    }

    private final SlotType type;
    private final String blockId;
    private final boolean enabled;

    private RadialSlotEntry(SlotType type, String blockId, boolean enabled) {
        this.type = type;
        // Null becomes empty so equals and hashCode never dereference null.
        this.blockId = blockId != null ? blockId : "";
        this.enabled = enabled;
    }

    public static RadialSlotEntry empty() {
        // EMPTY is always disabled, so any two empty slots compare equal.
        return new RadialSlotEntry(SlotType.EMPTY, "", false);
    }

    public static RadialSlotEntry ores(boolean enabled) {
        return new RadialSlotEntry(SlotType.CATEGORY_ORES, "", enabled);
    }

    public static RadialSlotEntry logs(boolean enabled) {
        return new RadialSlotEntry(SlotType.CATEGORY_LOGS, "", enabled);
    }

    public static RadialSlotEntry block(String blockId, boolean enabled) {
        // Normalizes but does not validate; a blank id gives a BLOCK with an empty id, which
        // isGlassBlock and createDisplayStack treat as no block.
        return new RadialSlotEntry(SlotType.BLOCK, MineAllConfig.normalizeBlockId(blockId), enabled);
    }

    public SlotType getType() {
        return type;
    }

    public String getBlockId() {
        return blockId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEmpty() {
        return type == SlotType.EMPTY;
    }

    public boolean isFixedCategory() {
        return type == SlotType.CATEGORY_ORES || type == SlotType.CATEGORY_LOGS;
    }

    public RadialSlotEntry withEnabled(boolean nextEnabled) {
        // EMPTY ignores the requested flag and returns itself, keeping every empty slot disabled.
        if (type == SlotType.EMPTY) {
            return this;
        }
        return new RadialSlotEntry(type, blockId, nextEnabled);
    }

    public boolean isGlassBlock() {
        if (type != SlotType.BLOCK || blockId.isEmpty()) {
            return false;
        }
        return MineAllConfig.isGlassBlockId(blockId);
    }

    public ItemStack createDisplayStack() {
        // Categories use two fixed blocks as icons. A BLOCK entry yields its registered block's
        // item, and every failure (an unparsable or unregistered id, or an item equal to
        // Items.f_41852_) returns the shared ItemStack.f_41583_ instead of null.
        if (type == SlotType.CATEGORY_ORES) {
            return new ItemStack(Blocks.f_50089_);
        }
        if (type == SlotType.CATEGORY_LOGS) {
            return new ItemStack(Blocks.f_49999_);
        }
        if (type != SlotType.BLOCK || blockId.isEmpty()) {
            return ItemStack.f_41583_;
        }

        ResourceLocation rl = ResourceLocation.m_135820_(blockId);
        if (rl == null || !ForgeRegistries.BLOCKS.containsKey(rl)) {
            return ItemStack.f_41583_;
        }

        Block block = ForgeRegistries.BLOCKS.getValue(rl);
        if (block == null) {
            return ItemStack.f_41583_;
        }

        Item item = Item.m_41439_(block);
        if (item == Items.f_41852_) {
            return ItemStack.f_41583_;
        }

        return new ItemStack(item);
    }

    public String serialize() {
        // Output mirrors deserialize, for example a disabled stone entry writes
        // BLOCK|minecraft:stone|false.
        if (type == SlotType.EMPTY) {
            return "EMPTY";
        }
        if (type == SlotType.CATEGORY_ORES) {
            return "ORES|" + enabled;
        }
        if (type == SlotType.CATEGORY_LOGS) {
            return "LOGS|" + enabled;
        }
        return "BLOCK|" + blockId + "|" + enabled;
    }

    /**
     * Lenient parsing: null, blank, or EMPTY in any case gives EMPTY, and the head is matched
     * case-insensitively. A missing flag means enabled, but any flag text other than true
     * (ignoring case) means disabled, so ORES|yes yields disabled ores. Unknown heads and BLOCK
     * without an id fall back to EMPTY.
     */
    public static RadialSlotEntry deserialize(String raw) {
        if (raw == null) {
            return empty();
        }

        String trimmed = raw.trim();
        if (trimmed.isEmpty() || "EMPTY".equalsIgnoreCase(trimmed)) {
            return empty();
        }

        // split drops trailing empty parts, so "BLOCK|stone|" has only two parts and comes out
        // enabled.
        String[] parts = trimmed.split("\\|");
        String head = parts[0].toUpperCase(Locale.ROOT);
        if ("ORES".equals(head)) {
            boolean en = parts.length < 2 || Boolean.parseBoolean(parts[1]);
            return ores(en);
        }
        if ("LOGS".equals(head)) {
            boolean en = parts.length < 2 || Boolean.parseBoolean(parts[1]);
            return logs(en);
        }
        if ("BLOCK".equals(head) && parts.length >= 2) {
            String id = MineAllConfig.normalizeBlockId(parts[1]);
            if (id.isEmpty()) {
                return empty();
            }
            boolean en = true;
            // With four or more parts the flag is taken from the fourth, skipping the third.
            // BLOCK|stone|x|false gives a disabled minecraft:stone, and BLOCK|stone gives it
            // enabled.
            if (parts.length >= 4) {
                en = Boolean.parseBoolean(parts[3]);
            } else if (parts.length == 3) {
                en = Boolean.parseBoolean(parts[2]);
            }
            return block(id, en);
        }

        return empty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RadialSlotEntry that)) {
            return false;
        }
        return enabled == that.enabled && type == that.type && blockId.equals(that.blockId);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal entries hash alike.
        int result = type.hashCode();
        result = 31 * result + blockId.hashCode();
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }
}
