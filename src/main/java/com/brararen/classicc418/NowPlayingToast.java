/*
 * Shows one "now playing" toast for a TrackCatalog.TrackInfo. If a toast of this class is already
 * on screen, show rewrites its track and duration in place instead of adding a second one.
 * updateTrack raises the changed flag, and the next render turns that flag into a new start time,
 * which restarts the countdown. render draws the frame, disc, text and a shrinking bar, then hides
 * the toast once the duration has passed since that start.
 */
package com.brararen.classicc418;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.chat.Component;

public final class NowPlayingToast implements Toast {
	private static final int MIN_WIDTH = 176;
	private static final int MAX_WIDTH = 240;
	private static final int HEIGHT = 36;

	private String trackTitle;
	private String subtitle;
	private int accentColor;
	private long durationMs;
	private long lastChanged;
	/**
	 * Set by updateTrack and cleared by the next render, which stores that render's timestamp in
	 * lastChanged so elapsed time counts from the latest track change.
	 */
	private boolean changed;
	private int cachedWidth;

	public NowPlayingToast(TrackCatalog.TrackInfo track, long durationMs) {
		this.durationMs = durationMs;
		updateTrack(track);
	}

	public void updateTrack(TrackCatalog.TrackInfo track) {
		this.trackTitle = track.displayName();
		this.subtitle = "C418 • " + track.album();
		this.accentColor = track.accentColor();
		this.changed = true;
		recomputeWidth();
	}

	public static void show(Minecraft minecraft, TrackCatalog.TrackInfo track) {
		// Config seconds become milliseconds with a floor of 2000: a setting of 1 gives 2000 ms,
		// and 5 gives 5000 ms.
		long duration = Math.max(2_000L, MusicTweakerConfig.TOAST_DURATION_SECONDS.get() * 1_000L);
		var toasts = minecraft.getToasts();
		// Reusing the visible toast of this class keeps a single toast on screen, and updateTrack
		// then restarts its countdown and recomputes its width.
		var existing = toasts.getToast(NowPlayingToast.class, Toast.NO_TOKEN);
		if (existing != null) {
			existing.durationMs = duration;
			existing.updateTrack(track);
		} else {
			toasts.addToast(new NowPlayingToast(track, duration));
		}
	}

	private void recomputeWidth() {
		Font font = Minecraft.getInstance().font;
		// When no font is available yet, the toast falls back to the minimum width instead of
		// measuring text.
		if (font == null) {
			cachedWidth = MIN_WIDTH;
			return;
		}
		int textWidth = Math.max(font.width(this.trackTitle), font.width(this.subtitle));
		// Adds 54 pixels to the wider of the two text lines, then clamps: text 100 wide gives 154,
		// raised to 176; text 200 wide gives 254, capped at 240.
		cachedWidth = Math.max(MIN_WIDTH, Math.min(MAX_WIDTH, 42 + textWidth + 12));
	}

	@Override
	public int width() {
		return cachedWidth;
	}

	@Override
	public int height() {
		return HEIGHT;
	}

