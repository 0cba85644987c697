/*
 * Stand-in for the host: the kind of pack; the client asks only for resource packs.
 */
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES
}
