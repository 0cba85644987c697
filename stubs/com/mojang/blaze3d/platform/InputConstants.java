/*
 * Stand-in for the host: the game's keyboard codes. Letter and digit keys use their GLFW codes,
 * which equal the upper-case character.
 */
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_N = 78;
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    /**
     * Takes a key name such as key.keyboard.n; anything but a letter or digit is UNKNOWN.
     */
    public static Key getKey(String name) {
        String key = name.substring(name.lastIndexOf('.') + 1);
        return key.length() == 1 && Character.isLetterOrDigit(key.charAt(0)) ? Type.KEYSYM.getOrCreate(Character.toUpperCase(key.charAt(0))) : UNKNOWN;
    }

    public enum Type {
        KEYSYM;

        public Key getOrCreate(int keyCode) {
            return new Key(this, keyCode);
        }
    }

    public record Key(Type type, int value) {
        public int getValue() {
            return value;
        }

        public String getDisplayName() {
            return value < 0 ? "Not bound" : String.valueOf((char) value);
        }
    }
}
