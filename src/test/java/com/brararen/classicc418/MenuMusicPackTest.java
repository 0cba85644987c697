/*
 * The built-in "+ Menu Music" pack is offered, and once enabled its menu tracks join the
 * in-game music and are announced from the catalog.
 */
package com.brararen.classicc418;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MenuMusicPackTest {
    private static final String ID = "mod/classic_c418_music_tweaker:resourcepacks/menu_music";

    @Test
    void enabledPackAddsTheMenuTracksToInGameMusic() {
        String packs = Game.run("packs");
        assertTrue(packs.contains("[Pack] " + ID + " \"+ Menu Music\" BUILT_IN TOP"), packs);
        Game.run("pack enable " + ID, "/c418music mode chat");
        MusicTweakerConfig.ENABLE_SMART_SHUFFLE.set(false);
        String printed = "";
        for (int round = 0; round < 60 && !printed.contains("music/menu/"); round++) {
            printed = Game.run("/c418music skip", "tick");
        }
        assertTrue(printed.matches("(?s).*Now playing: (Mutation|Moog City 2|Beginning 2|Floating Trees) \\(C418 - Volume Beta\\).*"), printed);
    }
}
