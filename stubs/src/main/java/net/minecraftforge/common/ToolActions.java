// Stand-in for Forge's ToolActions: the dig actions MineAll asks tools about; not Forge's code.
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction PICKAXE_DIG = new ToolAction("pickaxe_dig");
    public static final ToolAction AXE_DIG = new ToolAction("axe_dig");
    public static final ToolAction SHOVEL_DIG = new ToolAction("shovel_dig");
    public static final ToolAction HOE_DIG = new ToolAction("hoe_dig");
    public static final ToolAction SHEARS_DIG = new ToolAction("shears_dig");
    public static final ToolAction SWORD_DIG = new ToolAction("sword_dig");
}
