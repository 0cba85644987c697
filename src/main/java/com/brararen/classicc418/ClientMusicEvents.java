/*
 * Drives background music on the client around the vanilla MusicManager. Each tick the handler
 * drains key presses and drops jukebox sounds that have finished. It then holds back or shortens
 * the countdown to the next song and handles any newly started track by rerolling, recording or
 * announcing it. The sound-play hook fills ACTIVE_RECORDS with disc sounds on the records channel;
 * while jukebox respect is on, that set pauses music and blocks skipping and random play.
 * Commands, key presses and the tick handler all share the static history, counters and runtime
 * overrides below, and those overrides take precedence over the config.
 */
package com.brararen.classicc418;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;

public final class ClientMusicEvents {

    /**
     * Cap on back-to-back smart-shuffle restarts. Once it is reached the repeated track is
     * accepted, so a small music pool cannot restart forever.
     */
    private static final int MAX_SMART_SHUFFLE_REROLLS = 4;
    /**
     * Recent track IDs with the oldest at the head, kept unique and trimmed to RECENT_HISTORY_SIZE
     * by recordTrackHistory.
     */
    private static final Deque<String> RECENT_TRACKS = new ArrayDeque<>();
    /**
     * Disc sounds seen by onPlaySound that are still reported active; pruneInactiveRecords removes
     * finished ones every tick.
     */
    private static final Set<SoundInstance> ACTIVE_RECORDS = new HashSet<>();
    /**
     * ID of the track last accepted by handleCurrentTrack. It is cleared whenever music stops or
     * is replaced, so the next track is handled again even if it has the same ID.
     */
    private static String lastAnnouncedTrack = "";
    /**
     * Null means no override and ENABLE_CHAT_LOG decides. The log commands and setDisplayMode set
     * it, and nothing here sets it back to null.
     */
    private static Boolean runtimeLogOverride;
    /**
     * When non-null it takes precedence over DISPLAY_MODE in getEffectiveDisplayMode; only
     * setDisplayMode assigns it.
     */
    private static MusicTweakerConfig.DisplayMode runtimeDisplayModeOverride;
    /**
     * Set by playTrack so the next new track ID that handleCurrentTrack sees bypasses smart
     * shuffle.
     */
    private static boolean manualPlayPending;
    /**
     * Counts smart-shuffle restarts in a row. It is reset on skip, random play, manual play,
     * silence, and when a track is accepted.
     */
    private static int consecutiveRerolls;

    private ClientMusicEvents() {
    }

    /**
     * Fires for every played sound. Only records-channel sounds that isJukeboxDisc accepts are
     * tracked.
     */
    public static void onPlaySound(PlaySoundEvent event) {
        SoundInstance sound = event.getSound();
        if (sound == null || sound.getSource() != SoundSource.RECORDS) {
            return;
        }

        if (!isJukeboxDisc(sound)) {
            return;
        }

        ACTIVE_RECORDS.add(sound);

        // Music that is already playing is cut only when both flags are on. With respect on but
        // stop off, the current track plays out and the tick handler then holds the next one back.
        if (MusicTweakerConfig.RESPECT_JUKEBOX.get() && MusicTweakerConfig.STOP_MUSIC_ON_JUKEBOX.get()) {
            Minecraft minecraft = Minecraft.getInstance();
            MusicManager musicManager = minecraft.getMusicManager();
            if (musicManager.currentMusic != null) {
                musicManager.stopPlaying();
                // Raises the countdown to at least 40 ticks so the manager does not start a new
                // song right away; for example 10 becomes 40, while 600 stays 600.
                musicManager.nextSongDelay = Math.max(musicManager.nextSongDelay, 40);
                lastAnnouncedTrack = "";
            }
        }
    }

    /**
     * Order matters here: key presses run first, and finished discs are pruned before
     * isJukeboxPlaying is checked, so a disc that ended this tick no longer holds music back.
     */
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        MusicManager musicManager = minecraft.getMusicManager();

        handleKeybinds(minecraft, musicManager);
        pruneInactiveRecords(minecraft);

        boolean jukeboxPlaying = isJukeboxPlaying();

        // While a disc plays and nothing is queued, the countdown is held at 40 ticks or more on
        // every tick. This leaves roughly two seconds of silence after the last disc ends, unless
        // the clamp shortens it further.
        if (jukeboxPlaying) {
            if (musicManager.currentMusic == null && musicManager.nextSongDelay < 40) {
                musicManager.nextSongDelay = 40;
            }
        } else {
            clampNextSongDelay(musicManager);
        }

