/*
 * Stand-in for the host: a piece of chat or GUI text.
 */
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }
}
