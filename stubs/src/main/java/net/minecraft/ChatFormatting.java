// Stand-in for Minecraft's ChatFormatting: the colours MineAll uses; not the game's code.
package net.minecraft;

public enum ChatFormatting {
    GREEN, GRAY, RED, YELLOW
}