        // Runs even while a disc plays, so history and announcements stay current.
        handleCurrentTrack(minecraft, musicManager);
    }

    /**
     * Each loop drains every press queued since the last tick, so two quick presses skip twice.
     */
    private static void handleKeybinds(Minecraft minecraft, MusicManager musicManager) {
        while (ClientKeyBindings.OPEN_MENU_KEY.consumeClick()) {
            openPlayerScreen(minecraft);
        }

        while (ClientKeyBindings.SKIP_TRACK_KEY.consumeClick()) {
            skipTrack(minecraft, false);
        }

        while (ClientKeyBindings.NOW_PLAYING_KEY.consumeClick()) {
            showCurrentStatus(minecraft, musicManager, true);
        }
    }

    /**
     * Opens the menu only when no screen is open, so the key never replaces a screen that is
     * already showing.
     */
    public static void openPlayerScreen(Minecraft minecraft) {
        if (minecraft.screen == null) {
            minecraft.setScreen(new MusicPlayerScreen());
        }
    }

    /**
     * Builds the /c418music command tree. Each executes block returns 1 on success and 0 when it
     * rejects input, and Brigadier uses that int as the command result.
     */
    public static void registerClientCommands(RegisterClientCommandsEvent event) {
        // The preset branches pass delay seconds to applyPreset; for example balanced gives 25-60
        // s, which clampNextSongDelay turns into 500-1200 ticks.
        event.getDispatcher().register(
            Commands.literal("c418music")
                .executes(context -> {
                    Minecraft mc = Minecraft.getInstance();
                    // Unlike openPlayerScreen, this replaces any open screen and queues the change
                    // onto the client's task queue.
                    mc.execute(() -> mc.setScreen(new MusicPlayerScreen()));
                    return 1;
                })
                .then(Commands.literal("menu").executes(context -> {
                    Minecraft mc = Minecraft.getInstance();
                    mc.execute(() -> mc.setScreen(new MusicPlayerScreen()));
                    return 1;
                }))
                .then(Commands.literal("skip").executes(context -> {
                    skipTrack(Minecraft.getInstance(), true);
                    return 1;
                }))
                .then(Commands.literal("next").executes(context -> {
                    skipTrack(Minecraft.getInstance(), true);
                    return 1;
                }))
                .then(Commands.literal("stop").executes(context -> {
                    stopTrack(Minecraft.getInstance());
                    sendLocalMessage(Minecraft.getInstance(), "Background music stopped.", false);
                    return 1;
                }))
                .then(Commands.literal("now").executes(context -> {
                    Minecraft mc = Minecraft.getInstance();
                    showCurrentStatus(mc, mc.getMusicManager(), false);
                    return 1;
                }))
                .then(Commands.literal("play")
                    .then(Commands.argument("track", StringArgumentType.word())
                        .suggests((context, builder) -> SharedSuggestionProvider.suggest(TrackCatalog.getAllSlugs(), builder))
                        .executes(context -> {
                            // word() accepts a single unquoted token, so suggested slugs must not
                            // contain spaces to be typed as given.
                            String slug = StringArgumentType.getString(context, "track");
                            return playSpecificTrack(Minecraft.getInstance(), slug);
                        })))
                .then(Commands.literal("mode")
                    .then(Commands.literal("toast").executes(ctx -> setDisplayMode(MusicTweakerConfig.DisplayMode.TOAST, true)))
                    .then(Commands.literal("actionbar").executes(ctx -> setDisplayMode(MusicTweakerConfig.DisplayMode.ACTION_BAR, true)))
                    .then(Commands.literal("chat").executes(ctx -> setDisplayMode(MusicTweakerConfig.DisplayMode.CHAT, true)))
                    .then(Commands.literal("off").executes(ctx -> setDisplayMode(MusicTweakerConfig.DisplayMode.OFF, true))))
                .then(Commands.literal("preset")
                    .then(Commands.literal("continuous").executes(ctx -> applyPreset("continuous", 0, 3, true)))
                    .then(Commands.literal("frequent").executes(ctx -> applyPreset("frequent", 5, 20, true)))
                    .then(Commands.literal("balanced").executes(ctx -> applyPreset("balanced", 25, 60, true)))
                    .then(Commands.literal("nostalgic").executes(ctx -> applyPreset("nostalgic", 60, 150, true))))
                .then(Commands.literal("log")
                    .then(Commands.literal("on").executes(context -> {
                        // Only the static override changes, not ENABLE_CHAT_LOG, so it lasts until
                        // the game restarts.
                        runtimeLogOverride = true;
                        sendLocalMessage(Minecraft.getInstance(), "C418 music notifications enabled.", false);
                        return 1;
                    }))
                    .then(Commands.literal("off").executes(context -> {
                        runtimeLogOverride = false;
                        sendLocalMessage(Minecraft.getInstance(), "C418 music notifications disabled.", false);
                        return 1;
                    }))
                    .then(Commands.literal("status").executes(context -> {
                        sendLocalMessage(Minecraft.getInstance(),
                            "Notifications: " + getEffectiveDisplayMode() + " (" + (isNotificationsEnabled() ? "enabled" : "disabled") + ").", false);
                        return 1;
                    })))
                .then(Commands.literal("delay")
                    .then(Commands.argument("minSeconds", IntegerArgumentType.integer(0, 300))
                        .then(Commands.argument("maxSeconds", IntegerArgumentType.integer(0, 600))
                            .executes(context -> {
                                // Brigadier already limits min to 0-300 and max to 0-600 seconds;
                                // the check below enforces only the order, so "delay 90 30" is
                                // rejected with result 0.
                                int min = IntegerArgumentType.getInteger(context, "minSeconds");
                                int max = IntegerArgumentType.getInteger(context, "maxSeconds");
                                if (max < min) {
                                    sendLocalMessage(Minecraft.getInstance(), "Max delay must be greater than or equal to min delay.", false);
                                    return 0;
                                }
                                // Written to the config values, which clampNextSongDelay reads
                                // every tick.
                                MusicTweakerConfig.MIN_DELAY_SECONDS.set(min);
                                MusicTweakerConfig.MAX_DELAY_SECONDS.set(max);
                                sendLocalMessage(Minecraft.getInstance(), "C418 music delay set to " + min + "-" + max + " seconds.", false);
                                return 1;
                            }))))
                .then(Commands.literal("status").executes(context -> {
                    Minecraft mc = Minecraft.getInstance();
                    sendLocalMessage(mc, "Delay: " + MusicTweakerConfig.MIN_DELAY_SECONDS.get() + "-" + MusicTweakerConfig.MAX_DELAY_SECONDS.get() +
                        "s | Mode: " + getEffectiveDisplayMode() +
                        " | SmartShuffle: " + (MusicTweakerConfig.ENABLE_SMART_SHUFFLE.get() ? "on" : "off") +
                        " | Jukebox: " + (MusicTweakerConfig.RESPECT_JUKEBOX.get() ? "respect" : "ignore"), false);
                    return 1;
                }))
        );
    }

    /**
     * Sets both the runtime override and the config value, so getEffectiveDisplayMode returns mode
     * either way. Any mode other than OFF also forces notifications on, and the method always
     * returns 1 so it can serve as a command result.
     */
    public static int setDisplayMode(MusicTweakerConfig.DisplayMode mode, boolean announce) {
        runtimeDisplayModeOverride = mode;
        MusicTweakerConfig.DISPLAY_MODE.set(mode);
        if (mode != MusicTweakerConfig.DisplayMode.OFF) {
            runtimeLogOverride = true; // Automatically turn on logging if a specific mode is requested
        }
        if (announce) {
            sendLocalMessage(Minecraft.getInstance(), "Now-playing display mode set to " + mode.name() + ".", false);
        }
        return 1;
    }

    /**
     * Sets the delay range that clampNextSongDelay reads. The name is used only in the message,
     * and the return value of 1 serves as a command result.
     */
    public static int applyPreset(String name, int min, int max, boolean announce) {
        MusicTweakerConfig.MIN_DELAY_SECONDS.set(min);
        MusicTweakerConfig.MAX_DELAY_SECONDS.set(max);
        if (announce) {
            sendLocalMessage(Minecraft.getInstance(), "Applied preset '" + name + "' (" + min + "-" + max + "s delay).", false);
        }
        return 1;
    }

    /**
     * Starts situational music only when nothing is playing and leaves a running track alone. The
     * counters are reset so the new pick gets a fresh smart-shuffle budget.
     */
    public static void playRandomTrack(Minecraft minecraft) {
        if (isJukeboxPlaying()) {
            sendLocalMessage(minecraft, "A Jukebox disc is currently playing.", true);
            return;
        }
        MusicManager musicManager = minecraft.getMusicManager();
        if (musicManager.currentMusic == null) {
            lastAnnouncedTrack = "";
            consecutiveRerolls = 0;
            musicManager.startPlaying(minecraft.getSituationalMusic());
        }
    }

    /**
     * Unlike playRandomTrack, this always stops the current track before asking for situational
     * music. manualPlayPending is not set, so smart shuffle may still reroll the new pick on a
     * later tick.
     */
    public static void skipTrack(Minecraft minecraft, boolean announceAction) {
        if (isJukeboxPlaying()) {
            sendLocalMessage(minecraft, "A Jukebox disc is currently playing.", true);
            return;
        }
        MusicManager musicManager = minecraft.getMusicManager();
        musicManager.stopPlaying();
        lastAnnouncedTrack = "";
        consecutiveRerolls = 0;
        musicManager.startPlaying(minecraft.getSituationalMusic());
        if (announceAction) {
            sendLocalMessage(minecraft, "Skipped to next track.", true);
        }
    }

    /**
     * Only clears lastAnnouncedTrack here; when music starts again is left to MusicManager's
     * countdown and the tick handler's clamp.
     */
    public static void stopTrack(Minecraft minecraft) {
        MusicManager musicManager = minecraft.getMusicManager();
        musicManager.stopPlaying();
        lastAnnouncedTrack = "";
    }

    /**
     * Bypasses situational selection by installing a DirectTrackSoundInstance as the manager's
     * current music, so the tick handler treats it like any other track. manualPlayPending keeps
     * the next new track from being rerolled even if it is in history. A null track is ignored.
     */
    public static void playTrack(Minecraft minecraft, TrackCatalog.TrackInfo track) {
        if (track == null) return;
        MusicManager musicManager = minecraft.getMusicManager();
        musicManager.stopPlaying();
        lastAnnouncedTrack = "";
        manualPlayPending = true;
        consecutiveRerolls = 0;
        DirectTrackSoundInstance customMusic = new DirectTrackSoundInstance(track.trackId());
        // Assigned before play so that getCurrentTrack and the tick handler see the custom
        // instance as the current music.
        musicManager.currentMusic = customMusic;
        minecraft.getSoundManager().play(customMusic);
    }

    /**
     * Looks up by slug, not by track ID, and returns 0 for an unknown slug so the command reports
     * failure.
     */
    private static int playSpecificTrack(Minecraft minecraft, String slug) {
        TrackCatalog.TrackInfo track = TrackCatalog.lookupBySlug(slug);
        if (track == null) {
            sendLocalMessage(minecraft, "Unknown track '" + slug + "'. Use tab completion to see available C418 tracks.", false);
            return 0;
        }
        playTrack(minecraft, track);
        return 1;
    }

    /**
     * Returns null when nothing plays or no ID resolves; otherwise it returns whatever
     * TrackCatalog.lookupByTrackId gives for the resolved ID.
     */
    public static TrackCatalog.TrackInfo getCurrentTrack(Minecraft minecraft) {
        SoundInstance currentSound = minecraft.getMusicManager().currentMusic;
        if (currentSound == null) {
            return null;
        }
        String trackId = resolveTrackId(currentSound);
        if (trackId.isEmpty()) {
            return null;
        }
        return TrackCatalog.lookupByTrackId(trackId);
    }

    /**
     * With RESPECT_JUKEBOX off this is always false, so discs neither pause music nor block skip
     * and random play, even though ACTIVE_RECORDS is still filled.
     */
    public static boolean isJukeboxPlaying() {
        return MusicTweakerConfig.RESPECT_JUKEBOX.get() && !ACTIVE_RECORDS.isEmpty();
    }

    public static int getSecondsUntilNextTrack(Minecraft minecraft) {
        // Integer division turns ticks into whole seconds, so 59 ticks gives 2, and a negative
        // countdown is clamped to 0.
        return Math.max(0, minecraft.getMusicManager().nextSongDelay / 20);
    }

    /**
     * Checks in order: jukebox pause, then silence with a countdown, then the track. Key presses
     * send replies to the action bar and command replies to chat. A toast is used only for a key
     * press while the effective mode is TOAST.
     */
    private static void showCurrentStatus(Minecraft minecraft, MusicManager musicManager, boolean fromKeybind) {
        if (isJukeboxPlaying()) {
            sendLocalMessage(minecraft, "Paused for nearby Jukebox disc.", fromKeybind);
            return;
        }

        TrackCatalog.TrackInfo track = getCurrentTrack(minecraft);
        if (track == null) {
            int seconds = getSecondsUntilNextTrack(minecraft);
            sendLocalMessage(minecraft, "Silence \u2014 next track in ~" + seconds + "s.", fromKeybind);
            return;
        }

        if (fromKeybind && getEffectiveDisplayMode() == MusicTweakerConfig.DisplayMode.TOAST) {
            NowPlayingToast.show(minecraft, track);
        } else {
            sendLocalMessage(minecraft, "Now playing: " + track.displayName() + " (C418 - " + track.album() + ")", fromKeybind);
        }
    }

    /**
     * Only shortens waits: a countdown above the configured maximum is redrawn uniformly in [min,
     * max], and shorter ones are left alone. For example, with 25-60 s (500-1200 ticks) a
     * countdown of 6000 becomes a value from 500 to 1200, while 300 stays 300.
     */
    private static void clampNextSongDelay(MusicManager musicManager) {
        if (!MusicTweakerConfig.ENABLE_FREQUENCY_TWEAK.get()) {
            return;
        }

        SoundInstance currentMusic = musicManager.currentMusic;
        if (currentMusic != null) {
            return;
        }

        int minTicks = Math.max(0, MusicTweakerConfig.MIN_DELAY_SECONDS.get()) * 20;
        // max is raised to at least min so nextInt never gets an empty range; for example min 60 s
        // with max 30 s makes both 1200 ticks.
        int maxTicks = Math.max(minTicks, MusicTweakerConfig.MAX_DELAY_SECONDS.get() * 20);

        if (musicManager.nextSongDelay > maxTicks) {
            // maxTicks + 1 makes the upper bound inclusive.
            musicManager.nextSongDelay = ThreadLocalRandom.current().nextInt(minTicks, maxTicks + 1);
        }
    }

    /**
     * Runs every tick but acts once per new track ID. It resets state during silence and returns
     * early while the ID still equals lastAnnouncedTrack.
     */
    private static void handleCurrentTrack(Minecraft minecraft, MusicManager musicManager) {
        SoundInstance currentMusic = musicManager.currentMusic;
        if (currentMusic == null) {
            lastAnnouncedTrack = "";
            consecutiveRerolls = 0;
            return;
        }

        String trackId = resolveTrackId(currentMusic);
        if (trackId.isEmpty() || trackId.equals(lastAnnouncedTrack)) {
            return;
        }

        // Read and cleared together, so the manual flag covers exactly one new track ID.
        boolean isManualPlay = manualPlayPending;
        manualPlayPending = false;
        int historySize = MusicTweakerConfig.RECENT_HISTORY_SIZE.get();
        // Rerolls when the new ID is in recent history, unless the track was picked manually,
        // shuffle is off, the history size is 0, or four restarts have already happened in a row.
        // For example, with history [a, b] a new pick of a restarts the music and the counter
        // becomes 1. A fifth repeat in a row is accepted.
        if (!isManualPlay
                && MusicTweakerConfig.ENABLE_SMART_SHUFFLE.get()
                && historySize > 0
                && RECENT_TRACKS.contains(trackId)
                && consecutiveRerolls < MAX_SMART_SHUFFLE_REROLLS) {
            consecutiveRerolls++;
            musicManager.stopPlaying();
            musicManager.startPlaying(minecraft.getSituationalMusic());
            // Returns without setting lastAnnouncedTrack, so the replacement is examined on a
            // later tick even if it has the same ID.
            return;
        }
        consecutiveRerolls = 0;

        lastAnnouncedTrack = trackId;
        // History is recorded even when notifications are off, so shuffle does not depend on the
        // display settings.
        recordTrackHistory(trackId, historySize);

        if (!isNotificationsEnabled()) {
            return;
        }

        TrackCatalog.TrackInfo trackInfo = TrackCatalog.lookupByTrackId(trackId);
        MusicTweakerConfig.DisplayMode mode = getEffectiveDisplayMode();

        // ACTION_BAR always uses the overlay, and CHAT uses chat unless LOG_AS_ACTION_BAR is on.
        // OFF never reaches this point, because isNotificationsEnabled returns false for it.
        switch (mode) {
            case TOAST -> NowPlayingToast.show(minecraft, trackInfo);
            case ACTION_BAR -> sendLocalMessage(minecraft, "Now playing: " + trackInfo.displayName() + " \u2022 " + trackInfo.album(), true);
            case CHAT -> sendLocalMessage(minecraft, "Now playing: " + trackInfo.displayName() + " (C418 - " + trackInfo.album() + ")", MusicTweakerConfig.LOG_AS_ACTION_BAR.get());
            default -> {}
        }
    }

    /**
     * Moves an existing ID to the tail instead of duplicating it, then trims from the oldest end.
     * With size 3, history [a, b, c] plus b gives [a, c, b], and then adding d gives [c, b, d]. A
     * size of 0 or less clears the history.
     */
    private static void recordTrackHistory(String trackId, int historySize) {
        if (historySize <= 0) {
            RECENT_TRACKS.clear();
            return;
        }

        RECENT_TRACKS.remove(trackId);
        RECENT_TRACKS.addLast(trackId);

        while (RECENT_TRACKS.size() > historySize) {
            RECENT_TRACKS.removeFirst();
        }
    }

    /**
     * Detects the end of a disc by dropping sounds the sound manager no longer reports as active;
     * without this, ACTIVE_RECORDS would hold music back indefinitely.
     */
    private static void pruneInactiveRecords(Minecraft minecraft) {
        if (ACTIVE_RECORDS.isEmpty()) {
            return;
        }

        // An explicit iterator lets entries be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<SoundInstance> iterator = ACTIVE_RECORDS.iterator();
        while (iterator.hasNext()) {
            SoundInstance soundInstance = iterator.next();
            if (!minecraft.getSoundManager().isActive(soundInstance)) {
                iterator.remove();
            }
        }
    }

    /**
     * Treats any streamed sound on the records channel as a disc. If the sound is unresolved or
     * not streamed, it falls back to an event path containing music_disc.
     */
    private static boolean isJukeboxDisc(SoundInstance soundInstance) {
        Sound resolvedSound = soundInstance.getSound();
        if (resolvedSound != null && resolvedSound.shouldStream()) {
            return true;
        }

        ResourceLocation eventId = soundInstance.getLocation();
        return eventId != null && eventId.getPath().contains("music_disc");
    }

    /**
     * Prefers the resolved sound's file location over the event ID, and skips a resolved path
     * equal to "empty". With no event ID it returns an empty string, which callers treat as no
     * track.
     */
    private static String resolveTrackId(SoundInstance soundInstance) {
        Sound resolvedSound = soundInstance.getSound();
        if (resolvedSound != null) {
            ResourceLocation resolved = resolvedSound.getLocation();
            if (resolved != null && !"empty".equals(resolved.getPath())) {
                return normalize(resolved);
            }
        }

        ResourceLocation eventId = soundInstance.getLocation();
        return eventId == null ? "" : normalize(eventId);
    }

    /**
     * Drops the namespace and strips a leading "sounds/", so "sounds/a/b" becomes "a/b" and
     * matches the form of an event path.
     */
    private static String normalize(ResourceLocation location) {
        String path = location.getPath();
        return path.startsWith("sounds/") ? path.substring("sounds/".length()) : path;
    }

    /**
     * An effective mode of OFF overrides any log override; otherwise a runtime override, if set,
     * takes precedence over ENABLE_CHAT_LOG.
     */
    private static boolean isNotificationsEnabled() {
        if (getEffectiveDisplayMode() == MusicTweakerConfig.DisplayMode.OFF) {
            return false;
        }
        return runtimeLogOverride != null ? runtimeLogOverride : MusicTweakerConfig.ENABLE_CHAT_LOG.get();
    }

    public static MusicTweakerConfig.DisplayMode getEffectiveDisplayMode() {
        return runtimeDisplayModeOverride != null ? runtimeDisplayModeOverride : MusicTweakerConfig.DISPLAY_MODE.get();
    }

    /**
     * The message is dropped when no player exists. overlay true shows it in the action bar
     * instead of chat.
     */
    private static void sendLocalMessage(Minecraft minecraft, String message, boolean overlay) {
        if (minecraft.player != null) {
            minecraft.player.displayClientMessage(Component.literal("[C418 Mix] " + message).withStyle(ChatFormatting.GOLD), overlay);
        }
    }
}
