/*
 * Stand-in for the host: the game font, measured with a fixed advance per character.
 */
package net.minecraft.client.gui;

public class Font {
    private static final int ADVANCE = 6;

    public int width(String text) {
        return text.length() * ADVANCE;
    }
}
