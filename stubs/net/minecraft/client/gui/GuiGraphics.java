/*
 * Stand-in for the host: draws GUI fills and text into a picture of the frame. Coordinates are GUI
 * pixels, scaled to the picture, and colours are ARGB, blended by their alpha.
 */
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final Graphics2D graphics;

    public GuiGraphics(BufferedImage image, int guiWidth) {
        graphics = image.createGraphics();
        graphics.scale((double) image.getWidth() / guiWidth, (double) image.getWidth() / guiWidth);
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
    }

    /**
     * Moves the origin, as the game's pose stack does for each toast.
     */
    public void translate(int x, int y) {
        graphics.translate(x, y);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(minX, maxX), Math.min(minY, maxY), Math.abs(maxX - minX), Math.abs(maxY - minY));
    }

    /**
     * The shadow is the text again, one pixel down and right, at a quarter of the brightness.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        String string = text.getString();
        if (dropShadow) {
            graphics.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
            graphics.drawString(string, x + 1, y + 9);
        }
        graphics.setColor(new Color(color, true));
        graphics.drawString(string, x, y + 8);
        return x + font.width(string);
    }
}
