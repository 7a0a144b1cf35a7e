/*
 * Draws a radial configuration screen: a ring of SLOT_COUNT wedges built from the slot list in
 * ClientStateCache, a center panel, and a picker row of up to nine distinct block items taken from
 * the player's inventory. The screen never edits slot data itself. Every click and button sends a
 * PacketRadialAction to the server, and the wheel changes only after the server's state reaches
 * ClientStateCache. Each frame, and again on each click, updateHoverStates refreshes the shared
 * hoveredSlot and hoveredInvIndex fields, and render, tooltip and click code all read them. The
 * wheel geometry depends on wheelCenterX/Y, which are set only in m_7856_, so every angle and hit
 * method assumes that method has already run.
 */
package com.example.mineall.client.gui;

import com.example.mineall.client.ClientKeyHandler;
import com.example.mineall.client.ClientStateCache;
import com.example.mineall.compat.jei.JeiCompat;
import com.example.mineall.config.MineAllConfig;
import com.example.mineall.config.RadialSlotEntry;
import com.example.mineall.inventory.MineAllRadialMenu;
import com.example.mineall.network.MineAllNetwork;
import com.example.mineall.network.PacketRadialAction;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;

/**
 * Radial GUI for configuring MineAll slots.
 * Supports external slot assignment via {@link #assignItemStackFromExternal}
 * and {@link #getSlotHitRect(int)} targeting.
 */
public class MineAllRadialScreen extends AbstractContainerScreen<MineAllRadialMenu> {
    /**
     * Each wedge spans 2π / SLOT_COUNT radians, and all angle math uses this count. If the cached
     * slot list is shorter than this, the missing slots are drawn as empty.
     */
    private static final int SLOT_COUNT = MineAllConfig.RADIAL_SLOT_COUNT;
    /**
     * The ring band runs from 43 to 96 pixels from the wheel center. The hit test accepts
     * distances up to 104, so a hovered wedge, which grows by 4, can still be hit at its edge.
     */
    private static final double INNER_RADIUS = 43.0D;
    private static final double OUTER_RADIUS = 96.0D;
    /**
     * The accent band is the outer 4.5 pixels of each wedge, 91.5 to 96, or 91.5 to 100 when the
     * wedge is hovered.
     */
    private static final double ACCENT_INNER_RADIUS = OUTER_RADIUS - 4.5D;
    /**
     * This gap is taken off both sides of every wedge, so neighbouring wedges are 3.2 degrees
     * apart.
     */
    private static final double GAP_RADIANS = Math.toRadians(1.6D);
    /**
     * Each sector strip uses 14 arc steps, which gives 15 outer/inner pairs, or 30 vertices.
     */
    private static final int ARC_SEGMENTS = 14;
    /**
     * This cap limits both the length of inventoryBlocks and the drawn width of the picker bar: 9
     * × 18 = 162 pixels.
     */
    private static final int INV_PICKER_MAX = 9;
    private static final int INV_SLOT_SIZE = 18;

    /**
     * The player is taken once from the inventory passed to the constructor.
     * rebuildInventoryBlocks reads its inventory on every frame.
     */
    private final Player player;
    /**
     * Holds one single-count icon per distinct block id, in inventory order, at most
     * INV_PICKER_MAX entries. List index i is picker cell i.
     */
    private final List<ItemStack> inventoryBlocks = new ArrayList<>();

    /**
     * The wheel center stays 0 until m_7856_ runs, and getSlotHitRect and getSlotIndexAt give
     * meaningless results before that.
     */
    private int wheelCenterX;
    private int wheelCenterY;
    /**
     * A value of -1 means nothing is hovered. Both fields are rewritten by updateHoverStates on
     * each render and each click.
     */
    private int hoveredSlot = -1;
    private int hoveredInvIndex = -1;

