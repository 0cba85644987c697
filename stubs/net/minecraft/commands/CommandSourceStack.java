/*
 * Stand-in for the host: the source of a command typed by the player.
 */
package net.minecraft.commands;

public class CommandSourceStack implements SharedSuggestionProvider {
}
