/*
 * Stand-in for the host: counts down to the next song of the situational music and starts it.
 * currentMusic and nextSongDelay are private in the game; the mod's access transformer opens them.
 */
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class MusicManager {
    private final RandomSource random = RandomSource.create();
    private final Minecraft minecraft;
    public SoundInstance currentMusic;
    public int nextSongDelay = 100;

    public MusicManager(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Like the game: a song that is no longer active is dropped and the wait is redrawn between the
     * music's min and max delay, the wait never exceeds the max, and the music starts when it runs
     * out.
     */
    public void tick() {
        Music music = minecraft.getSituationalMusic();
        if (currentMusic != null && !minecraft.getSoundManager().isActive(currentMusic)) {
            currentMusic = null;
            nextSongDelay = Math.min(nextSongDelay, music.minDelay() + random.nextInt(music.maxDelay() - music.minDelay() + 1));
        }
        nextSongDelay = Math.min(nextSongDelay, music.maxDelay());
        if (currentMusic == null && nextSongDelay-- <= 0) {
            startPlaying(music);
        }
    }

    /**
     * The countdown is parked at its largest value while the song plays; tick brings it back to
     * the max delay.
     */
    public void startPlaying(Music music) {
        currentMusic = new SimpleSoundInstance(music.event(), SoundSource.MUSIC);
        minecraft.getSoundManager().play(currentMusic);
        nextSongDelay = Integer.MAX_VALUE;
    }

    public void stopPlaying() {
        if (currentMusic != null) {
            minecraft.getSoundManager().stop(currentMusic);
            currentMusic = null;
        }
    }
}
