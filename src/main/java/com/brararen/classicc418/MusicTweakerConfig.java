/*
 * Declares the client music settings as a NeoForge ModConfigSpec. A static block defines each
 * entry under the "music" section with its default, allowed range and file comment, then builds
 * them into SPEC. The public value handles are read and written elsewhere, including by the player
 * screen through get and set. The class holds only these statics and cannot be instantiated.
 */
package com.brararen.classicc418;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class MusicTweakerConfig {
    /**
     * Assigned last in the static block, after every value has been defined on the builder.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue ENABLE_FREQUENCY_TWEAK;
    public static final ModConfigSpec.IntValue MIN_DELAY_SECONDS;
    public static final ModConfigSpec.IntValue MAX_DELAY_SECONDS;

    public static final ModConfigSpec.EnumValue<DisplayMode> DISPLAY_MODE;
    public static final ModConfigSpec.IntValue TOAST_DURATION_SECONDS;
    public static final ModConfigSpec.BooleanValue ENABLE_CHAT_LOG;
    public static final ModConfigSpec.BooleanValue LOG_AS_ACTION_BAR;

    public static final ModConfigSpec.BooleanValue ENABLE_SMART_SHUFFLE;
    public static final ModConfigSpec.IntValue RECENT_HISTORY_SIZE;
    public static final ModConfigSpec.BooleanValue RESPECT_JUKEBOX;
    public static final ModConfigSpec.BooleanValue STOP_MUSIC_ON_JUKEBOX;

    /**
     * Constant order matters: the settings screen cycles modes by ordinal, going TOAST,
     * ACTION_BAR, CHAT, OFF and back to TOAST.
     */
    public enum DisplayMode {
        TOAST,
        ACTION_BAR,
        CHAT,
        OFF
    }

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Everything defined between push and pop is nested under the music section of the config
        // file.
        builder.push("music");
        ENABLE_FREQUENCY_TWEAK = builder
                .comment("When true, long vanilla silence gaps between background music tracks are reduced.")
                .define("enableFrequencyTweaks", true);
        // Min and max delay have separate ranges, 0-300 and 0-600 seconds; the screen's four
        // presets all fall inside both.
        MIN_DELAY_SECONDS = builder
                .comment("Minimum silence after a music track ends, in seconds.")
                .defineInRange("minDelaySeconds", 5, 0, 300);
        MAX_DELAY_SECONDS = builder
                .comment("Maximum silence after a music track ends, in seconds. Vanilla can be several minutes.")
                .defineInRange("maxDelaySeconds", 20, 0, 600);

        DISPLAY_MODE = builder
                .comment("How now-playing notifications are shown: TOAST (vinyl card), ACTION_BAR, CHAT, or OFF.")
                .defineEnum("displayMode", DisplayMode.TOAST);
        TOAST_DURATION_SECONDS = builder
                .comment("How many seconds the Now Playing vinyl toast stays visible.")
                .defineInRange("toastDurationSeconds", 5, 2, 15);
        ENABLE_CHAT_LOG = builder
                .comment("Legacy toggle kept for compatibility. When false, disables now-playing notifications.")
                .define("enableChatLog", true);
        LOG_AS_ACTION_BAR = builder
                .comment("Legacy option kept for compatibility when displayMode is CHAT.")
                .define("logAsActionBar", false);

        ENABLE_SMART_SHUFFLE = builder
                .comment("When true, avoids repeating tracks that were recently played.")
                .define("enableSmartShuffle", true);
        // Allows 0-15, while the screen's button only steps through 3, 5, 8 and 10.
        RECENT_HISTORY_SIZE = builder
                .comment("Number of recently played tracks remembered by Smart Shuffle to prevent repeats.")
                .defineInRange("recentHistorySize", 5, 0, 15);
        RESPECT_JUKEBOX = builder
                .comment("When true, background music will not start while a Jukebox music disc is playing.")
                .define("respectJukebox", true);
        STOP_MUSIC_ON_JUKEBOX = builder
                .comment("When true and respectJukebox is enabled, stops active background music when a Jukebox disc starts.")
                .define("stopBackgroundMusicOnJukebox", true);
        // The section is closed before build so the spec's structure is complete.
        builder.pop();

        SPEC = builder.build();
    }

    private MusicTweakerConfig() {
    }
}
