/*
 * The player screen's header, transport buttons, track list and settings, clicked
 * at GUI coordinates of the 480 x 270 screen (the panel's top left corner is at 72, 21) and read
 * from the drawn frame.
 */
package com.brararen.classicc418;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Opens the music player screen in the shared game, clicks and scrolls at GUI points by launcher
 * line, and checks the result in the tracks played, the config and the pixels of the last frame.
 * Game.painted doubles each GUI coordinate to reach frame pixels. Most tests close the screen at
 * the end, because the game lasts across them.
 */
class PlayerScreenTest {
    /**
     * Text colours checked in the header line: a track name versus the silence text.
     */
    private static final int TRACK_NAME = 0xFFF5E6C8;
    private static final int SILENCE = 0xFFE0D2BC;
    private static final int DISC_HIGHLIGHT = 0xFF58586B;

    /**
     * Frame pixel 150, 100 is GUI point 75, 50, just inside the panel's left edge, where the
     * header strip's colour is read.
     */
    private static int headerStrip() {
        return Game.MC.frame.getRGB(150, 100);
    }

    @Test
    void headerShowsTheSilenceTheTrackOrTheJukebox() {
        Game.run("/c418music stop", "/c418music");
        // The title keeps its own colour: no backdrop is drawn over the panel.
        assertTrue(Game.painted(122, 29, 300, 40, 0xFFD6A856));
        assertTrue(Game.painted(122, 42, 260, 53, SILENCE));
        // With the music stopped, the disc area shows no highlight.
        assertFalse(Game.painted(86, 35, 114, 63, DISC_HIGHLIGHT));
        assertEquals(0xFFC7A652, headerStrip());

        Game.run("/c418music play axolotl", "tick");
        // While a track plays, the strip takes the colour of the track's album.
        assertEquals(TrackCatalog.COLOR_AQUATIC, headerStrip());
        assertTrue(Game.painted(122, 42, 260, 53, TRACK_NAME) && !Game.painted(122, 42, 260, 53, SILENCE));
        // Either of two shades is accepted in the disc area.
        assertTrue(Game.painted(86, 35, 114, 63, DISC_HIGHLIGHT) || Game.painted(86, 35, 114, 63, 0xFF3E3E4F));

        Game.run("disc cat");
        // A jukebox disc turns the strip back to its idle colour while the track name stays.
        assertEquals(0xFFC7A652, headerStrip());
        assertTrue(Game.painted(122, 42, 260, 53, TRACK_NAME));
        Game.run("disc stop", "tick");
        Game.MC.setScreen(null);
    }

    @Test
    void transportButtonsPlaySkipStopAndClose() {
        Game.run("/c418music stop", "/c418music");
        assertEquals(1, Game.played(Game.run("click 270 60")).size());
        // A second click on play starts nothing while a track is already playing.
        assertEquals(0, Game.played(Game.run("click 270 60")).size());
        assertEquals(1, Game.played(Game.run("click 315 60")).size());
        Game.run("click 362 60");
        assertNull(Game.MUSIC.currentMusic);
        Game.run("click 360 88");
        assertNull(Game.MC.screen);
    }

    @Test
    void trackListFiltersScrollsAndPlaysTheClickedRow() {
        // The click at 220, 110 narrows the list so that its first row is aria_math from the
        // creative folder.
        Game.run("/c418music", "click 220 110");
        assertEquals(List.of("music/game/creative/aria_math"), Game.played(Game.run("click 100 130")));
        // One scroll notch down moves the list by one row, so the same point now holds biome_fest.
        Game.run("scroll 200 150 -1");
        assertEquals(List.of("music/game/creative/biome_fest"), Game.played(Game.run("click 100 130", "tick")));
        assertTrue(Game.painted(84, 125, 380, 143, 0xFF332518));
        assertTrue(Game.painted(391, 125, 395, 145, 0xFF9E773B));
        // After ten more notches, the row at 224 is floating_trees and the scrollbar thumb has
        // moved from 125-145 down to 213-233.
        for (int i = 0; i < 10; i++) {
            Game.run("scroll 200 150 -1");
        }
        assertEquals(List.of("music/menu/floating_trees"), Game.played(Game.run("click 100 224")));
        assertTrue(Game.painted(391, 213, 395, 233, 0xFF9E773B));
        Game.MC.setScreen(null);
    }

    @Test
    void settingsWriteTheConfig() {
        // The first click leads to the settings and the second picks the Balanced preset, which is
        // 25-60 seconds.
        Game.run("/c418music mode toast", "/c418music", "click 180 88", "click 250 124");
        assertTrue(Game.run("/c418music status").contains("Delay: 25-60s"));
        // The label of the active preset is marked with a leading bullet.
        assertTrue(Game.button("Balanced").getMessage().getString().startsWith("\u2022 "));
        assertFalse(Game.button("Frequent").getMessage().getString().startsWith("\u2022 "));
        // 25-61 matches no preset, so no label is marked.
        Game.run("/c418music delay 25 61", "/c418music", "click 180 88");
        assertFalse(Game.button("Balanced").getMessage().getString().startsWith("\u2022 "));

        // Starting from toast, each click moves the mode one step along this cycle.
        for (String mode : new String[] { "ACTION_BAR", "CHAT", "OFF", "TOAST" }) {
            assertTrue(Game.run("click 100 155", "/c418music log status").contains("Notifications: " + mode));
        }
        // After older toasts expire, the click at 300, 155 brings up a toast.
        Game.run("tick 120", "click 300 155");
        assertNotNull(Game.MC.getToasts().getToast(NowPlayingToast.class, NowPlayingToast.NO_TOKEN));

        // The history size cycles from 5 to 8, 10, 3 and back to 5.
        for (int size : new int[] { 8, 10, 3, 5 }) {
            Game.run("click 250 180");
            assertEquals(size, MusicTweakerConfig.RECENT_HISTORY_SIZE.get());
        }
        // Each of the three toggles turns its switch off, and a second round of clicks turns them
        // back on.
        Game.run("click 100 180", "click 100 206", "click 250 206");
        assertEquals(List.of(false, false, false), List.of(MusicTweakerConfig.ENABLE_SMART_SHUFFLE.get(),
                MusicTweakerConfig.RESPECT_JUKEBOX.get(), MusicTweakerConfig.STOP_MUSIC_ON_JUKEBOX.get()));
        Game.run("click 100 180", "click 100 206", "click 250 206");
        assertTrue(MusicTweakerConfig.ENABLE_SMART_SHUFFLE.get() && MusicTweakerConfig.RESPECT_JUKEBOX.get());
        Game.MC.setScreen(null);
    }
}
