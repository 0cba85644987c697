/*
 * Stand-in for the host: Brigadier's argument type. It parses one space-free word, where Brigadier
 * reads from a StringReader.
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
