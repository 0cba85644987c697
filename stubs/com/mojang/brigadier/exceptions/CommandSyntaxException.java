/*
 * Stand-in for the host: Brigadier's error for input that does not parse, carrying the message
 * shown to the player.
 */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
