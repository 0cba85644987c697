/*
 * Declares three client key mappings in one shared category and registers them when the mod bus
 * fires its key-mapping registration event. ClientMusicEvents then polls them each tick through
 * consumeClick.
 */
package com.brararen.classicc418;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public final class ClientKeyBindings {

    public static final String CATEGORY = "key.categories." + ClassicC418MusicTweaker.MOD_ID;

    public static final KeyMapping OPEN_MENU_KEY = new KeyMapping(
            "key." + ClassicC418MusicTweaker.MOD_ID + ".open_menu",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_N,
            CATEGORY
    );

    /**
     * Skip and now-playing start unbound (UNKNOWN key), so they do nothing until the player
     * assigns a key in the controls screen; only the menu key has a default, N.
     */
    public static final KeyMapping SKIP_TRACK_KEY = new KeyMapping(
            "key." + ClassicC418MusicTweaker.MOD_ID + ".skip_track",
            InputConstants.Type.KEYSYM,
            InputConstants.UNKNOWN.getValue(),
            CATEGORY
    );

    public static final KeyMapping NOW_PLAYING_KEY = new KeyMapping(
            "key." + ClassicC418MusicTweaker.MOD_ID + ".now_playing",
            InputConstants.Type.KEYSYM,
            InputConstants.UNKNOWN.getValue(),
            CATEGORY
    );

    private ClientKeyBindings() {
    }

    /**
     * A mapping only appears in the controls screen and reports presses if it is registered here.
     */
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_MENU_KEY);
        event.register(SKIP_TRACK_KEY);
        event.register(NOW_PLAYING_KEY);
    }
}
