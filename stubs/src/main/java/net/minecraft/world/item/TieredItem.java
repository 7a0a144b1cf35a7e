// Stand-in for Minecraft's TieredItem: a tool of a material tier (0 wood, 1 stone, 2 iron, 3 diamond); not the game's code.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final int tier;
    private final float speed;

    public TieredItem(int tier, float speed, int maxDamage) {
        super(1, maxDamage);
        this.tier = tier;
        this.speed = speed;
    }

    public int getTier() {
        return tier;
    }

    public float getSpeed() {
        return speed;
    }
}
