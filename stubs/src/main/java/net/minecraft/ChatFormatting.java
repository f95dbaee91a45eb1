// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    WHITE, GRAY, DARK_GRAY, GREEN, RED, BOLD
}
