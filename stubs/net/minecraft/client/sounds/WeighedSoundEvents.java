/*
 * Stand-in for the host: the sounds of one sound event, of which one is drawn by weight each time
 * the event plays.
 */
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class WeighedSoundEvents {
    private final List<Sound> list = new ArrayList<>();

    public WeighedSoundEvents(ResourceLocation location, String subtitle) {
    }

    public void addSound(Sound sound) {
        list.add(sound);
    }

    public Sound getSound(RandomSource random) {
        int total = list.stream().mapToInt(Sound::getWeight).sum();
        int pick = total > 0 ? random.nextInt(total) : 0;
        for (Sound sound : list) {
            pick -= sound.getWeight();
            if (pick < 0) {
                return sound;
            }
        }
        return SoundManager.EMPTY_SOUND;
    }
}