    public MineAllRadialScreen(MineAllRadialMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.player = playerInventory.f_35978_;
        // The fixed 240 and 264 values are the size that getExtraJeiAreas reports. All layout
        // offsets below (105, 210, 231, 242) are measured from f_97735_/f_97736_ within this area.
        this.f_97726_ = 240;
        this.f_97727_ = 264;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.m_169413_();
        // The center is f_97735_ + 120 horizontally and f_97736_ + 105 vertically. A hovered wedge
        // reaches 100 pixels out, so the wheel spans offsets 5 to 205, just below the title at 2
        // and just above the buttons at 210.
        this.wheelCenterX = this.f_97735_ + (this.f_97726_ / 2);
        this.wheelCenterY = this.f_97736_ + 105;
        // The three buttons sit at x offsets 4, 88 and 176 with widths 80, 84 and 60, which leaves
        // 4-pixel gaps between them and 4 pixels at the right edge (176 + 60 = 236).
        final int btnY = this.f_97736_ + 210;
        this.m_142416_(Button.m_253074_(
                Component.m_237115_("gui.mineall.radial.reset"),
                btn -> MineAllNetwork.INSTANCE.sendToServer(PacketRadialAction.resetDefaults())
        ).m_252987_(this.f_97735_ + 4, btnY, 80, 18).m_253136_());
        this.m_142416_(Button.m_253074_(
                Component.m_237115_("gui.mineall.radial.add_held"),
                btn -> this.onAddHeldClicked()
        ).m_252987_(this.f_97735_ + 88, btnY, 84, 18).m_253136_());
        this.m_142416_(Button.m_253074_(
                Component.m_237115_("gui.mineall.radial.close"),
                btn -> this.m_7379_()
        ).m_252987_(this.f_97735_ + 176, btnY, 60, 18).m_253136_());
        // The picker is filled here so it is populated at once; render also rebuilds it on every
        // frame.
        this.rebuildInventoryBlocks();
    }

