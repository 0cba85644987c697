/*
 * Stand-in for the host: the game client, holding the player, the open screen, sounds, music and
 * toasts. Only tick advances the game, by 50 ms of game clock each; a frame runs queued tasks and
 * draws the screen and toasts into a picture of 480 x 270 GUI pixels at GUI scale 2.
 */
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.Music;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    public static final int GUI_WIDTH = 480;
    public static final int GUI_HEIGHT = 270;
    /**
     * The game's in-game music: 12000 to 24000 ticks of silence between songs.
     */
    private static final Music GAME_MUSIC = new Music(ResourceLocation.withDefaultNamespace("music.game"), 12000, 24000);
    private static Minecraft instance;

    public final Font font = new Font();
    public LocalPlayer player;
    public Screen screen;
    /**
     * The last frame drawn, for screenshots.
     */
    public BufferedImage frame;
    private long clockMillis;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager(this);
    private final ToastComponent toasts = new ToastComponent(this);

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }

    public ToastComponent getToasts() {
        return toasts;
    }

    public Music getSituationalMusic() {
        return GAME_MUSIC;
    }

    public void tick() {
        musicManager.tick();
        soundManager.tick();
        clockMillis += 50;
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public void renderFrame(int mouseX, int mouseY) {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        frame = new BufferedImage(GUI_WIDTH * 2, GUI_HEIGHT * 2, BufferedImage.TYPE_INT_RGB);
        GuiGraphics guiGraphics = new GuiGraphics(frame, GUI_WIDTH);
        if (screen != null) {
            screen.render(guiGraphics, mouseX, mouseY, 0.0F);
        }
        toasts.render(guiGraphics, GUI_WIDTH, clockMillis);
    }
}
