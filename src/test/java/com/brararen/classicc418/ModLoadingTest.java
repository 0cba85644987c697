/*
 * The mod loads with its config, and its listeners on the buses that carry their
 * events; its key mappings appear in the controls list; the config file's values are read at start,
 * and a value that is missing, of the wrong type or out of range takes its default.
 */
package com.brararen.classicc418;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Writes a config file into the game directory before the game starts, then uses the shared game
 * to check that the command, key mappings, pack finder and jukebox listener all respond. It also
 * checks that the file's values were read, with bad ones replaced by defaults. The file holds one
 * value beyond its range and one of the wrong type, and the written-back file is checked for both.
 */
class ModLoadingTest {
    private static final Path CONFIG = Game.DIR.resolve("config/classic_c418_music_tweaker-client.toml");

    /**
     * Runs before the first Game.run, because the game reads this file when it starts.
     */
    @BeforeAll
    static void writeConfigFile() throws IOException {
        Files.createDirectories(CONFIG.getParent());
        // maxDelaySeconds 900 is above its bound of 600 and enableChatLog is a string, so both
        // fall back to their defaults.
        Files.writeString(CONFIG, """
                [music]
                minDelaySeconds = 10
                maxDelaySeconds = 900
                displayMode = "CHAT"
                enableChatLog = "yes"
                logAsActionBar = true
                """);
    }

    @Test
    void everyListenerAnswersOnItsBus() {
        String printed = Game.run("/c418music status", "keys", "packs", "/c418music play sweden", "tick");
        // The 10 comes from the file, and 20 is the default maximum that replaced 900.
        assertTrue(printed.contains("[Chat] [C418 Mix] Delay: 10-20s"), printed);
        assertTrue(printed.contains("[Key] Open Music Player"), printed);
        assertTrue(printed.contains("\"+ Menu Music\""), printed);
        Game.run("disc cat");
        assertNull(Game.MUSIC.currentMusic);
        Game.run("disc stop", "tick");
        // A countdown far above the maximum is redrawn on the next tick within 10 to 20 seconds,
        // which is 200 to 400 ticks at 20 a second.
        Game.MUSIC.nextSongDelay = 9000;
        Game.run("tick");
        assertTrue(Game.MUSIC.nextSongDelay >= 200 && Game.MUSIC.nextSongDelay <= 400);
    }

    @Test
    void keyMappingsAreListedInTheModCategory() {
        assertEquals(List.of(
                "[Key] Open Music Player (Classic C418 Music): N",
                "[Key] Skip Track (Classic C418 Music): Not bound",
                "[Key] Show Now Playing (Classic C418 Music): Not bound"), Game.run("keys").lines().toList());
    }

    @Test
    void configFileIsReadAndWrittenBackWhole() throws IOException {
        String printed = Game.run("/c418music status", "/c418music play sweden", "tick");
        assertTrue(printed.contains("[Chat] [C418 Mix] Delay: 10-20s | Mode: CHAT"), printed);
        // logAsActionBar from the file sends the chat-mode announcement to the action bar.
        assertTrue(printed.contains("[Action bar] [C418 Mix] Now playing: Sweden (C418 - Volume Alpha)"), printed);
        String file = Files.readString(CONFIG);
        // The file is written back with the default maximum and a real boolean, and entries
        // missing from it are added with their comments.
        assertTrue(file.contains("maxDelaySeconds = 20") && file.contains("enableChatLog = true"), file);
        assertTrue(file.contains("#How many seconds the Now Playing vinyl toast stays visible.\n\ttoastDurationSeconds = 5"), file);
    }
}
