/*
 * Stand-in for the host: the toasts on screen, stacked down from the top right. Each frame a toast
 * is drawn with the game clock's milliseconds since it was first drawn, and dropped once it
 * returns HIDE.
 */
package net.minecraft.client.gui.components.toasts;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class ToastComponent {
    private final Minecraft minecraft;
    /**
     * Each toast with the clock time it was first drawn, null until then.
     */
    private final Map<Toast, Long> visible = new LinkedHashMap<>();

    public ToastComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void render(GuiGraphics guiGraphics, int guiWidth, long clockMillis) {
        int y = 0;
        for (Iterator<Map.Entry<Toast, Long>> it = visible.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Toast, Long> entry = it.next();
            Toast toast = entry.getKey();
            if (entry.getValue() == null) {
                entry.setValue(clockMillis);
            }
            guiGraphics.translate(guiWidth - toast.width(), y);
            Toast.Visibility visibility = toast.render(guiGraphics, this, clockMillis - entry.getValue());
            guiGraphics.translate(toast.width() - guiWidth, -y);
            if (visibility == Toast.Visibility.HIDE) {
                it.remove();
            } else {
                y += toast.height();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Toast> T getToast(Class<? extends T> toastClass, Object token) {
        for (Toast toast : visible.keySet()) {
            if (toastClass.isInstance(toast) && toast.getToken().equals(token)) {
                return (T) toast;
            }
        }
        return null;
    }

    public void addToast(Toast toast) {
        visible.put(toast, null);
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }
}
