/*
 * Each new track is announced by display mode, unless notifications are off. The runtime
 * log override is never cleared, so this class starts with it unset and sets it in order.
 */
package com.brararen.classicc418;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Drives announcements through the shared test game: each check plays a catalog track by command,
 * runs one tick and reads what was printed, while the display mode, the chat-log flag and the
 * action-bar flag change between checks. The game and its config last across both tests, so the
 * second test puts smart shuffle back after use.
 */
class AnnouncementTest {

    /**
     * Plays the slug and runs one tick, returning everything those two lines printed.
     */
    private static String announced(String slug) {
        return Game.run("/c418music play " + slug, "tick");
    }

    @Test
    void newTracksAreAnnouncedByModeUnlessNotificationsAreOff() {
        // Starts the game before any config value is set.
        Game.run("tick");
        MusicTweakerConfig.DISPLAY_MODE.set(MusicTweakerConfig.DisplayMode.CHAT);
        // In chat mode with the chat log off, nothing is announced until the log command turns it
        // back on.
        MusicTweakerConfig.ENABLE_CHAT_LOG.set(false);
        assertFalse(announced("sweden").contains("Now playing"));
        Game.run("/c418music log on");
        assertTrue(announced("key").contains("[Chat] [C418 Mix] Now playing: Key (C418 - Volume Alpha)"));
        // The action-bar flag moves the same chat-mode text to the action bar.
        MusicTweakerConfig.LOG_AS_ACTION_BAR.set(true);
        assertTrue(announced("sweden").contains("[Action bar] [C418 Mix] Now playing: Sweden (C418 - Volume Alpha)"));
        MusicTweakerConfig.LOG_AS_ACTION_BAR.set(false);
        Game.run("/c418music log off");
        assertFalse(announced("key").contains("Now playing"));

        // Action-bar mode uses its own format, with the name and album joined by a bullet.
        Game.run("/c418music mode actionbar");
        assertTrue(announced("wet_hands").contains("[Action bar] [C418 Mix] Now playing: Wet Hands \u2022 Volume Alpha"));
        // At 20 ticks a second, 120 ticks is six seconds, longer than a five-second toast, so no
        // earlier toast is still showing.
        Game.run("/c418music mode toast", "tick 120");
        // Toast mode prints no text, so the toast itself is looked up.
        assertFalse(announced("axolotl").contains("Now playing"));
        assertNotNull(Game.MC.getToasts().getToast(NowPlayingToast.class, NowPlayingToast.NO_TOKEN));
        Game.run("/c418music mode off", "tick 120");
        assertFalse(announced("sweden").contains("Now playing"));
        assertEquals(null, Game.MC.getToasts().getToast(NowPlayingToast.class, NowPlayingToast.NO_TOKEN));
    }

    /**
     * Only the host's in-game music can pick the track that the catalog lacks.
     */
    @Test
    void unknownTracksGetTheCatchAllAlbumAndAPrettifiedName() {
        Game.run("/c418music mode chat");
        MusicTweakerConfig.ENABLE_SMART_SHUFFLE.set(false);
        String printed = "";
        // With smart shuffle off, picks are not rerolled, and up to 80 skips are tried until the
        // track the catalog lacks comes up.
        for (int round = 0; round < 80 && !printed.contains("aerie"); round++) {
            printed = Game.run("/c418music skip", "tick");
        }
        assertTrue(printed.contains("[Chat] [C418 Mix] Now playing: Aerie (C418 - Minecraft)"), printed);
        // Split on underscores, a__b_cd gives a, an empty part, b and cd; the empty part is
        // dropped and each word is capitalised, giving A B Cd.
        assertEquals("A B Cd", TrackCatalog.prettifyTrackId("music/game/a__b_cd"));
        MusicTweakerConfig.ENABLE_SMART_SHUFFLE.set(true);
    }
}
