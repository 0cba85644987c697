/*
 * The /c418music commands typed in chat.
 */
package com.brararen.classicc418;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.neoforge.client.ClientCommandHandler;

import org.junit.jupiter.api.Test;

/**
 * Types each /c418music subcommand into the shared game and checks its reply, the state it leaves
 * on the music manager or screen, and the config it writes. Replies are matched as chat lines
 * through assertChat; where a command is refused, the dispatcher is also called directly to show
 * that it returns 0. The game and config last across tests, so tests that flip switches set them
 * back.
 */
class CommandsTest {

    /**
     * Runs the lines and requires the expected text on a chat line, showing all of the output when
     * it fails.
     */
    private static void assertChat(String expected, String... lines) {
        String printed = Game.run(lines);
        assertTrue(printed.contains("[Chat] " + expected), printed);
    }

    @Test
    void menuCommandsOpenThePlayerScreen() {
        for (String command : new String[] { "/c418music", "/c418music menu" }) {
            Game.run(command);
            assertInstanceOf(MusicPlayerScreen.class, Game.MC.screen);
            // Closes the screen, so the next command and later tests start with none open.
            Game.MC.setScreen(null);
        }
    }

    @Test
    void skipAndNextStartANewTrack() {
        for (String command : new String[] { "/c418music skip", "/c418music next" }) {
            String printed = Game.run(command);
            // Each alias must start exactly one track and print the action-bar confirmation.
            assertTrue(Game.played(printed).size() == 1 && printed.contains("[Action bar] [C418 Mix] Skipped to next track."), printed);
        }
    }

    @Test
    void stopEndsTheMusic() {
        assertChat("[C418 Mix] Background music stopped.", "/c418music play sweden", "tick", "/c418music stop");
        assertNull(Game.MUSIC.currentMusic);
    }

    @Test
    void nowTellsTheTrackTheSilenceOrTheJukebox() {
        assertChat("[C418 Mix] Now playing: Shuniji (C418 - Update Aquatic)", "/c418music play shuniji", "tick", "/c418music now");
        // While a disc plays, the reply names the jukebox instead of the track.
        assertChat("[C418 Mix] Paused for nearby Jukebox disc.", "disc cat", "/c418music now");
        Game.run("disc stop", "tick");
        // 59 ticks at 20 a second is 2.95 seconds, and the reply shows ~2s, so it rounds down.
        Game.MUSIC.nextSongDelay = 59;
        assertChat("[C418 Mix] Silence \u2014 next track in ~2s.", "/c418music now");
    }

    @Test
    void playFindsACatalogTrackInAnyCase() throws Exception {
        // Mixed case still finds the catalog track wet_hands.
        String printed = Game.run("/c418music mode chat", "/c418music play Wet_Hands", "tick 2", "/c418music now");
        assertEquals(1, Game.played(printed).size());
        assertTrue(printed.contains("[Sound] playing minecraft:music/game/wet_hands (music)"), printed);
        assertTrue(printed.contains("[Chat] [C418 Mix] Now playing: Wet Hands (C418 - Volume Alpha)"), printed);
        assertChat("[C418 Mix] Unknown track 'nosuch'. Use tab completion to see available C418 tracks.", "/c418music play nosuch");
        // Besides the chat error, the command returns 0 when it is run on the dispatcher directly.
        assertEquals(0, ClientCommandHandler.getDispatcher().execute("c418music play nosuch", new CommandSourceStack()));
        // Completion offers the catalog slugs that begin with the typed letter.
        assertTrue(Game.run("tab /c418music play s").contains("[Suggestions] shuniji, subwoofer_lullaby, sweden"));
    }

    @Test
    void modeSetsTheDisplayModeForThisRunAndInTheConfig() {
        for (MusicTweakerConfig.DisplayMode mode : MusicTweakerConfig.DisplayMode.values()) {
            // The typed word is the enum name without underscores, in lower case: ACTION_BAR
            // becomes actionbar.
            String word = mode.name().replace("_", "").toLowerCase();
            assertChat("[C418 Mix] Now-playing display mode set to " + mode + ".", "/c418music mode " + word);
            // The mode is written to the config, and log status reports it back.
            assertEquals(mode, MusicTweakerConfig.DISPLAY_MODE.get());
            assertChat("[C418 Mix] Notifications: " + mode, "/c418music log status");
        }
    }

    @Test
    void presetsSetTheDelayRange() {
        // Each preset name with the range of seconds it sets, as the reply and status both show
        // it.
        String[][] presets = { { "continuous", "0-3" }, { "frequent", "5-20" }, { "balanced", "25-60" }, { "nostalgic", "60-150" } };
        for (String[] preset : presets) {
            assertChat("[C418 Mix] Applied preset '" + preset[0] + "' (" + preset[1] + "s delay).", "/c418music preset " + preset[0]);
            assertChat("[C418 Mix] Delay: " + preset[1] + "s", "/c418music status");
        }
    }

    @Test
    void logTurnsNotificationsOnAndOff() {
        assertChat("[C418 Mix] C418 music notifications disabled.", "/c418music mode chat", "/c418music log off");
        // Log status shows the mode, with the enabled or disabled state in brackets.
        assertChat("[C418 Mix] Notifications: CHAT (disabled).", "/c418music log status");
        assertChat("[C418 Mix] C418 music notifications enabled.", "/c418music log on");
        assertChat("[C418 Mix] Notifications: CHAT (enabled).", "/c418music log status");
    }

    @Test
    void delayTakesAnOrderedRangeWithinItsBounds() throws Exception {
        assertChat("[C418 Mix] C418 music delay set to 30-90 seconds.", "/c418music delay 30 90");
        // The minimum takes 0 to 300 and the maximum 0 to 600, and the argument parser rejects
        // values outside these bounds before the command runs.
        assertChat("Integer must not be more than 300, found 301", "/c418music delay 301 400");
        assertChat("Integer must not be more than 600, found 601", "/c418music delay 10 601");
        assertChat("Integer must not be less than 0, found -1", "/c418music delay -1 10");
        // An inverted range gets past parsing but the command refuses it and returns 0, so status
        // still shows the last accepted range, 30-90.
        assertChat("[C418 Mix] Max delay must be greater than or equal to min delay.", "/c418music delay 90 30");
        assertEquals(0, ClientCommandHandler.getDispatcher().execute("c418music delay 90 30", new CommandSourceStack()));
        assertChat("[C418 Mix] Delay: 30-90s", "/c418music status");
    }

    @Test
    void statusSummarisesTheSettings() {
        Game.run("/c418music preset continuous", "/c418music mode actionbar");
        // Switches flipped directly in the config show in status as off and ignore; both are set
        // back afterwards for later tests.
        MusicTweakerConfig.ENABLE_SMART_SHUFFLE.set(false);
        MusicTweakerConfig.RESPECT_JUKEBOX.set(false);
        assertChat("[C418 Mix] Delay: 0-3s | Mode: ACTION_BAR | SmartShuffle: off | Jukebox: ignore", "/c418music status");
        MusicTweakerConfig.ENABLE_SMART_SHUFFLE.set(true);
        MusicTweakerConfig.RESPECT_JUKEBOX.set(true);
    }
}