    /**
     * Checks the stack returned by m_21205_. A valid block goes to automatic placement (slot -1);
     * anything else gets a specific red chat message.
     */
    private void onAddHeldClicked() {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) {
            return;
        }
        ItemStack held = this.f_96541_.f_91074_.m_21205_();
        // The block is validated here before assignItemStackFromExternal validates it again, so an
        // invalid held item gets the not_holding_block message instead of the generic
        // invalid_block one.
        if (extractValidBlockId(held) != null) {
            assignItemStackFromExternal(-1, held);
        } else {
            this.f_96541_.f_91074_.m_213846_(
                    Component.m_237115_("gui.mineall.radial.not_holding_block")
                            .m_130940_(ChatFormatting.RED));
        }
    }

    /**
     * This re-reads the inventory into the picker; the slot wheel itself needs no rebuild because
     * it reads ClientStateCache on every frame.
     */
    public void onStateSynced() {
        this.rebuildInventoryBlocks();
    }

    // ---- Inventory rebuild ----

    private void rebuildInventoryBlocks() {
        this.inventoryBlocks.clear();
        if (this.player == null) {
            return;
        }
        // The set removes duplicate block ids so each block shows once. Insertion order keeps the
        // first inventory position where a block appears.
        Set<String> seenIds = new LinkedHashSet<>();
        Inventory inv = this.player.m_150109_();
        // Scans every inventory index in ascending order, so the earliest occurrence decides a
        // block's place in the picker.
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            String blockId = extractValidBlockId(stack);
            // Set.add returns false for an id already seen, so later stacks of the same block are
            // skipped.
            if (blockId == null || !seenIds.add(blockId)) {
                continue;
            }
            ItemStack icon = stack.m_41777_();
            // The icon's count is set to 1 before it is stored.
            icon.m_41764_(1);
            this.inventoryBlocks.add(icon);
            // Stops scanning once nine distinct blocks have been collected.
            if (this.inventoryBlocks.size() >= INV_PICKER_MAX) {
                return;
            }
        }
    }

    /**
     * Validates that stack is a real placeable, harvestable block.
     * Returns null if invalid.
     */
    public static String extractValidBlockId(ItemStack stack) {
        // Null, m_41619_ stacks and items that are not BlockItem are rejected before the block is
        // inspected.
        if (stack == null || stack.m_41619_() || !(stack.m_41720_() instanceof BlockItem blockItem)) {
            return null;
        }
        Block block = blockItem.m_40614_();
        // Three specific blocks are excluded by identity, together with every LiquidBlock.
        if (block == Blocks.f_50016_ || block == Blocks.f_50752_ || block == Blocks.f_50375_
                || block instanceof LiquidBlock) {
            return null;
        }
        BlockState defaultState = block.m_49966_();
        // A block is also rejected when its default state reports m_60795_, when the state's fluid
        // state is not m_76178_, or when m_155943_ returns a negative value.
        if (defaultState.m_60795_() || !defaultState.m_60819_().m_76178_()
                || block.m_155943_() < 0.0f) {
            return null;
        }
        ResourceLocation regName = ForgeRegistries.BLOCKS.getKey(block);
        // The registry key's toString gives the namespace:path form, for example
        // "minecraft:stone". A block with no key yields null and is treated as invalid.
        return regName != null ? regName.toString() : null;
    }

    // ---- External assignment ----

    /**
     * Assigns a block from an external source, such as JEI or the inventory picker.
     * @param slotIndex target slot (0-7), or -1 for automatic placement
     * @param stack ItemStack to extract block ID from
     * @return true if assignment was sent to server
     */
    public boolean assignItemStackFromExternal(int slotIndex, ItemStack stack) {
        String blockId = extractValidBlockId(stack);
        if (blockId == null) {
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                this.f_96541_.f_91074_.m_213846_(
                        Component.m_237115_("gui.mineall.radial.invalid_block")
                                .m_130940_(ChatFormatting.RED));
            }
            return false;
        }
        // Automatic placement of a new block needs a free slot
        if (slotIndex < 0 && findFirstEmptySlot() < 0 && !isAlreadyRegistered(blockId)) {
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                this.f_96541_.f_91074_.m_213846_(
                        Component.m_237115_("gui.mineall.radial.slots_full")
                                .m_130940_(ChatFormatting.RED));
            }
            return false;
        }
        // A true return means only that the request was sent, not that the server applied it.
        MineAllNetwork.INSTANCE.sendToServer(PacketRadialAction.assignBlock(slotIndex, blockId));
        return true;
    }

    /**
     * Returns the index of the first empty cached slot, or -1 when every slot is filled or the
     * list is empty.
     */
    private static int findFirstEmptySlot() {
        List<RadialSlotEntry> slots = ClientStateCache.getSlots();
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isAlreadyRegistered(String blockId) {
        List<RadialSlotEntry> slots = ClientStateCache.getSlots();
        for (RadialSlotEntry entry : slots) {
            // Only BLOCK entries count as a registration; category entries never match a block id.
            if (entry.getType() == RadialSlotEntry.SlotType.BLOCK && blockId.equals(entry.getBlockId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the hit rectangle for a radial slot, used for drop targeting.
     */
    public Rect2i getSlotHitRect(int slotIndex) {
        // slot center in screen coordinates
        double centerAngle = getSlotCenterAngle(slotIndex);
        // The rectangle is centered at radius 69.5, the middle of the 43–96 band. For slot 0, at
        // angle -π/2, it sits directly above the center with sy = cy - 69 after rounding, giving a
        // 36×36 square from cy - 87 to cy - 51.
        double midRadius = (INNER_RADIUS + OUTER_RADIUS) / 2.0;
        int sx = (int) Math.round(this.wheelCenterX + Math.cos(centerAngle) * midRadius);
        int sy = (int) Math.round(this.wheelCenterY + Math.sin(centerAngle) * midRadius);
        int half = 18;
        return new Rect2i(sx - half, sy - half, half * 2, half * 2);
    }

    /**
     * Returns the entire GUI rect as an extra JEI area.
     */
    public List<Rect2i> getExtraJeiAreas() {
        List<Rect2i> areas = new ArrayList<>();
        // A single rectangle covers the whole f_97735_/f_97736_ area at its 240×264 size.
        areas.add(new Rect2i(this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_));
        return areas;
    }

    // ---- Rendering ----

    @Override
    public boolean m_7043_() {
        // The game keeps running while the menu is open.
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The picker and the hover state are refreshed before super's render so the wedge and
        // picker drawing called from it see this frame's inventory and mouse position. The tooltip
        // is drawn last so it lies over everything.
        this.m_280273_(graphics);
        // Rebuilding on every frame keeps the picker in step with inventory changes made while the
        // screen is open, at the cost of one inventory scan per frame.
        this.rebuildInventoryBlocks();
        // The hover state has to be computed before super's render, because the wedge, content and
        // picker drawing called from it read hoveredSlot and hoveredInvIndex.
        this.updateHoverStates(mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.drawHoverTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // The title is drawn together with the wheel in m_7286_
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Title
        graphics.m_280137_(this.f_96547_, I18n.m_118938_("gui.mineall.radial.title"),
                this.wheelCenterX, this.f_97736_ + 2, 0xFFFFFF);

        // One snapshot of the slot list is taken per frame and shared by both passes and the
        // center panel.
        List<RadialSlotEntry> slots = ClientStateCache.getSlots();
        // Wedges are drawn first, then the center disc and ring, then the icons and badges. The
        // icons therefore lie over all wedge geometry, and the center text lies over the disc.
        for (int i = 0; i < SLOT_COUNT; i++) {
            RadialSlotEntry entry = i < slots.size() ? slots.get(i) : RadialSlotEntry.empty();
            boolean isHovered = i == this.hoveredSlot;
            this.drawRadialWedge(graphics, i, entry, isHovered);
        }
        // Ring outline & center fill
        this.drawFilledCircle(graphics, this.wheelCenterX, this.wheelCenterY,
                INNER_RADIUS - 3.0, 0xCC11161E);
        this.drawRingOutline(graphics, this.wheelCenterX, this.wheelCenterY,
                INNER_RADIUS - 3.0, INNER_RADIUS - 1.5,
                ClientStateCache.isEnabled() ? 0xFF33D1FF : 0xFF884444);
        // Slot contents on top
        for (int i = 0; i < SLOT_COUNT; i++) {
            RadialSlotEntry entry = i < slots.size() ? slots.get(i) : RadialSlotEntry.empty();
            boolean isHovered = i == this.hoveredSlot;
            this.drawSlotContent(graphics, i, entry, isHovered);
        }
        // Center info on top
        this.drawCenterInfo(graphics, slots);
        // Inventory picker on top
        this.drawInventoryPicker(graphics);
    }

    private void drawRadialWedge(GuiGraphics graphics, int slotIndex, RadialSlotEntry entry, boolean hovered) {
        double centerAngle = this.getSlotCenterAngle(slotIndex);
        // With 8 slots, for example, half is π/8, or 22.5°. Slot 0's center is -90°, so it spans
        // -110.9° to -69.1° once the 1.6° gaps are taken off.
        double half = (Math.PI * 2.0D) / SLOT_COUNT / 2.0D;
        double startAngle = centerAngle - half + GAP_RADIANS;
        double endAngle = centerAngle + half - GAP_RADIANS;
        int fillColor;
        int accentColor;
        // The color depends on three states (empty, enabled, disabled), each with a brighter
        // hovered variant.
        if (entry.isEmpty()) {
            fillColor = hovered ? 0xBB3A4252 : 0x991D222B;
            accentColor = hovered ? 0xFF8C9BB5 : 0xFF3A4252;
        } else if (entry.isEnabled()) {
            fillColor = hovered ? 0xDD4D3319 : 0xBB192536;
            accentColor = hovered ? 0xFFFF981A : 0xFF2CC5F0;
        } else {
            fillColor = hovered ? 0xCC4A2424 : 0xAA26191D;
            accentColor = hovered ? 0xFFFF6666 : 0xFF8A3838;
        }
        // Hovering pushes the outer edge out by 4 for both the fill and the accent, so the accent
        // stays on the wedge's rim.
        double outerR = hovered ? OUTER_RADIUS + 4.0 : OUTER_RADIUS;
        drawSectorStrip(graphics, this.wheelCenterX, this.wheelCenterY,
                INNER_RADIUS, outerR, startAngle, endAngle, fillColor);
        // The accent is drawn after the fill and over the fill's outer edge.
        drawSectorStrip(graphics, this.wheelCenterX, this.wheelCenterY,
                ACCENT_INNER_RADIUS, outerR, startAngle, endAngle, accentColor);
    }

    private void drawSlotContent(GuiGraphics graphics, int slotIndex, RadialSlotEntry entry, boolean hovered) {
        double centerAngle = this.getSlotCenterAngle(slotIndex);
        // Icons sit at radius 67.5, two pixels inside the band's midpoint. The 16-pixel item is
        // drawn from -8,-10, which leaves room for the badge below it at +8.
        double iconRadius = 67.5D;
        int iconCenterX = (int) Math.round(this.wheelCenterX + Math.cos(centerAngle) * iconRadius);
        int iconCenterY = (int) Math.round(this.wheelCenterY + Math.sin(centerAngle) * iconRadius);

        if (entry.isEmpty()) {
            graphics.m_280137_(this.f_96547_,
                    I18n.m_118938_("gui.mineall.radial.empty_short"),
                    iconCenterX, iconCenterY - 4,
                    hovered ? 0xFFFFFF : 0x8899AA);
            return;
        }

        ItemStack stack = entry.createDisplayStack();
        // An entry whose display stack is empty still gets its ON/OFF badge.
        if (!stack.m_41619_()) {
            graphics.m_280480_(stack, iconCenterX - 8, iconCenterY - 10);
        }

        String badge = entry.isEnabled() ? "ON" : "OFF";
        int badgeColor = entry.isEnabled() ? 0x55FF55 : 0xFF5555;
        this.drawScaledCenteredText(graphics, badge, iconCenterX, iconCenterY + 8,
                0.75F, badgeColor);
    }

    // ---- Center info panel ----

    private void drawCenterInfo(GuiGraphics graphics, List<RadialSlotEntry> slots) {
        // hoveredSlot is checked against slots.size() because it can reach up to SLOT_COUNT - 1
        // while the cached list is shorter. Such a hover falls through to the global info.
        if (this.hoveredSlot >= 0 && this.hoveredSlot < slots.size()) {
            RadialSlotEntry entry = slots.get(this.hoveredSlot);
            if (entry.isEmpty()) {
                graphics.m_280137_(this.f_96547_,
                        I18n.m_118938_("gui.mineall.radial.empty"),
                        this.wheelCenterX, this.wheelCenterY - 10, 0xCCCCCC);
                this.drawScaledCenteredText(graphics, I18n.m_118938_("gui.mineall.radial.hint_empty"), this.wheelCenterX,
                        this.wheelCenterY + 6, 0.72F, 0x99AABB);
                return;
            }
            ItemStack stack = entry.createDisplayStack();
            if (!stack.m_41619_()) {
                graphics.m_280168_().m_85836_();
                // Scaling by 2 turns the 16-pixel item into 32 pixels. Translating by -16 centers
                // it horizontally, and its top at -29 puts its bottom at +3, just above the label
                // at +5.
                graphics.m_280168_().m_252880_(this.wheelCenterX - 16, this.wheelCenterY - 29, 0.0F);
                graphics.m_280168_().m_85841_(2.0F, 2.0F, 1.0F);
                graphics.m_280480_(stack, 0, 0);
                graphics.m_280168_().m_85849_();
            }
            String label = getEntryDisplayName(entry, stack);
            // Names longer than 18 characters are cut to 17 characters plus "...".
            this.drawScaledCenteredText(graphics, trimLabel(label, 18), this.wheelCenterX, this.wheelCenterY + 5,
                    0.85F, 0xFFFFFF);
            String stateText = I18n.m_118938_(entry.isEnabled() ? "gui.mineall.radial.state_on" : "gui.mineall.radial.state_off");
            int stateColor = entry.isEnabled() ? 0x55FF55 : 0xFF5555;
            this.drawScaledCenteredText(graphics, stateText, this.wheelCenterX, this.wheelCenterY + 15,
                    0.80F, stateColor);
            if (entry.isGlassBlock()) {
                this.drawScaledCenteredText(graphics,
                        I18n.m_118938_("gui.mineall.radial.glass_hint"),
                        this.wheelCenterX, this.wheelCenterY + 25,
                        0.75F, 0xFFD54F);
            }
            return;
        }

        // This global status line uses fixed text rather than a translation key.
        String globalState = ClientStateCache.isEnabled() ? "MineAll: ON" : "MineAll: OFF";
        int globalColor = ClientStateCache.isEnabled() ? 0x55FF55 : 0xAAAAAA;
        graphics.m_280137_(this.f_96547_, globalState, this.wheelCenterX, this.wheelCenterY - 14, globalColor);
        this.drawScaledCenteredText(graphics, I18n.m_118938_("gui.mineall.radial.hint_click"), this.wheelCenterX, this.wheelCenterY - 1,
                0.72F, 0xDDDDDD);
        // The source hint changes depending on whether JeiCompat reports JEI as loaded.
        String sourceHint = I18n.m_118938_(JeiCompat.isJeiLoaded()
                ? "gui.mineall.radial.hint_jei"
                : "gui.mineall.radial.hint_no_jei");
        this.drawScaledCenteredText(graphics, sourceHint, this.wheelCenterX,
                this.wheelCenterY + 11, 0.70F, 0x88CCFF);
    }

    // ---- Inventory picker ----

    private void drawInventoryPicker(GuiGraphics graphics) {
        // The picker has its label at offset 231 and its bar from 242 to 260. The bar starts at
        // +39 and is 162 wide, so with its 2-pixel frame it spans 37 to 203, leaving 37 pixels on
        // each side of the 240 width.
        int labelY = this.f_97736_ + 231;
        graphics.m_280056_(this.f_96547_, I18n.m_118938_("gui.mineall.radial.inv_picker"),
                this.f_97735_ + 8, labelY, 0xCCCCCC, false);

        int barX = this.f_97735_ + 39;
        int barY = this.f_97736_ + 242;
        int totalWidth = INV_PICKER_MAX * INV_SLOT_SIZE;
        graphics.m_280509_(barX - 2, barY - 2, barX + totalWidth + 2, barY + INV_SLOT_SIZE + 2,
                0xAA0D1117);

        for (int i = 0; i < INV_PICKER_MAX; i++) {
            int sx = barX + i * INV_SLOT_SIZE;
            boolean hovered = i == this.hoveredInvIndex;
            // Each cell background is inset by 1 pixel, and the item is drawn at that same 1-pixel
            // inset.
            graphics.m_280509_(sx + 1, barY + 1, sx + INV_SLOT_SIZE - 1, barY + INV_SLOT_SIZE - 1,
                    hovered ? 0x885588CC : 0x66222A36);
            // Cells beyond the collected blocks are drawn empty, so the bar always shows nine
            // cells.
            if (i < this.inventoryBlocks.size()) {
                graphics.m_280480_(this.inventoryBlocks.get(i), sx + 1, barY + 1);
            }
        }
    }

    // ---- Tooltips ----

    private void drawHoverTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        // The picker hover is checked first; when it is set, only the item tooltip is shown.
        if (this.hoveredInvIndex >= 0 && this.hoveredInvIndex < this.inventoryBlocks.size()) {
            graphics.m_280153_(this.f_96547_, this.inventoryBlocks.get(this.hoveredInvIndex),
                    mouseX, mouseY);
            return;
        }
        if (this.hoveredSlot >= 0) {
            RadialSlotEntry entry = ClientStateCache.getSlot(this.hoveredSlot);
            if (!entry.isEmpty()) {
                ItemStack stack = entry.createDisplayStack();
                List<Component> lines = new ArrayList<>();
                lines.add(Component.m_237113_(getEntryDisplayName(entry, stack)));
                lines.add(Component.m_237115_(entry.isEnabled()
                                ? "gui.mineall.radial.state_on" : "gui.mineall.radial.state_off")
                        .m_130940_(entry.isEnabled() ? ChatFormatting.GREEN : ChatFormatting.RED));
                if (entry.isGlassBlock()) {
                    lines.add(Component.m_237115_("gui.mineall.radial.glass_notice")
                            .m_130940_(ChatFormatting.YELLOW));
                }
                // Fixed-category entries get a different hint because m_6375_ refuses to clear
                // them with a right click.
                String hintKey = entry.isFixedCategory()
                        ? "gui.mineall.radial.hint_click_fixed"
                        : "gui.mineall.radial.hint_click";
                lines.add(Component.m_237115_(hintKey).m_130940_(ChatFormatting.GRAY));
                graphics.m_280677_(this.f_96547_, lines, Optional.empty(), mouseX, mouseY);
            }
        }
    }

    /**
     * The name is resolved in this order: the two category types, then the empty label, then the
     * display stack's name, and finally the raw block id when the stack is empty.
     */
    private static String getEntryDisplayName(RadialSlotEntry entry, ItemStack displayStack) {
        if (entry.getType() == RadialSlotEntry.SlotType.CATEGORY_ORES) {
            return I18n.m_118938_("gui.mineall.radial.category_ores");
        }
        if (entry.getType() == RadialSlotEntry.SlotType.CATEGORY_LOGS) {
            return I18n.m_118938_("gui.mineall.radial.category_logs");
        }
        if (entry.isEmpty()) {
            return I18n.m_118938_("gui.mineall.radial.empty");
        }
        if (!displayStack.m_41619_()) {
            return displayStack.m_41786_().getString();
        }
        return entry.getBlockId();
    }

    private static String trimLabel(String text, int maxChars) {
        // Null passes through unchanged. For example, a 25-character name with maxChars 18 becomes
        // its first 17 characters plus "...", which is 20 characters in all.
        if (text == null || text.length() <= maxChars) {
            return text;
        }
        return text.substring(0, maxChars - 1) + "...";
    }

    private void drawScaledCenteredText(GuiGraphics graphics, String text, int x, int y,
            float scale, int color) {
        graphics.m_280168_().m_85836_();
        // The text is translated first and then scaled, and it is drawn at the origin, so scaling
        // shrinks it around (x, y) instead of moving it. The push and pop keep the scale from
        // leaking into later drawing.
        graphics.m_280168_().m_252880_(x, y, 0.0F);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        graphics.m_280137_(this.f_96547_, text, 0, 0, color);
        graphics.m_280168_().m_85849_();
    }

    // ---- Slot hit detection ----

    public int getSlotIndexAt(int mouseX, int mouseY) {
        double dx = mouseX - this.wheelCenterX;
        double dy = mouseY - this.wheelCenterY;
        double dist = Math.hypot(dx, dy);
        // Only the ring band from 43 to 104 counts as a hit. The center disc and anything outside
        // the band return -1, while the angular gaps between wedges still count as hits.
        if (dist < INNER_RADIUS || dist > OUTER_RADIUS + 8.0) {
            return -1;
        }
        double angle = Math.atan2(dy, dx);
        // Boundary 0 sits half a wedge before straight up (screen y grows downward). With N slots,
        // a mouse at (cx, cy - 60) gives an angle of -π/2, normalized to π/N, and floor(0.5) = 0
        // selects slot 0.
        double startBoundary = -Math.PI / 2.0D - Math.PI / SLOT_COUNT;
        double normalized = angle - startBoundary;
        double twoPi = Math.PI * 2.0D;
        // atan2 returns a value in -π..π, so each loop runs at most once to bring the angle into
        // [0, 2π). The final % guards against rounding at the top edge.
        while (normalized < 0.0D) {
            normalized += twoPi;
        }
        while (normalized >= twoPi) {
            normalized -= twoPi;
        }
        return (int) Math.floor(normalized / (twoPi / SLOT_COUNT)) % SLOT_COUNT;
    }

    private void updateHoverStates(int mouseX, int mouseY) {
        this.hoveredSlot = this.getSlotIndexAt(mouseX, mouseY);

        int barX = this.f_97735_ + 39;
        int barY = this.f_97736_ + 242;
        if (mouseX >= barX && mouseX < barX + (INV_PICKER_MAX * INV_SLOT_SIZE)
                && mouseY >= barY && mouseY < barY + INV_SLOT_SIZE) {
            // Integer division picks the cell; for example, mouseX = barX + 40 gives idx 2. A cell
            // with no item yields -1, so empty cells are never treated as hovered.
            int idx = (mouseX - barX) / INV_SLOT_SIZE;
            this.hoveredInvIndex = (idx >= 0 && idx < this.inventoryBlocks.size()) ? idx : -1;
        } else {
            this.hoveredInvIndex = -1;
        }
    }

    private static double getSlotCenterAngle(int slotIndex) {
        return -Math.PI / 2.0D + slotIndex * ((Math.PI * 2.0D) / SLOT_COUNT);
    }

    // ---- Mouse / key handling ----

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
        // super runs first and its result is kept. The hover state is then recomputed from the
        // click position, because the values from the last render may be stale.
        boolean superHandled = super.m_6375_(mouseX, mouseY, mouseButton);
        this.updateHoverStates((int) mouseX, (int) mouseY);

        // Inventory picker click
        if (mouseButton == 0 && this.hoveredInvIndex >= 0 && this.hoveredInvIndex < this.inventoryBlocks.size()) {
            assignItemStackFromExternal(-1, this.inventoryBlocks.get(this.hoveredInvIndex));
            return true;
        }

        // Wheel click — toggle enable
        if (this.hoveredSlot >= 0) {
            RadialSlotEntry entry = ClientStateCache.getSlot(this.hoveredSlot);
            if (mouseButton == 0 && !entry.isEmpty()) {
                MineAllNetwork.INSTANCE.sendToServer(PacketRadialAction.toggleSlot(this.hoveredSlot));
                return true;
            }
            // Right click — clear slot
            if (mouseButton == 1 && !entry.isEmpty() && !entry.isFixedCategory()) {
                MineAllNetwork.INSTANCE.sendToServer(PacketRadialAction.clearSlot(this.hoveredSlot));
                return true;
            }
        }
        return superHandled;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The key that opens this screen also closes it, and it is checked before super so nothing
        // else handles it.
        if (ClientKeyHandler.KEY_OPEN_GUI.m_90832_(keyCode, scanCode)) {
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    // ---- Shape rendering ----

    private static void drawSectorStrip(GuiGraphics graphics, int cx, int cy,
            double innerR, double outerR,
            double startAngle, double endAngle, int argb) {
        // The packed ARGB color is split into floats from 0 to 1. The unsigned shift keeps a high
        // alpha byte positive; 0xCC, for example, becomes 204 / 255 = 0.8.
        float a = ((argb >>> 24) & 0xFF) / 255.0F;
        float r = ((argb >>> 16) & 0xFF) / 255.0F;
        float g = ((argb >>> 8) & 0xFF) / 255.0F;
        float b = (argb & 0xFF) / 255.0F;
        Matrix4f matrix = graphics.m_280168_().m_85850_().m_252922_();
        // Culling is turned off so the strip's winding order cannot hide triangles. Afterwards
        // cull is re-enabled and blend disabled as fixed states, not restored to their earlier
        // values.
        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();

        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buf = tess.m_85915_();
        // Each arc step adds an outer point and then an inner point, so the 30 strip vertices form
        // 28 triangles that fill the band.
        buf.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85815_);
        for (int i = 0; i <= ARC_SEGMENTS; i++) {
            double t = (double) i / ARC_SEGMENTS;
            double ang = startAngle + (endAngle - startAngle) * t;
            double cos = Math.cos(ang);
            double sin = Math.sin(ang);
            buf.m_252986_(matrix, (float) (cx + cos * outerR), (float) (cy + sin * outerR), 0.0F)
                    .m_85950_(r, g, b, a).m_5752_();
            buf.m_252986_(matrix, (float) (cx + cos * innerR), (float) (cy + sin * innerR), 0.0F)
                    .m_85950_(r, g, b, a).m_5752_();
        }
        // The finished buffer is uploaded and drawn immediately, before the render state is reset.
        BufferUploader.m_231202_(buf.m_231175_());
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    private static void drawFilledCircle(GuiGraphics graphics, int cx, int cy,
            double radius, int argb) {
        float a = ((argb >>> 24) & 0xFF) / 255.0F;
        float r = ((argb >>> 16) & 0xFF) / 255.0F;
        float g = ((argb >>> 8) & 0xFF) / 255.0F;
        float b = (argb & 0xFF) / 255.0F;
        Matrix4f matrix = graphics.m_280168_().m_85850_().m_252922_();
        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();

        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buf = tess.m_85915_();
        // The fan's center vertex is followed by 41 rim points. The last point repeats the first
        // at 2π, which closes the circle.
        buf.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);
        buf.m_252986_(matrix, cx, cy, 0.0F).m_85950_(r, g, b, a).m_5752_();
        int segs = 40;
        for (int i = 0; i <= segs; i++) {
            double ang = (Math.PI * 2.0D) * i / segs;
            buf.m_252986_(matrix, (float) (cx + Math.cos(ang) * radius),
                    (float) (cy + Math.sin(ang) * radius), 0.0F)
                    .m_85950_(r, g, b, a).m_5752_();
        }
        BufferUploader.m_231202_(buf.m_231175_());
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    private static void drawRingOutline(GuiGraphics graphics, int cx, int cy,
            double innerR, double outerR, int argb) {
        // The outline is a full-turn sector strip, so with ARC_SEGMENTS it is a 14-sided
        // approximation of a ring.
        drawSectorStrip(graphics, cx, cy, innerR, outerR, 0.0D, Math.PI * 2.0D, argb);
    }
}
