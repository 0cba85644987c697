/*
 * Stand-in for the host: a named key binding that counts presses until they are consumed. Only
 * mappings registered into ALL (the controls list) receive presses.
 */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final String category;
    private InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.getOrCreate(keyCode);
        this.category = category;
    }

    /**
     * An unknown key reaches no mapping, not even the unbound ones.
     */
    public static void click(InputConstants.Key key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key.equals(key) && !key.equals(InputConstants.UNKNOWN)) {
                mapping.clickCount++;
            }
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
