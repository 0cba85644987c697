/*
 * Stand-in for the host: one sound file that a sound event can resolve to. Volume, pitch, preload
 * and attenuation distance are taken as the game takes them, but nothing is mixed, so only the
 * location, weight and stream flag are kept.
 */
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.SampledFloat;

public class Sound {
    private final ResourceLocation location;
    private final int weight;
    private final boolean stream;

    public Sound(ResourceLocation location, SampledFloat volume, SampledFloat pitch, int weight, Sound.Type type, boolean stream, boolean preload,
        int attenuationDistance) {
        this.location = location;
        this.weight = weight;
        this.stream = stream;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    public int getWeight() {
        return weight;
    }

    public boolean shouldStream() {
        return stream;
    }

    public enum Type {
        FILE
    }
}
