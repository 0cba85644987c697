/*
 * Jobs 1, 2 and 26: the mod loads with its config, and its listeners on the buses that carry their
 * events; its key mappings appear in the controls list; the config values start at their defaults.
 */
package com.brararen.classicc418;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class ModLoadingTest {

    @Test
    void everyListenerAnswersOnItsBus() {
        String printed = Game.run("/c418music status", "keys", "packs", "/c418music play sweden", "tick");
        assertTrue(printed.contains("[Chat] [C418 Mix] Delay: 5-20s"), printed);
        assertTrue(printed.contains("[Key] Open Music Player"), printed);
        assertTrue(printed.contains("\"+ Menu Music\""), printed);
        Game.run("disc cat");
        assertNull(Game.MUSIC.currentMusic);
        Game.run("disc stop", "tick");
        Game.MUSIC.nextSongDelay = 9000;
        Game.run("tick");
        assertTrue(Game.MUSIC.nextSongDelay <= 400);
    }

    @Test
    void keyMappingsAreListedInTheModCategory() {
        assertEquals(List.of(
                "[Key] Open Music Player (Classic C418 Music): N",
                "[Key] Skip Track (Classic C418 Music): Not bound",
                "[Key] Show Now Playing (Classic C418 Music): Not bound"), Game.run("keys").lines().toList());
    }

    @Test
    void configStartsAtItsDefaults() {
        assertEquals(List.of(true, 5, 20, MusicTweakerConfig.DisplayMode.TOAST, 5, true, false, true, 5, true, true), List.of(
                MusicTweakerConfig.ENABLE_FREQUENCY_TWEAK.get(), MusicTweakerConfig.MIN_DELAY_SECONDS.get(),
                MusicTweakerConfig.MAX_DELAY_SECONDS.get(), MusicTweakerConfig.DISPLAY_MODE.get(),
                MusicTweakerConfig.TOAST_DURATION_SECONDS.get(), MusicTweakerConfig.ENABLE_CHAT_LOG.get(),
                MusicTweakerConfig.LOG_AS_ACTION_BAR.get(), MusicTweakerConfig.ENABLE_SMART_SHUFFLE.get(),
                MusicTweakerConfig.RECENT_HISTORY_SIZE.get(), MusicTweakerConfig.RESPECT_JUKEBOX.get(),
                MusicTweakerConfig.STOP_MUSIC_ON_JUKEBOX.get()));
    }
}
