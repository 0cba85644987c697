/*
 * Stand-in for the host: the sound channels that the mod and the launcher use.
 */
package net.minecraft.sounds;

public enum SoundSource {
    MUSIC("music"),
    RECORDS("record");

    private final String name;

    SoundSource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
