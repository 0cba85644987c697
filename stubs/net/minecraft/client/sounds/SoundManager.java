/*
 * Stand-in for the host: plays sound instances without audio. Sound events are read from
 * sounds.json files; a played sound is announced on standard output and stays active for a fixed
 * stand-in length of SOUND_TICKS ticks, or until it is stopped.
 */
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.ConstantFloat;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;
import net.neoforged.neoforge.common.NeoForge;

public class SoundManager {
    public static final Sound EMPTY_SOUND = new Sound(ResourceLocation.withDefaultNamespace("empty"), ConstantFloat.of(1.0F), ConstantFloat.of(1.0F), 1,
        Sound.Type.FILE, false, false, 16);
    private static final int SOUND_TICKS = 100;

    private final Map<ResourceLocation, WeighedSoundEvents> registry = new HashMap<>();
    private final Map<SoundInstance, Integer> playing = new HashMap<>();

    public SoundManager() {
        loadSounds("minecraft", SoundManager.class.getResourceAsStream("/assets/minecraft/sounds.json"));
    }

    /**
     * Reads one sounds.json: each event adds its sounds to the event of that name, or replaces
     * them when "replace" is true.
     */
    public void loadSounds(String namespace, InputStream json) {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Entry<String, JsonElement> entry : root.entrySet()) {
            JsonObject definition = entry.getValue().getAsJsonObject();
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, entry.getKey());
            if (!registry.containsKey(id) || definition.has("replace") && definition.get("replace").getAsBoolean()) {
                registry.put(id, new WeighedSoundEvents(id, null));
            }
            for (JsonElement element : definition.getAsJsonArray("sounds")) {
                JsonObject sound = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                String name = element.isJsonObject() ? sound.get("name").getAsString() : element.getAsString();
                int weight = sound.has("weight") ? sound.get("weight").getAsInt() : 1;
                boolean stream = sound.has("stream") && sound.get("stream").getAsBoolean();
                registry.get(id).addSound(new Sound(ResourceLocation.parse(name), ConstantFloat.of(1.0F), ConstantFloat.of(1.0F), weight,
                    Sound.Type.FILE, stream, false, 16));
            }
        }
    }

    public WeighedSoundEvents getSoundEvent(ResourceLocation location) {
        return registry.get(location);
    }

    /**
     * As in the game, PlaySoundEvent is posted before the instance is resolved, and an unknown
     * event or the empty sound plays nothing.
     */
    public void play(SoundInstance sound) {
        NeoForge.EVENT_BUS.post(new PlaySoundEvent(sound));
        if (sound.resolve(this) == null || sound.getSound() == EMPTY_SOUND) {
            return;
        }
        playing.put(sound, SOUND_TICKS);
        System.out.println("[Sound] playing " + sound.getSound().getLocation() + " (" + sound.getSource().getName() + ")");
    }

    public void stop(SoundInstance sound) {
        playing.remove(sound);
    }

    public boolean isActive(SoundInstance sound) {
        return playing.containsKey(sound);
    }

    public void tick() {
        playing.replaceAll((sound, ticksLeft) -> ticksLeft - 1);
        playing.values().removeIf(ticksLeft -> ticksLeft <= 0);
    }
}
