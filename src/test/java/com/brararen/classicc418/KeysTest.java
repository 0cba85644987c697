/*
 * The open-menu key, and the skip and now-playing keys once bound.
 */
package com.brararen.classicc418;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Presses keys in the shared game by launcher line and checks the screen, the tracks started and
 * the replies. The skip and now-playing keys start unbound, so each test binds its key first.
 */
class KeysTest {

    @Test
    void menuKeyOpensThePlayerScreenOnlyWhenNoScreenIsOpen() {
        Game.run("key n", "tick");
        var screen = assertInstanceOf(MusicPlayerScreen.class, Game.MC.screen);
        // A second press while the screen is open keeps the same screen instance.
        Game.run("key n", "tick");
        assertSame(screen, Game.MC.screen);
        Game.MC.setScreen(null);
    }

    @Test
    void skipKeyStartsANewTrackUnlessADiscPlays() {
        Game.run("bind skip_track k", "/c418music play sweden", "tick");
        String printed = Game.run("key k", "tick");
        // Unlike the skip command, the key prints no Skipped message.
        assertTrue(Game.played(printed).size() > 0 && !printed.contains("Skipped"), printed);
        // While a disc plays, the key refuses with an action-bar note and starts no track.
        printed = Game.run("disc cat", "key k", "tick", "disc stop", "tick");
        assertTrue(printed.contains("[Action bar] [C418 Mix] A Jukebox disc is currently playing."), printed);
        assertEquals(0, Game.played(printed).size(), printed);
    }

    @Test
    void nowPlayingKeyAnswersWithAToastOrOnTheActionBar() {
        // With the log off the track does not announce itself, and 120 ticks let earlier toasts
        // expire, so any toast seen next comes from the key.
        Game.run("bind now_playing p", "/c418music mode toast", "/c418music log off", "tick 120", "/c418music play sweden", "tick");
        assertNull(Game.MC.getToasts().getToast(NowPlayingToast.class, NowPlayingToast.NO_TOKEN));
        Game.run("key p", "tick");
        assertNotNull(Game.MC.getToasts().getToast(NowPlayingToast.class, NowPlayingToast.NO_TOKEN));
        String printed = Game.run("/c418music mode actionbar", "key p", "tick", "disc cat", "key p", "tick", "disc stop", "tick", "/c418music stop");
        assertTrue(printed.contains("[Action bar] [C418 Mix] Now playing: Sweden (C418 - Volume Alpha)"), printed);
        assertTrue(printed.contains("[Action bar] [C418 Mix] Paused for nearby Jukebox disc."), printed);
        // 300 ticks would show as 15 seconds after rounding down; the expected ~14s means the
        // countdown has already dropped on that tick before the key is answered.
        Game.MUSIC.nextSongDelay = 300;
        printed = Game.run("key p", "tick");
        assertTrue(printed.contains("[Action bar] [C418 Mix] Silence \u2014 next track in ~14s."), printed);
    }
}
