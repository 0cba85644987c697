/*
 * Test helper: starts the mod in the stand-in game once per test class (surefire gives each class
 * its own JVM), the way the launcher does, in a new game directory, and types launcher lines,
 * returning what they printed. The directory lies in target/; the game starts at the first line,
 * so a test can put a config file into DIR before that.
 */
package com.brararen.classicc418;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.main.Main;
import net.minecraft.client.sounds.MusicManager;

final class Game {
    private static final Pattern PLAYED = Pattern.compile("\\[Sound] playing minecraft:(\\S+) \\(music\\)");

    static final Path DIR;

    static {
        try {
            DIR = Files.createTempDirectory(Path.of("target"), "game");
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static Minecraft MC;
    static MusicManager MUSIC;

    private Game() {
    }

    static String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            if (MC == null) {
                Main.start(ClassicC418MusicTweaker.class.getName(), DIR);
                MC = Minecraft.getInstance();
                MUSIC = MC.getMusicManager();
            }
            for (String line : lines) {
                Main.input(line);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /**
     * The music tracks the host played, in order, as track ids.
     */
    static List<String> played(String printed) {
        return PLAYED.matcher(printed).results().map(match -> match.group(1)).toList();
    }

    /**
     * Whether the last frame has a pixel of exactly this colour in the GUI rectangle.
     */
    static boolean painted(int minX, int minY, int maxX, int maxY, int argb) {
        for (int x = minX * 2; x < maxX * 2; x++) {
            for (int y = minY * 2; y < maxY * 2; y++) {
                if (MC.frame.getRGB(x, y) == argb) {
                    return true;
                }
            }
        }
        return false;
    }

    static Button button(String label) {
        return MC.screen.renderables.stream().map(Button.class::cast).filter(b -> b.getMessage().getString().endsWith(label)).findFirst().orElseThrow();
    }
}
