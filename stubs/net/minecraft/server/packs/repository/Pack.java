/*
 * Stand-in for the host: a resource pack found by a pack finder, with the resource folder that
 * holds its files.
 */
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;

public record Pack(String id, Component title, PackSource source, Position position, String folder) {
    public enum Position {
        TOP
    }
}