	@Override
	public Toast.Visibility render(GuiGraphics guiGraphics, ToastComponent toastComponent, long timeSinceLastVisible) {
		if (this.changed) {
			this.lastChanged = timeSinceLastVisible;
			this.changed = false;
		}

		// Because lastChanged is the render time of the latest update, an update seen at 3000 ms
		// with a 5000 ms duration hides the toast at 8000 ms.
		long elapsed = timeSinceLastVisible - this.lastChanged;

		int w = width();
		int h = height();

		// outer border (dark bevel)
		guiGraphics.fill(0, 0, w, h, 0xF01B1410);
		guiGraphics.fill(1, 1, w - 1, h - 1, 0xF2271D16);
		guiGraphics.fill(0, 0, w, 1, 0xFF8F6A32);
		guiGraphics.fill(0, h - 1, w, h, 0xFF4A3519);
		guiGraphics.fill(0, 0, 1, h, 0xFF8F6A32);
		guiGraphics.fill(w - 1, 0, w, h, 0xFF4A3519);

		// left accent strip
		int accent = this.accentColor;
		guiGraphics.fill(1, 1, 4, h - 1, accent);

		// mini vinyl disc (spins with the time shown)
		int vx = 10;
		int vy = 6;
		// The disc is driven by total visible time rather than elapsed, so its spin does not jump
		// when the track changes.
		drawVinylDisc(guiGraphics, vx, vy, timeSinceLastVisible, accent);

		// text
		Font font = toastComponent.getMinecraft().font;
		int textX = 36;
		guiGraphics.drawString(font, Component.literal(this.trackTitle), textX, 6, 0xFFF5E6C8, true);
		guiGraphics.drawString(font, Component.literal(this.subtitle), textX, 18, 0xFFB8A386, false);

		// progress bar (shrinks from right to left)
		float remaining = Math.max(0.0F, Math.min(1.0F, 1.0F - (float) elapsed / this.durationMs));
		int barTotal = w - 6;
		// With w = 176 the bar is 170 wide; halfway through the duration remaining is 0.5 and 85
		// pixels stay filled.
		int barFill = Math.round(barTotal * remaining);
		guiGraphics.fill(4, h - 3, w - 2, h - 1, 0xFF140F0C);
		if (barFill > 0) {
			guiGraphics.fill(4, h - 3, 4 + barFill, h - 1, accent);
		}

		// HIDE is returned only after the full duration has passed since the last track update.
		return elapsed >= this.durationMs ? Toast.Visibility.HIDE : Toast.Visibility.SHOW;
	}

	/**
	 * Draws a 20 by 20 pixel disc at (x, y). Three overlapping rectangles approximate the round
	 * edge, with a lighter ring inside it. A pair of highlight patches rotates through four
	 * positions, and the centre label is drawn in the given colour.
	 */
	private static void drawVinylDisc(GuiGraphics g, int x, int y, long timeMs, int labelColor) {
		// outer dark ring
		g.fill(x + 4, y, x + 16, y + 20, 0xFF121215);
		g.fill(x + 2, y + 2, x + 18, y + 18, 0xFF121215);
		g.fill(x, y + 4, x + 20, y + 16, 0xFF121215);
		// lighter ring inset
		g.fill(x + 5, y + 2, x + 15, y + 3, 0xFF282830);
		g.fill(x + 5, y + 17, x + 15, y + 18, 0xFF282830);
		g.fill(x + 2, y + 5, x + 3, y + 15, 0xFF282830);
		g.fill(x + 17, y + 5, x + 18, y + 15, 0xFF282830);
		// highlight arc
		int step = (int)((timeMs / 180L) % 4);
		// step advances every 180 ms and wraps after 4, so a full turn takes 720 ms; at 400 ms
		// step is 2.
		if (step == 0) {
			g.fill(x + 4, y + 4, x + 7, y + 6, 0xFF555566);
			g.fill(x + 13, y + 14, x + 16, y + 16, 0xFF3E3E4D);
		} else if (step == 1) {
			g.fill(x + 13, y + 4, x + 16, y + 6, 0xFF555566);
			g.fill(x + 4, y + 14, x + 7, y + 16, 0xFF3E3E4D);
		} else if (step == 2) {
			g.fill(x + 14, y + 13, x + 16, y + 16, 0xFF555566);
			g.fill(x + 4, y + 4, x + 6, y + 7, 0xFF3E3E4D);
		} else {
			g.fill(x + 4, y + 13, x + 6, y + 16, 0xFF555566);
			g.fill(x + 14, y + 4, x + 16, y + 7, 0xFF3E3E4D);
		}
		// center label (colored by album)
		g.fill(x + 6, y + 6, x + 14, y + 14, labelColor);
		g.fill(x + 7, y + 7, x + 13, y + 13, labelColor);
		// center dot
		g.fill(x + 9, y + 9, x + 11, y + 11, 0xFF1B1410);
	}
}
