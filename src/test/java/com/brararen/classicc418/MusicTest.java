/*
 * The silence between tracks, smart shuffle with its history, and jukebox respect.
 */
package com.brararen.classicc418;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.jupiter.api.Test;

class MusicTest {

    /**
     * A situational track parks the countdown at the game's delay, which the mod cuts down once the
     * track ends; a track lasts 100 ticks in the stand-in.
     */
    private static int silenceAfterASituationalTrack() {
        Game.run("/c418music skip", "tick 101");
        return Game.MUSIC.nextSongDelay;
    }

    @Test
    void silenceAboveTheMaximumIsRedrawnWithinTheRange() {
        Game.run("/c418music delay 10 12");
        MusicTweakerConfig.ENABLE_SMART_SHUFFLE.set(false);
        int delay = silenceAfterASituationalTrack();
        assertTrue(delay >= 200 && delay <= 240, "delay " + delay);
        Game.run("tick");
        assertEquals(delay - 1, Game.MUSIC.nextSongDelay);

        MusicTweakerConfig.MIN_DELAY_SECONDS.set(60);
        MusicTweakerConfig.MAX_DELAY_SECONDS.set(30);
        assertEquals(1200, silenceAfterASituationalTrack());

        MusicTweakerConfig.ENABLE_FREQUENCY_TWEAK.set(false);
        assertTrue(silenceAfterASituationalTrack() >= 11999);
        MusicTweakerConfig.ENABLE_FREQUENCY_TWEAK.set(true);
        MusicTweakerConfig.ENABLE_SMART_SHUFFLE.set(true);
    }

    /**
     * Checks each skip against a model of the history: a pick found in it is restarted, up to four
     * times in a row, and an accepted pick moves to the tail, trimmed to the history size. The
     * stand-in's in-game music has five tracks.
     */
    @Test
    void smartShuffleRerollsRecentTracksAtMostFourTimesInARow() {
        Game.run("/c418music stop");
        MusicTweakerConfig.RECENT_HISTORY_SIZE.set(0);
        Game.run("/c418music play sweden", "tick");
        Deque<String> history = new ArrayDeque<>();
        int capped = 0;
        for (int size : new int[] { 3, 15 }) {
            MusicTweakerConfig.RECENT_HISTORY_SIZE.set(size);
            for (int round = 0; round < 30; round++) {
                List<String> picks = Game.played(Game.run("/c418music skip", "tick 6"));
                int rerolls = 0;
                while (history.contains(picks.get(rerolls)) && rerolls < 4) {
                    rerolls++;
                }
                assertEquals(rerolls + 1, picks.size(), picks + " with history " + history);
                capped += rerolls == 4 ? 1 : 0;
                history.remove(picks.get(rerolls));
                history.addLast(picks.get(rerolls));
                while (history.size() > size) {
                    history.removeFirst();
                }
            }
        }
        assertTrue(capped > 0);

        // All five tracks are recent now. A skip resets the count of rerolls in a row.
        Game.run("/c418music skip", "tick 2");
        assertEquals(5, Game.played(Game.run("/c418music skip", "tick 6")).size());
        assertEquals(1, Game.played(Game.run("/c418music play sweden", "tick 6")).size());
        MusicTweakerConfig.ENABLE_SMART_SHUFFLE.set(false);
        assertEquals(1, Game.played(Game.run("/c418music skip", "tick 6")).size());
        MusicTweakerConfig.ENABLE_SMART_SHUFFLE.set(true);
        MusicTweakerConfig.RECENT_HISTORY_SIZE.set(0);
        assertEquals(1, Game.played(Game.run("/c418music skip", "tick 6")).size());
    }

    @Test
    void jukeboxDiscStopsMusicAndHoldsTheNextTrackUntilItEnds() {
        Game.run("/c418music play sweden", "tick", "disc cat");
        assertNull(Game.MUSIC.currentMusic);
        Game.MUSIC.nextSongDelay = 5;
        Game.run("tick 50");
        assertEquals(40, Game.MUSIC.nextSongDelay);
        Game.run("disc stop", "tick");
        assertEquals(39, Game.MUSIC.nextSongDelay);

        MusicTweakerConfig.STOP_MUSIC_ON_JUKEBOX.set(false);
        Game.run("/c418music play sweden", "tick", "disc cat");
        assertNotNull(Game.MUSIC.currentMusic);
        Game.run("disc stop", "tick");

        MusicTweakerConfig.STOP_MUSIC_ON_JUKEBOX.set(true);
        MusicTweakerConfig.RESPECT_JUKEBOX.set(false);
        Game.run("/c418music play sweden", "tick", "disc cat");
        assertNotNull(Game.MUSIC.currentMusic);
        assertEquals(1, Game.played(Game.run("/c418music skip")).size());
        Game.run("disc stop", "tick");
        MusicTweakerConfig.RESPECT_JUKEBOX.set(true);
    }
}
