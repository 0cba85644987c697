/*
 * Stand-in for the host: a sound event played once on a channel, as music or a jukebox disc.
 */
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(ResourceLocation location, SoundSource source) {
        super(location, source, SoundInstance.createUnseededRandom());
    }
}
