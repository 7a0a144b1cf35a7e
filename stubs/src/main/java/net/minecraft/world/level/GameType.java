// Stand-in for Minecraft's GameType: the player's game mode; not the game's code.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
