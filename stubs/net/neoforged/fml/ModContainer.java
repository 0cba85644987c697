/*
 * Stand-in for the host: the loader's handle on one mod. A client config is loaded as soon as it
 * is registered, from config/<mod id>-client.toml in the game directory.
 */
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Path gameDir;

    public ModContainer(String modId, Path gameDir) {
        this.modId = modId;
        this.gameDir = gameDir;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec configSpec) {
        Path configDir = gameDir.resolve("config");
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        configSpec.acceptConfig(configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
