/*
 * One now-playing toast, reused for each track, sized to its text and hidden a set time
 * after its last update. The game clock runs 50 ms a tick, and toasts are drawn after each line.
 */
package com.brararen.classicc418;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NowPlayingToastTest {

    private static NowPlayingToast toast() {
        return Game.MC.getToasts().getToast(NowPlayingToast.class, NowPlayingToast.NO_TOKEN);
    }

    @Test
    void oneToastIsReusedAndHiddenAfterItsDurationSinceTheLastUpdate() {
        Game.run("/c418music mode toast", "/c418music play wet_hands", "tick");
        NowPlayingToast toast = toast();
        assertNotNull(toast);
        assertEquals(176, toast.width());
        // The bar's right end, at 304 + 176 - 4, is filled at first and empty after 3 of 5 seconds.
        assertTrue(Game.painted(475, 33, 477, 35, TrackCatalog.COLOR_ALPHA));
        Game.run("tick 60");
        assertTrue(Game.painted(475, 33, 477, 35, 0xFF140F0C));
        Game.run("/c418music play shuniji", "tick");
        assertSame(toast, toast());
        assertEquals(42 + "C418 \u2022 Update Aquatic".length() * 6 + 12, toast.width());
        Game.run("tick 99");
        assertSame(toast, toast());
        Game.run("tick");
        assertNull(toast());

        MusicTweakerConfig.TOAST_DURATION_SECONDS.set(1);
        Game.run("/c418music play key", "tick", "tick 39");
        assertNotNull(toast());
        Game.run("tick");
        assertNull(toast());
        MusicTweakerConfig.TOAST_DURATION_SECONDS.set(5);

        NowPlayingToast.show(Game.MC, TrackCatalog.lookupByTrackId("music/game/a_track_with_a_very_long_name_indeed"));
        assertEquals(240, toast().width());
    }
}
