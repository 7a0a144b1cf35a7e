// Stand-in for Minecraft's Items: air, the tools the console host gives and a plain stick; not the game's code.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers air, four pickaxes, an axe, a shovel, shears, a sword and a stick under bare names,
 * far fewer items than the game defines.
 */
public class Items {
    /** AIR */
    public static final Item f_41852_ = register("air", new Item(64, 0));
    public static final Item WOODEN_PICKAXE = register("wooden_pickaxe", pickaxe(0, 2.0F, 59));
    public static final Item STONE_PICKAXE = register("stone_pickaxe", pickaxe(1, 4.0F, 131));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", pickaxe(2, 6.0F, 250));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", pickaxe(3, 8.0F, 1561));
    public static final Item IRON_AXE = register("iron_axe", new DiggerItem(2, 6.0F, 250, BlockTags.f_144280_, ToolActions.AXE_DIG));
    public static final Item IRON_SHOVEL = register("iron_shovel", new DiggerItem(2, 6.0F, 250, BlockTags.f_144283_, ToolActions.SHOVEL_DIG));
    public static final Item SHEARS = register("shears", new ShearsItem());
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(2, 250));
    public static final Item STICK = register("stick", new Item(64, 0));

    private static Item pickaxe(int tier, float speed, int maxDamage) {
        return new DiggerItem(tier, speed, maxDamage, BlockTags.f_144282_, ToolActions.PICKAXE_DIG);
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
