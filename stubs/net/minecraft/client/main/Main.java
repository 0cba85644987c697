/*
 * Stand-in for the host: the game's main class and the mod loader in one. It loads the client mod
 * named as its argument the way the loader does, with the directory it runs in as the game
 * directory, puts a player in game, then reads input lines until standard input ends, drawing one
 * frame after each line. See the README for the lines.
 */
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.sounds.SoundSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.ClientCommandHandler;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.AddPackFindersEvent;

public final class Main {
    private static final List<Pack> PACKS = new ArrayList<>();
    private static final List<String> ENABLED_PACKS = new ArrayList<>();
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private static SoundInstance disc;
    private static int mouseX = -1;
    private static int mouseY = -1;

    private Main() {
    }

    /**
     * A line that fails is reported and the session goes on, as a game would not quit on a typo.
     */
    public static void main(String[] args) throws Exception {
        start(args[0], Path.of(""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                input(line.stripLeading());
            } catch (RuntimeException e) {
                System.out.println("Could not run '" + line + "': " + e);
            }
        }
    }

    /**
     * The loader's part: the mod is constructed with a mod bus and its container, then the
     * registration events go to the buses that carry them.
     */
    public static void start(String modClassName, Path gameDir) throws ReflectiveOperationException, IOException {
        System.setProperty("java.awt.headless", "true");
        Class<?> modClass = Class.forName(modClassName);
        Mod mod = modClass.getAnnotation(Mod.class);
        // A mod whose dist lacks CLIENT throws here, whereas NeoForge's loader skips such a mod on
        // the client.
        if (mod == null || !Arrays.asList(mod.dist()).contains(Dist.CLIENT)) {
            throw new IllegalArgumentException(modClassName + " is not a client mod");
        }
        // Only en_us.json from the mod's own assets is read, so keys from the game or other mods
        // print as raw keys; the game takes the chosen language from all loaded resource packs.
        try (var lang = modClass.getResourceAsStream("/assets/" + mod.value() + "/lang/en_us.json")) {
            if (lang != null) {
                new Gson().fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8), Map.class).forEach((key, text) -> LANGUAGE.put((String) key, (String) text));
            }
        }
        Minecraft minecraft = new Minecraft();
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        // The mod needs a constructor taking exactly an IEventBus and then a ModContainer;
        // NeoForge's loader also accepts other orders of these and a Dist parameter.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(mod.value(), gameDir));
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, PACKS::add));
        ClientCommandHandler.init();
        minecraft.player = new LocalPlayer();
    }

    public static void input(String line) throws IOException {
        Minecraft minecraft = Minecraft.getInstance();
        String[] words = line.split(" +");
        switch (words[0]) {
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    minecraft.tick();
                }
            }
            case "tab" -> {
                String partial = line.substring(line.indexOf('/') + 1);
                try {
                    System.out.println("[Suggestions] " + String.join(", ",
                        ClientCommandHandler.getDispatcher().getCompletionSuggestions(partial, new CommandSourceStack()).join().getList()));
                } catch (Exception e) {
                    System.out.println("[Suggestions] none: " + e.getMessage());
                }
            }
            case "keys" -> {
                for (KeyMapping mapping : KeyMapping.ALL) {
                    System.out.println("[Key] " + translate(mapping.getName()) + " (" + translate(mapping.getCategory()) + "): "
                        + mapping.getKey().getDisplayName());
                }
            }
            case "bind" -> {
                for (KeyMapping mapping : KeyMapping.ALL) {
                    if (mapping.getName().endsWith("." + words[1])) {
                        mapping.setKey(InputConstants.getKey("key.keyboard." + words[2]));
                    }
                }
            }
            case "key" -> KeyMapping.click(InputConstants.getKey("key.keyboard." + words[1]));
            case "disc" -> {
                if (words[1].equals("stop")) {
                    minecraft.getSoundManager().stop(disc);
                } else {
                    disc = new SimpleSoundInstance(ResourceLocation.withDefaultNamespace("music_disc." + words[1]), SoundSource.RECORDS);
                    minecraft.getSoundManager().play(disc);
                }
            }
            case "click" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                if (minecraft.screen != null) {
                    // The click goes straight to the screen as a left-button press with no
                    // release; the game also sends mouseReleased.
                    minecraft.screen.mouseClicked(mouseX, mouseY, 0);
                }
            }
            case "scroll" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                if (minecraft.screen != null) {
                    minecraft.screen.mouseScrolled(mouseX, mouseY, 0, Double.parseDouble(words[3]));
                }
            }
            case "screenshot" -> ImageIO.write(minecraft.frame, "png", new File(words[1]));
            case "packs" -> {
                for (Pack pack : PACKS) {
                    System.out.println("[Pack] " + pack.id() + " \"" + pack.title().getString() + "\" " + pack.source() + " " + pack.position()
                        + (ENABLED_PACKS.contains(pack.id()) ? " enabled" : ""));
                }
            }
            case "pack" -> {
                for (Pack pack : PACKS) {
                    if (pack.id().equals(words[2]) && !ENABLED_PACKS.contains(pack.id())) {
                        ENABLED_PACKS.add(pack.id());
                        try (var sounds = Main.class.getResourceAsStream("/" + pack.folder() + "/assets/minecraft/sounds.json")) {
                            // Enabling a pack only merges its sounds.json into the sound manager,
                            // whereas the game reloads all of the pack's resources.
                            minecraft.getSoundManager().loadSounds("minecraft", sounds);
                        }
                        System.out.println("[Pack] enabled \"" + pack.title().getString() + "\"");
                    }
                }
            }
            default -> {
                if (line.startsWith("/")) {
                    ClientCommandHandler.runCommand(line.substring(1));
                } else if (!line.isEmpty()) {
                    System.out.println("Unknown input: " + line);
                }
            }
        }
        // One frame is drawn per line, after all ticks of a "tick N" line, whereas the game draws
        // frames continuously between ticks.
        minecraft.renderFrame(mouseX, mouseY);
    }

    private static String translate(String key) {
        return LANGUAGE.getOrDefault(key, key);
    }
}
