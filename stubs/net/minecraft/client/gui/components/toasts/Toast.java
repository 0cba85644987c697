/*
 * Stand-in for the host: a notification card drawn at the top right until it asks to be hidden.
 */
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
    Object NO_TOKEN = new Object();

    Visibility render(GuiGraphics guiGraphics, ToastComponent toastComponent, long timeSinceLastVisible);

    default Object getToken() {
        return NO_TOKEN;
    }

    default int width() {
        return 160;
    }

    default int height() {
        return 32;
    }

    enum Visibility {
        SHOW,
        HIDE
    }
}
