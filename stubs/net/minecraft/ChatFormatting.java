/*
 * Stand-in for the host: the chat colours that the mod and the command handler use.
 */
package net.minecraft;

public enum ChatFormatting {
    GOLD,
    RED
}
