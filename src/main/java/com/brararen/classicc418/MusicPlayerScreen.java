/*
 * Draws a centered music player panel with transport buttons and a header that shows the jukebox,
 * current-track or silence state. It has two tabs: a scrollable, album-filtered track list and a
 * settings page that writes to MusicTweakerConfig. init computes the panel and list geometry
 * first, because rebuildWidgets and every render method place things relative to those fields.
 * Screen state lives in activeTab, albumFilter, scrollOffset and filteredTracks, and any button
 * that changes them calls rebuildWidgets so the labels and widget set match. Clicks and scrolling
 * on the track list are handled in mouseClicked and mouseScrolled rather than by widgets.
 */
package com.brararen.classicc418;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class MusicPlayerScreen extends Screen {
    /**
     * Panel size in GUI pixels; init centers the panel and every other coordinate is an offset
     * from its top-left corner.
     */
    private static final int PANEL_W = 336;
    private static final int PANEL_H = 228;
    /**
     * The list area is ROW_H * VISIBLE_ROWS = 108 pixels tall; scrolling, the scrollbar and click
     * hit-testing all depend on these two values.
     */
    private static final int ROW_H = 18;
    private static final int VISIBLE_ROWS = 6;

    private enum Tab { TRACKS, SETTINGS }

    private Tab activeTab = Tab.TRACKS;
    private String albumFilter = "ALL";
    /**
     * Index of the first visible track row, kept between 0 and filteredTracks.size() -
     * VISIBLE_ROWS, or 0 when the whole list fits.
     */
    private int scrollOffset = 0;
    /**
     * Tracks passing albumFilter in TrackCatalog order; replaced as a whole by
     * rebuildFilteredTracks, never edited in place.
     */
    private List<TrackCatalog.TrackInfo> filteredTracks = new ArrayList<>();

    /**
     * Geometry cached by init and read by rendering and hit-testing; all zero until init has run.
     */
    private int panelLeft;
    private int panelTop;
    private int listLeft;
    private int listTop;
    private int listWidth;
    private int listHeight;

    public MusicPlayerScreen() {
        super(Component.literal("Classic C418 Music Player"));
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the player screen is open.
        return false;
    }

    @Override
    protected void init() {
        super.init();
        // Example: a 480 x 270 GUI gives panelLeft 72 and panelTop 21, so the list starts at (84,
        // 125) and is 312 wide.
        panelLeft = (this.width - PANEL_W) / 2;
        panelTop = (this.height - PANEL_H) / 2;

        listLeft = panelLeft + 12;
        listTop = panelTop + 104;
        listWidth = PANEL_W - 24;
        listHeight = ROW_H * VISIBLE_ROWS;

        // Filtering runs before the widgets are built so scrollOffset is already clamped to the
        // current list.
        rebuildFilteredTracks();
        rebuildWidgets();
    }

    private void rebuildFilteredTracks() {
        List<TrackCatalog.TrackInfo> list = new ArrayList<>();
        for (TrackCatalog.TrackInfo track : TrackCatalog.getAllTracks()) {
            // The "ALL" key passes every track; any other key must equal the track's album string
            // exactly.
            if (!"ALL".equals(albumFilter) && !track.album().equals(albumFilter)) continue;
            list.add(track);
        }
        filteredTracks = list;
        // Example: 8 matching tracks give maxScroll 2, so an offset of 5 left over from a longer
        // list is pulled back to 2.
        int maxScroll = Math.max(0, filteredTracks.size() - VISIBLE_ROWS);
        if (scrollOffset > maxScroll) scrollOffset = maxScroll;
    }

    @Override
    protected void rebuildWidgets() {
        // Clearing first stops each rebuild from stacking another copy of every button.
        this.clearWidgets();
        Minecraft mc = Minecraft.getInstance();
        int ctrlY = panelTop + 34;
        // The three transport buttons are right-aligned in the header, 3 px apart, with the last
        // ending 10 px inside the panel's right edge.
        this.addRenderableWidget(Button.builder(Component.literal("▶ Play"),
                b -> ClientMusicEvents.playRandomTrack(mc))
                .bounds(panelLeft + PANEL_W - 144, ctrlY, 44, 18).build());
        this.addRenderableWidget(Button.builder(Component.literal("⏭ Skip"),
                b -> ClientMusicEvents.skipTrack(mc, false))
                .bounds(panelLeft + PANEL_W - 97, ctrlY, 44, 18).build());
        this.addRenderableWidget(Button.builder(Component.literal("⏹ Stop"),
                b -> ClientMusicEvents.stopTrack(mc))
                .bounds(panelLeft + PANEL_W - 50, ctrlY, 40, 18).build());

        int tabY = panelTop + 62;
        // Tab buttons only switch activeTab and rebuild; the active tab's label is bracketed. The
        // track rows themselves are drawn in render, not as widgets.
        this.addRenderableWidget(Button.builder(Component.literal(activeTab == Tab.TRACKS ? "[ Tracks ]" : "Tracks"), b -> {
            activeTab = Tab.TRACKS;
            rebuildWidgets();
        }).bounds(panelLeft + 12, tabY, 88, 18).build());

        this.addRenderableWidget(Button.builder(Component.literal(activeTab == Tab.SETTINGS ? "[ Settings ]" : "Settings"), b -> {
            activeTab = Tab.SETTINGS;
            rebuildWidgets();
        }).bounds(panelLeft + 104, tabY, 88, 18).build());

        this.addRenderableWidget(Button.builder(Component.literal("Close"), b -> onClose())
                .bounds(panelLeft + PANEL_W - 56, tabY, 44, 18).build());

        // Only the active tab's widgets exist, so buttons of the hidden tab cannot take clicks.
        if (activeTab == Tab.TRACKS) buildTrackFilterWidgets();
        else buildSettingsWidgets(mc);
    }

    private void buildTrackFilterWidgets() {
        int y = panelTop + 84;
        int x = panelLeft + 12;
        // Each call gives an x position and width; a key other than "ALL" is a TrackCatalog album,
        // which rebuildFilteredTracks matches exactly.
        addFilterButton(x, y, 42, "ALL", "All");
        addFilterButton(x + 45, y, 86, TrackCatalog.ALBUM_ALPHA, "Volume Alpha");
        addFilterButton(x + 134, y, 82, TrackCatalog.ALBUM_BETA, "Volume Beta");
        addFilterButton(x + 219, y, 93, TrackCatalog.ALBUM_AQUATIC, "Update Aquatic");
    }

    private void addFilterButton(int x, int y, int w, String filterKey, String label) {
        // A leading bullet marks the filter in use.
        String text = albumFilter.equals(filterKey) ? "• " + label : label;
        this.addRenderableWidget(Button.builder(Component.literal(text), b -> {
            albumFilter = filterKey;
            // Resetting to the top before refiltering makes a new filter always open at its first
            // track.
            scrollOffset = 0;
            rebuildFilteredTracks();
            rebuildWidgets();
        }).bounds(x, y, w, 16).build());
    }

    private void buildSettingsWidgets(Minecraft mc) {
        int left = panelLeft + 12;
        int y = panelTop + 98;
        // Read once per rebuild; a preset is marked only on an exact min and max match, so custom
        // values leave all four presets unmarked.
        int min = MusicTweakerConfig.MIN_DELAY_SECONDS.get();
        int max = MusicTweakerConfig.MAX_DELAY_SECONDS.get();
        addPresetButton(left, y, 76, "Continuous", 0, 3, min == 0 && max == 3);
        addPresetButton(left + 79, y, 76, "Frequent", 5, 20, min == 5 && max == 20);
        addPresetButton(left + 158, y, 76, "Balanced", 25, 60, min == 25 && max == 60);
        addPresetButton(left + 237, y, 75, "Nostalgic", 60, 150, min == 60 && max == 150);

        int y2 = y + 30;
        MusicTweakerConfig.DisplayMode mode = ClientMusicEvents.getEffectiveDisplayMode();
        // The click re-reads the effective mode instead of using mode, then steps to the next
        // constant by ordinal and wraps, so OFF returns to TOAST; the declaration order of
        // DisplayMode sets the cycle.
        this.addRenderableWidget(Button.builder(Component.literal("Display: " + formatMode(mode)), b -> {
            MusicTweakerConfig.DisplayMode[] values = MusicTweakerConfig.DisplayMode.values();
            MusicTweakerConfig.DisplayMode next = values[(ClientMusicEvents.getEffectiveDisplayMode().ordinal() + 1) % values.length];
            ClientMusicEvents.setDisplayMode(next, false);
            rebuildWidgets();
        }).bounds(left, y2, 188, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Preview Toast"), b -> {
            TrackCatalog.TrackInfo current = ClientMusicEvents.getCurrentTrack(mc);
            // With nothing playing, the preview falls back to the catalog entry for slug "sweden";
            // if that lookup also yields null, no toast is shown.
            if (current == null) current = TrackCatalog.lookupBySlug("sweden");
            if (current != null) NowPlayingToast.show(mc, current);
        }).bounds(left + 194, y2, 118, 20).build());

        int y3 = y2 + 26;
        boolean smart = MusicTweakerConfig.ENABLE_SMART_SHUFFLE.get();
        // The lambda captures smart as it was at build time, which is why every toggle rebuilds:
        // the next click must negate the new value, not the old one.
        this.addRenderableWidget(Button.builder(Component.literal("Smart Shuffle: " + (smart ? "ON" : "OFF")), b -> {
            MusicTweakerConfig.ENABLE_SMART_SHUFFLE.set(!smart);
            rebuildWidgets();
        }).bounds(left, y3, 154, 20).build());

        int hist = MusicTweakerConfig.RECENT_HISTORY_SIZE.get();
        this.addRenderableWidget(Button.builder(Component.literal("No-Repeat History: " + hist), b -> {
            // Steps through 3, 5, 8, 10 and back to 3; a value set elsewhere jumps to the next
            // step above it, e.g. 6 becomes 8 and 12 becomes 3.
            int next = hist < 3 ? 3 : hist < 5 ? 5 : hist < 8 ? 8 : hist < 10 ? 10 : 3;
            MusicTweakerConfig.RECENT_HISTORY_SIZE.set(next);
            rebuildWidgets();
        }).bounds(left + 158, y3, 154, 20).build());

        int y4 = y3 + 26;
        boolean respectJb = MusicTweakerConfig.RESPECT_JUKEBOX.get();
        this.addRenderableWidget(Button.builder(Component.literal("Respect Jukebox: " + (respectJb ? "ON" : "OFF")), b -> {
            MusicTweakerConfig.RESPECT_JUKEBOX.set(!respectJb);
            rebuildWidgets();
        }).bounds(left, y4, 154, 20).build());

        boolean stopOnJb = MusicTweakerConfig.STOP_MUSIC_ON_JUKEBOX.get();
        this.addRenderableWidget(Button.builder(Component.literal("Stop on Jukebox: " + (stopOnJb ? "ON" : "OFF")), b -> {
            MusicTweakerConfig.STOP_MUSIC_ON_JUKEBOX.set(!stopOnJb);
            rebuildWidgets();
        }).bounds(left + 158, y4, 154, 20).build());
    }

    private void addPresetButton(int x, int y, int w, String label, int min, int max, boolean active) {
        String text = active ? "• " + label : label;
        this.addRenderableWidget(Button.builder(Component.literal(text), b -> {
            // The preset name is the label in lower case, e.g. "Continuous" is applied as
            // "continuous" with a 0-3 second range.
            ClientMusicEvents.applyPreset(label.toLowerCase(), min, max, false);
            rebuildWidgets();
        }).bounds(x, y, w, 18).build());
    }

    private static String formatMode(MusicTweakerConfig.DisplayMode mode) {
        // Switch expression covering every DisplayMode constant with no default, so a new constant
        // without a case here fails to compile.
        return switch (mode) {
            case TOAST -> "Vinyl Toast";
            case ACTION_BAR -> "Action Bar";
            case CHAT -> "Chat";
            case OFF -> "Off";
        };
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Replaces the default screen background with one flat fill over the whole screen.
        guiGraphics.fill(0, 0, this.width, this.height, 0xA8120C08);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Background and panel fills come first and the widgets last, so the buttons draw on top
        // of the panel. super.render is not used: it draws the background again over the panel.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int l = panelLeft;
        int t = panelTop;
        int r = l + PANEL_W;
        int b = t + PANEL_H;

        // Outer frame, then the body, then one-pixel edges: top and left share one color, bottom
        // and right another.
        guiGraphics.fill(l - 2, t - 2, r + 2, b + 2, 0xF5120D0A);
        guiGraphics.fill(l, t, r, b, 0xF5221812);
        guiGraphics.fill(l, t, r, t + 1, 0xFFB88A44);
        guiGraphics.fill(l, b - 1, r, b, 0xFF5A3F1B);
        guiGraphics.fill(l, t, l + 1, b, 0xFFB88A44);
        guiGraphics.fill(r - 1, t, r, b, 0xFF5A3F1B);

        // Header band 56 px high, closed by a one-pixel divider line.
        guiGraphics.fill(l + 1, t + 1, r - 1, t + 56, 0xFF1A120E);
        guiGraphics.fill(l + 1, t + 56, r - 1, t + 57, 0xFF6B4E26);

        Minecraft mc = Minecraft.getInstance();
        TrackCatalog.TrackInfo current = ClientMusicEvents.getCurrentTrack(mc);
        // The strip at the header's left edge uses the playing track's accent color, or a fixed
        // color when nothing plays.
        int accent = current != null ? current.accentColor() : TrackCatalog.COLOR_OTHER;
        guiGraphics.fill(l + 1, t + 1, l + 5, t + 56, accent);

        // A time of 0 makes drawHeaderVinyl skip the moving highlights, so the disc stands still
        // during silence.
        long animTime = current != null ? System.currentTimeMillis() : 0;
        drawHeaderVinyl(guiGraphics, l + 14, t + 14, animTime, accent);

        guiGraphics.drawString(this.font, Component.literal("CLASSIC C418 JUKEBOX"), l + 50, t + 8, 0xFFD6A856, false);
        // Jukebox playback takes priority over the current track; with neither, the header shows
        // the countdown reported by ClientMusicEvents.
        if (ClientMusicEvents.isJukeboxPlaying()) {
            guiGraphics.drawString(this.font, Component.literal("Paused for Jukebox"), l + 50, t + 21, 0xFFF5E6C8, true);
            guiGraphics.drawString(this.font, Component.literal("Waiting for music disc to end"), l + 50, t + 33, 0xFFB8A386, false);
        } else if (current != null) {
            guiGraphics.drawString(this.font, Component.literal(current.displayName()), l + 50, t + 21, 0xFFF5E6C8, true);
            guiGraphics.drawString(this.font, Component.literal("C418 • " + current.album()), l + 50, t + 33, 0xFFB8A386, false);
        } else {
            int sec = ClientMusicEvents.getSecondsUntilNextTrack(mc);
            guiGraphics.drawString(this.font, Component.literal("Silence"), l + 50, t + 21, 0xFFE0D2BC, true);
            guiGraphics.drawString(this.font, Component.literal("Next track in ~" + sec + "s"), l + 50, t + 33, 0xFF9E8A70, false);
        }

        if (activeTab == Tab.TRACKS) renderTrackList(guiGraphics, mouseX, mouseY, current);
        else renderSettingsLabels(guiGraphics);

        for (Renderable renderable : this.renderables) renderable.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void renderTrackList(GuiGraphics g, int mouseX, int mouseY, TrackCatalog.TrackInfo current) {
        g.fill(listLeft - 1, listTop - 1, listLeft + listWidth + 1, listTop + listHeight + 1, 0xFF4A3519);
        g.fill(listLeft, listTop, listLeft + listWidth, listTop + listHeight, 0xFF16100C);

        int count = filteredTracks.size();
        // Draws at most VISIBLE_ROWS rows starting at scrollOffset, stopping early when the
        // filtered list runs out.
        for (int i = 0; i < VISIBLE_ROWS; i++) {
            int idx = scrollOffset + i;
            if (idx >= count) break;
            TrackCatalog.TrackInfo track = filteredTracks.get(idx);
            int rowY = listTop + i * ROW_H;

            // The rightmost 6 px of the list belong to the scrollbar and do not count as a row;
            // mouseClicked uses the same bounds.
            boolean hovered = mouseX >= listLeft && mouseX < listLeft + listWidth - 6
                    && mouseY >= rowY && mouseY < rowY + ROW_H;
            // Matching on trackId marks the row even when current is a different TrackInfo
            // instance.
            boolean playing = current != null && current.trackId().equals(track.trackId());

            // Priority is playing row, then hovered row, then alternating stripes by visible
            // position i rather than list index.
            int bg = playing ? 0xFF332518 : (hovered ? 0xFF2B1F16 : (i % 2 == 0 ? 0xFF1A130E : 0xFF16100C));
            g.fill(listLeft, rowY, listLeft + listWidth - 6, rowY + ROW_H, bg);

            g.fill(listLeft + 4, rowY + 4, listLeft + 8, rowY + ROW_H - 4, track.accentColor());

            String prefix = playing ? "♫ " : "▶ ";
            int titleColor = playing ? 0xFFFFD875 : (hovered ? 0xFFFFFFFF : 0xFFEBDCC2);
            g.drawString(this.font, Component.literal(prefix + track.displayName()), listLeft + 14, rowY + 5, titleColor, false);

            int albumW = this.font.width(track.album());
            // The album name is right-aligned 12 px from the list's right edge, which leaves room
            // for the scrollbar.
            g.drawString(this.font, Component.literal(track.album()), listLeft + listWidth - 12 - albumW, rowY + 5, 0xFF9C886F, false);
        }

        int barX = listLeft + listWidth - 5;
        g.fill(barX, listTop, barX + 4, listTop + listHeight, 0xFF0E0A08);
        // The thumb is drawn only when tracks overflow the view, which also keeps maxScroll above
        // zero for the division below.
        if (count > VISIBLE_ROWS) {
            int maxScroll = count - VISIBLE_ROWS;
            // Thumb height is proportional with a 16 px floor. Example: 20 tracks give max(16, 6 *
            // 108 / 20) = 32, and offset 7 of maxScroll 14 puts its top at listTop + 76 * 7 / 14 =
            // listTop + 38.
            int thumbH = Math.max(16, VISIBLE_ROWS * listHeight / count);
            int thumbY = listTop + (listHeight - thumbH) * scrollOffset / maxScroll;
            g.fill(barX, thumbY, barX + 4, thumbY + thumbH, 0xFF9E773B);
        }

        String hint = "Click any track to play  •  Scroll for more (" + count + " tracks)";
        g.drawString(this.font, Component.literal(hint), listLeft, panelTop + PANEL_H - 12, 0xFF8C7860, false);
    }

    private void renderSettingsLabels(GuiGraphics g) {
        int left = panelLeft + 12;
        int min = MusicTweakerConfig.MIN_DELAY_SECONDS.get();
        int max = MusicTweakerConfig.MAX_DELAY_SECONDS.get();
        // The heading shows the live config values, so it stays accurate even when no preset
        // button is marked.
        g.drawString(this.font, Component.literal("Silence Delay Preset  (Current: " + min + "-" + max + "s)"), left, panelTop + 86, 0xFFD6A856, false);
        g.drawString(this.font, Component.literal("Tip: Enable '+ Menu Music' in Resource Packs for menu tracks."), left, panelTop + PANEL_H - 14, 0xFF9E8A70, false);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only left clicks on the Tracks tab are tested against the list; every other click goes
        // to the widgets through super.
        if (activeTab == Tab.TRACKS && button == 0) {
            if (mouseX >= listLeft && mouseX < listLeft + listWidth - 6 && mouseY >= listTop && mouseY < listTop + listHeight) {
                // Example: a click 40 px below listTop gives row 2, so with scrollOffset 3 it
                // plays filteredTracks[5].
                int row = (int) ((mouseY - listTop) / ROW_H);
                int idx = scrollOffset + row;
                // Clicks on empty rows below the last track fall through to super.
                if (idx >= 0 && idx < filteredTracks.size()) {
                    TrackCatalog.TrackInfo chosen = filteredTracks.get(idx);
                    ClientMusicEvents.playTrack(Minecraft.getInstance(), chosen);
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (activeTab == Tab.TRACKS && filteredTracks.size() > VISIBLE_ROWS) {
            int maxScroll = filteredTracks.size() - VISIBLE_ROWS;
            // Positive scrollY moves one row up and anything else one row down, clamped to
            // 0..maxScroll; the event is consumed even at either end.
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (scrollY > 0 ? 1 : -1)));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    /**
     * Draws a 28 x 28 disc from three overlapping rectangles, adds one-pixel shine edges and two
     * moving highlights, then a center label in labelColor.
     */
    private static void drawHeaderVinyl(GuiGraphics g, int x, int y, long timeMs, int labelColor) {
        int ink = 0xFF101014;
        int shine = 0xFF282832;
        g.fill(x + 6, y, x + 22, y + 28, ink);
        g.fill(x + 3, y + 3, x + 25, y + 25, ink);
        g.fill(x, y + 6, x + 28, y + 22, ink);
        g.fill(x + 7, y + 3, x + 21, y + 4, shine);
        g.fill(x + 7, y + 24, x + 21, y + 25, shine);
        g.fill(x + 3, y + 7, x + 4, y + 21, shine);
        g.fill(x + 24, y + 7, x + 25, y + 21, shine);
        if (timeMs > 0) {
            // Each pose lasts 170 ms, so the four poses repeat every 680 ms. Example: 1000 ms
            // gives 1000 / 170 = 5 and 5 % 4 = 1, drawing the second pose.
            int step = (int) ((timeMs / 170L) % 4L);
            if (step == 0) {
                g.fill(x + 6, y + 6, x + 10, y + 8, 0xFF58586B);
                g.fill(x + 18, y + 20, x + 22, y + 22, 0xFF3E3E4F);
            } else if (step == 1) {
                g.fill(x + 18, y + 6, x + 22, y + 8, 0xFF58586B);
                g.fill(x + 6, y + 20, x + 10, y + 22, 0xFF3E3E4F);
            } else if (step == 2) {
                g.fill(x + 20, y + 18, x + 22, y + 22, 0xFF58586B);
                g.fill(x + 6, y + 6, x + 8, y + 10, 0xFF3E3E4F);
            } else {
                g.fill(x + 6, y + 18, x + 8, y + 22, 0xFF58586B);
                g.fill(x + 20, y + 6, x + 22, y + 10, 0xFF3E3E4F);
            }
        }
        // A 10 x 10 center label in the accent color with a 2 x 2 hole in its middle.
        g.fill(x + 9, y + 9, x + 19, y + 19, labelColor);
        g.fill(x + 13, y + 13, x + 15, y + 15, 0xFF1A120E);
    }
}
